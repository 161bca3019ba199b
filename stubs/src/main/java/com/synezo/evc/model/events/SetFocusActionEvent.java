// Stand-in for the host program's model: the set-focus action.
package com.synezo.evc.model.events;

import com.synezo.prototyper.api.ui.event.ITarget;
import com.synezo.prototyper.api.ui.event.action.ISetFocus;

/**
 * Gives the focus to its target.
 */
public class SetFocusActionEvent extends AbstractTargetedActionEvent implements ISetFocus {

    /**
     * @param targets the targets of the action
     */
    public SetFocusActionEvent(final ITarget... targets) {
        super(targets);
    }
}
