// Stand-in for the host program's API: an action of a block.
package com.synezo.prototyper.api.ui.event.action;

import com.synezo.prototyper.api.ui.event.ApiExecutionType;

/**
 * An action of a block. Its kind is told by the action interface it implements.
 */
public interface IAction {

    /**
     * @return how the action runs relative to the previous action
     */
    ApiExecutionType getApiActionExecutionType();

    /**
     * @return the delay before the action runs, in milliseconds
     */
    Integer getApiExecutionDelay();
}
