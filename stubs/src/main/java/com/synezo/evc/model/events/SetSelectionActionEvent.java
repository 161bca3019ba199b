// Stand-in for the host program's model: the set-selection action.
package com.synezo.evc.model.events;

import com.synezo.prototyper.api.ui.event.IExpression;
import com.synezo.prototyper.api.ui.event.ITarget;
import com.synezo.prototyper.api.ui.event.action.ISetSelection;

/**
 * Selects options of its targets (selects, lists).
 */
public class SetSelectionActionEvent extends AbstractTargetedActionEvent implements ISetSelection {

    /** The options selected. */
    private final transient IExpression value;

    /**
     * @param value the options selected
     * @param targets the targets of the action
     */
    public SetSelectionActionEvent(final IExpression value, final ITarget... targets) {
        super(targets);
        this.value = value;
    }

    @Override
    public IExpression getApiValue() {
        return value;
    }
}
