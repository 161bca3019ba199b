// Stand-in for the host program's model: a pagination function of a data view.
package com.synezo.evc.model.businessLogic;

import com.synezo.prototyper.api.ui.component.IDataView;
import com.synezo.prototyper.api.ui.event.FunctionType;

/**
 * A pagination function (FFIRSTPAGE, FPREVIOUSPAGE, FNEXTPAGE, FLASTPAGE) of a data view.
 */
public class FPaginationData extends FunctionData {

    /** The data view. */
    private final transient IDataView dataView;

    /**
     * @param functionType kind of pagination
     * @param dataView the data view paged
     */
    public FPaginationData(final FunctionType functionType, final IDataView dataView) {
        super(functionType);
        this.dataView = dataView;
    }

    /**
     * @return the data view paged
     */
    public IDataView getDataView() {
        return dataView;
    }
}
