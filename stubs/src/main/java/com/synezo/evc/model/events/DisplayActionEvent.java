// Stand-in for the host program's model: the show/hide action.
package com.synezo.evc.model.events;

import com.synezo.prototyper.api.ui.event.ITarget;
import com.synezo.prototyper.api.ui.event.action.IDisplay;

/**
 * Shows, hides or toggles its targets, with an effect (none unless set).
 */
public class DisplayActionEvent extends AbstractEffectActionEvent implements IDisplay {

    /**
     * @param targets the targets of the action
     */
    public DisplayActionEvent(final ITarget... targets) {
        super(targets);
    }
}
