// Stand-in for the host program's model: a component that arranges its items itself (tables, rows, data views).
package com.synezo.evc.model.actions;

import com.synezo.prototyper.api.ui.data.IDataMaster;

/**
 * A component whose children are arranged by the component itself, not by a layout: tables and
 * their rows, data lists and their rows, data grids. The data views (data lists, data grids) show
 * the records of a data master, 10 per page.
 */
public abstract class ItemGroup extends CanvasComponent {

    /** The data master whose records a data view shows. */
    private transient IDataMaster dataMaster;

    /**
     * @param id identifier, unique in the canvas
     */
    protected ItemGroup(final String id) {
        super(id);
    }

    /**
     * @return the data master whose records a data view shows
     */
    public IDataMaster getApiDataMaster() {
        return dataMaster;
    }

    /**
     * @param dataMaster the data master whose records a data view shows
     */
    public void setDataMaster(final IDataMaster dataMaster) {
        this.dataMaster = dataMaster;
    }

    /**
     * @return the records a data view shows per page
     */
    public Integer getApiInstancesPerPage() {
        return 10;
    }
}
