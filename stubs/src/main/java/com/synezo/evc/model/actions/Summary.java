// Stand-in for the host program's model: the summary of a data view.
package com.synezo.evc.model.actions;

import com.synezo.prototyper.api.ui.component.IDataView;
import com.synezo.prototyper.api.ui.component.ISummary;

/**
 * A text box showing the record count of a data view.
 */
public class Summary extends TextBox implements ISummary {

    /**
     * @param id identifier, unique in the canvas
     * @param dataView the data view summarized
     */
    public Summary(final String id, final IDataView dataView) {
        super(id, dataView);
    }
}
