// Stand-in for the host program's model: a block of a case.
package com.synezo.evc.model.events;

import com.synezo.prototyper.api.ui.event.IBlock;
import com.synezo.prototyper.api.ui.event.ICondition;
import com.synezo.prototyper.api.ui.event.action.IAction;

import java.util.Arrays;
import java.util.List;

/**
 * A block: actions guarded by a condition (an empty condition when none is given).
 */
public class EventBlock implements IBlock {

    /** The condition. */
    private final transient ICondition condition;

    /** Actions, in order. */
    private final transient List<IAction> actions;

    /**
     * A block whose actions always run.
     *
     * @param actions the actions of the block
     */
    public EventBlock(final IAction... actions) {
        this(new EventCondition(), actions);
    }

    /**
     * @param condition the condition of the block
     * @param actions the actions of the block
     */
    public EventBlock(final ICondition condition, final IAction... actions) {
        this.condition = condition;
        this.actions = Arrays.asList(actions);
    }

    @Override
    public List<IAction> getApiActions() {
        return actions;
    }

    @Override
    public ICondition getApiCondition() {
        return condition;
    }
}
