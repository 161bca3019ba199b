// Stand-in for the host program's model: the page index of a data view.
package com.synezo.evc.model.actions;

import com.synezo.prototyper.api.ui.component.IDataView;
import com.synezo.prototyper.api.ui.component.IIndex;

/**
 * A text box showing the current page of a data view.
 */
public class Index extends TextBox implements IIndex {

    /**
     * @param id identifier, unique in the canvas
     * @param dataView the data view whose page is shown
     */
    public Index(final String id, final IDataView dataView) {
        super(id, dataView);
    }
}
