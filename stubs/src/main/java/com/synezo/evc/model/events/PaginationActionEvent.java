// Stand-in for the host program's model: the pagination action of data views.
package com.synezo.evc.model.events;

import com.synezo.prototyper.api.ui.event.IFunction;
import com.synezo.prototyper.api.ui.event.action.IPagination;

import java.util.Arrays;
import java.util.List;

/**
 * Changes the page of data views, one FPaginationData per view.
 */
public class PaginationActionEvent extends AbstractActionEvent implements IPagination {

    /** The pagination functions. */
    private final transient List<IFunction> functions;

    /**
     * @param functions the pagination functions (FPaginationData)
     */
    public PaginationActionEvent(final IFunction... functions) {
        this.functions = Arrays.asList(functions);
    }

    @Override
    public List<IFunction> getApiFunctions() {
        return functions;
    }
}
