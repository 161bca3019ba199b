// Stand-in for the host program's model: the navigate-back action.
package com.synezo.evc.model.events;

import com.synezo.prototyper.api.ui.event.action.IBackwardNavigation;
import com.synezo.prototyper.api.ui.event.action.ITransition;

/**
 * Navigates back to the previous page, with a transition (none unless set).
 */
public class BackwardNavigationActionEvent extends AbstractNavigationActionEvent implements IBackwardNavigation {

    /** The transition, or null. */
    private transient ITransition transition;

    /**
     * @param transition the transition, or null for none
     */
    public void setTransition(final ITransition transition) {
        this.transition = transition;
    }

    @Override
    public ITransition getApiTransition() {
        return transition;
    }
}
