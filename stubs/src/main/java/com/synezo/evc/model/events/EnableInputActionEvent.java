// Stand-in for the host program's model: the enable/disable-input action.
package com.synezo.evc.model.events;

import com.synezo.prototyper.api.ui.event.ITarget;
import com.synezo.prototyper.api.ui.event.action.IEnableInput;

/**
 * Enables or disables its targets (inputs).
 */
public class EnableInputActionEvent extends AbstractTargetedActionEvent implements IEnableInput {

    /**
     * @param targets the targets of the action
     */
    public EnableInputActionEvent(final ITarget... targets) {
        super(targets);
    }
}
