// Stand-in for the host program's model: the set-value action.
package com.synezo.evc.model.events;

import com.synezo.prototyper.api.ui.event.IExpression;
import com.synezo.prototyper.api.ui.event.ITarget;
import com.synezo.prototyper.api.ui.event.action.ISetValue;

/**
 * Sets the value of its targets (components or variables).
 */
public class SetValueActionEvent extends AbstractTargetedActionEvent implements ISetValue {

    /** The value set. */
    private final transient IExpression value;

    /**
     * @param value the value set
     * @param targets the targets of the action
     */
    public SetValueActionEvent(final IExpression value, final ITarget... targets) {
        super(targets);
        this.value = value;
    }

    @Override
    public IExpression getApiValue() {
        return value;
    }
}
