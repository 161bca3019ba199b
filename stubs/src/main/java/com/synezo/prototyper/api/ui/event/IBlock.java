// Stand-in for the host program's API: a block of a case (a condition and the actions it guards).
package com.synezo.prototyper.api.ui.event;

import com.synezo.prototyper.api.ui.event.action.IAction;

import java.util.List;

public interface IBlock {

    List<IAction> getApiActions();

    /**
     * @return the condition of the block, never null (an empty condition always holds)
     */
    ICondition getApiCondition();
}
