// Stand-in for the host program's model: the set-active-panel action.
package com.synezo.evc.model.events;

import com.synezo.prototyper.api.ui.event.ITarget;
import com.synezo.prototyper.api.ui.event.action.ISetActivePanel;
import com.synezo.prototyper.api.ui.event.action.ITransition;

/**
 * Shows its targets (panels) in their dynamic panel, with a transition (none unless set).
 */
public class SetActivePanelActionEvent extends AbstractTargetedActionEvent implements ISetActivePanel {

    /** The transition, or null. */
    private transient ITransition transition;

    /**
     * @param panels the panels shown
     */
    public SetActivePanelActionEvent(final ITarget... panels) {
        super(panels);
    }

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
