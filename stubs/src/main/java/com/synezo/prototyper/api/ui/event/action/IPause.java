// Stand-in for the host program's API: the pause action.
package com.synezo.prototyper.api.ui.event.action;

/**
 * Waits before the next action.
 */
public interface IPause extends IAction {

    /**
     * @return the time to wait, in milliseconds
     */
    Integer getApiDelay();
}
