// Stand-in for the host program's model: the common part of the actions on targets.
package com.synezo.evc.model.events;

import com.synezo.prototyper.api.ui.event.ITarget;
import com.synezo.prototyper.api.ui.event.action.ITargetedAction;

import java.util.Arrays;
import java.util.List;

/**
 * An action on targets.
 */
public abstract class AbstractTargetedActionEvent extends AbstractActionEvent implements ITargetedAction {

    /** Targets, in order. */
    private final transient List<ITarget> targets;

    /**
     * @param targets the targets of the action
     */
    protected AbstractTargetedActionEvent(final ITarget... targets) {
        this.targets = Arrays.asList(targets);
    }

    @Override
    public List<ITarget> getApiTargets() {
        return targets;
    }
}
