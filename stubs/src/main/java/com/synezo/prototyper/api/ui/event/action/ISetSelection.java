// Stand-in for the host program's API: the set-selection action.
package com.synezo.prototyper.api.ui.event.action;

import com.synezo.prototyper.api.ui.event.IExpression;

/**
 * Selects options of its targets (selects, lists).
 */
public interface ISetSelection extends ITargetedAction {

    /**
     * @return the options selected
     */
    IExpression getApiValue();
}
