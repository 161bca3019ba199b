// Stand-in for the host program's API: the data action (add, modify, delete records...).
package com.synezo.prototyper.api.ui.event.action;

import com.synezo.prototyper.api.ui.event.IFunction;

/**
 * Runs a data function on records.
 */
public interface IRecordAction extends IAction {

    /**
     * @return the data function
     */
    IFunction getApiFunction();
}
