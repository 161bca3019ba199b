// Stand-in for the host program's API: the set-value action.
package com.synezo.prototyper.api.ui.event.action;

import com.synezo.prototyper.api.ui.event.IExpression;

/**
 * Sets the value of its targets (components or variables).
 */
public interface ISetValue extends ITargetedAction {

    /**
     * @return the value set
     */
    IExpression getApiValue();
}
