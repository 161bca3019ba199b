// Stand-in for the host program's model: the common part of every action.
package com.synezo.evc.model.events;

import com.synezo.prototyper.api.ui.event.ApiExecutionType;
import com.synezo.prototyper.api.ui.event.action.IAction;

/**
 * An action, run after the previous one (SEQUENTIAL) with no delay unless set otherwise.
 */
public abstract class AbstractActionEvent implements IAction {

    /** How the action runs relative to the previous one. */
    private transient ApiExecutionType executionType = ApiExecutionType.SEQUENTIAL;

    /** Delay before the action runs, in milliseconds. */
    private transient Integer executionDelay = 0;

    /**
     * @param executionType how the action runs relative to the previous one
     */
    public void setExecutionType(final ApiExecutionType executionType) {
        this.executionType = executionType;
    }

    /**
     * @param executionDelay delay before the action runs, in milliseconds
     */
    public void setExecutionDelay(final Integer executionDelay) {
        this.executionDelay = executionDelay;
    }

    @Override
    public ApiExecutionType getApiActionExecutionType() {
        return executionType;
    }

    @Override
    public Integer getApiExecutionDelay() {
        return executionDelay;
    }
}
