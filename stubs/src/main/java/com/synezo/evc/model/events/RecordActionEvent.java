// Stand-in for the host program's model: the data action (add, modify, delete records...).
package com.synezo.evc.model.events;

import com.synezo.prototyper.api.ui.event.IFunction;
import com.synezo.prototyper.api.ui.event.action.IRecordAction;

/**
 * Runs a data function (e.g. an FBOData of type FNEW).
 */
public class RecordActionEvent extends AbstractActionEvent implements IRecordAction {

    /** The data function. */
    private final transient IFunction function;

    /**
     * @param function the data function
     */
    public RecordActionEvent(final IFunction function) {
        this.function = function;
    }

    @Override
    public IFunction getApiFunction() {
        return function;
    }
}
