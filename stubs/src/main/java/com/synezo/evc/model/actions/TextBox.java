// Stand-in for the host program's model: a text box bound to a data view (its index or summary).
package com.synezo.evc.model.actions;

import com.synezo.prototyper.api.ui.component.IDataView;

/**
 * A text box that shows a value of a data view, such as its page index or its summary.
 */
public abstract class TextBox extends CanvasComponent {

    /** The data view shown. */
    private final transient IDataView dataView;

    /**
     * @param id identifier, unique in the canvas
     * @param dataView the data view shown
     */
    protected TextBox(final String id, final IDataView dataView) {
        super(id);
        this.dataView = dataView;
    }

    /**
     * @return the data view shown
     */
    public IDataView getApiDataView() {
        return dataView;
    }
}
