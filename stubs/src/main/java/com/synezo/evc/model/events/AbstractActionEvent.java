// Stand-in for the host program's model: the common part of every action.
package com.synezo.evc.model.events;

import com.synezo.prototyper.api.ui.event.ApiExecutionType;
import com.synezo.prototyper.api.ui.event.action.IAction;

/**
 * An action, run after the previous one (SEQUENTIAL) with no delay.
 */
public abstract class AbstractActionEvent implements IAction {

    @Override
    public ApiExecutionType getApiActionExecutionType() {
        return ApiExecutionType.SEQUENTIAL;
    }

    @Override
    public Integer getApiExecutionDelay() {
        return 0;
    }
}
