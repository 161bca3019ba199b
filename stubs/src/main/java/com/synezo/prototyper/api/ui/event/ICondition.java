// Stand-in for the host program's API: the condition of a block.
package com.synezo.prototyper.api.ui.event;

import com.synezo.prototyper.api.ui.component.ICanvasComponent;
import com.synezo.prototyper.api.ui.data.IVariable;

/**
 * The condition of a block: an expression, and for some events a drop target, a key with its
 * modifiers or the variable whose change fires the event. Unset parts are null.
 */
public interface ICondition {

    /**
     * @return the component a dragged element must be dropped on, or null
     */
    ICanvasComponent getApiDropTarget();

    /**
     * @return the code of the key that must be pressed, API_ANYKEY for any key, or null
     */
    Integer getApiKeyCode();

    IExpression getApiExpression();

    /**
     * @return the variable whose change fires the event, or null
     */
    IVariable getApiVariableTarget();

    /** Key code that stands for any key. */
    int API_ANYKEY = 0;

    Boolean hasApiControlKey();

    Boolean hasApiShiftKey();

    Boolean hasApiAltKey();
}
