// Stand-in for the host program's model: the condition of a block.
package com.synezo.evc.model.events;

import com.synezo.prototyper.api.ui.component.ICanvasComponent;
import com.synezo.prototyper.api.ui.data.IVariable;
import com.synezo.prototyper.api.ui.event.ICondition;
import com.synezo.prototyper.api.ui.event.IExpression;

/**
 * A condition: an expression, and optionally a drop target or a key with modifiers. An empty
 * condition always holds.
 */
public class EventCondition implements ICondition {

    /** Expression that must hold, or null. */
    private final transient IExpression expression;

    /** Component a dragged element must be dropped on, or null. */
    private transient ICanvasComponent dropTarget;

    /** Key code, API_ANYKEY, or null. */
    private transient Integer keyCode;

    /** Control key held. */
    private transient Boolean controlKey = false;

    /** Shift key held. */
    private transient Boolean shiftKey = false;

    /** Alt key held. */
    private transient Boolean altKey = false;

    /**
     * An empty condition.
     */
    public EventCondition() {
        this(null);
    }

    /**
     * @param expression the expression that must hold
     */
    public EventCondition(final IExpression expression) {
        this.expression = expression;
    }

    /**
     * @param dropTarget the component a dragged element must be dropped on
     */
    public void setDropTarget(final ICanvasComponent dropTarget) {
        this.dropTarget = dropTarget;
    }

    /**
     * @param keyCode code of the key that must be pressed, or API_ANYKEY
     * @param controlKey control key held
     * @param shiftKey shift key held
     * @param altKey alt key held
     */
    public void setKey(final Integer keyCode, final boolean controlKey, final boolean shiftKey, final boolean altKey) {
        this.keyCode = keyCode;
        this.controlKey = controlKey;
        this.shiftKey = shiftKey;
        this.altKey = altKey;
    }

    @Override
    public ICanvasComponent getApiDropTarget() {
        return dropTarget;
    }

    @Override
    public Integer getApiKeyCode() {
        return keyCode;
    }

    @Override
    public IExpression getApiExpression() {
        return expression;
    }

    @Override
    public IVariable getApiVariableTarget() {
        return null;
    }

    @Override
    public Boolean hasApiControlKey() {
        return controlKey;
    }

    @Override
    public Boolean hasApiShiftKey() {
        return shiftKey;
    }

    @Override
    public Boolean hasApiAltKey() {
        return altKey;
    }
}
