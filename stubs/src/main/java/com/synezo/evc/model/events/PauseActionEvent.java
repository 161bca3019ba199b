// Stand-in for the host program's model: the pause action.
package com.synezo.evc.model.events;

import com.synezo.prototyper.api.ui.event.action.IPause;

/**
 * Waits before the next action.
 */
public class PauseActionEvent extends AbstractActionEvent implements IPause {

    /** Time to wait, in milliseconds. */
    private final transient Integer delay;

    /**
     * @param delay time to wait, in milliseconds
     */
    public PauseActionEvent(final Integer delay) {
        this.delay = delay;
    }

    @Override
    public Integer getApiDelay() {
        return delay;
    }
}
