// Stand-in for the host program's API: a block of a case (a condition and the actions it guards).
package com.synezo.prototyper.api.ui.event;

import com.synezo.prototyper.api.ui.event.action.IAction;

import java.util.List;

/**
 * A block of a case: its actions run when its condition holds.
 */
public interface IBlock {

    /**
     * @return the actions of the block, in order
     */
    List<IAction> getApiActions();

    /**
     * @return the condition of the block, never null (an empty condition always holds)
     */
    ICondition getApiCondition();
}
