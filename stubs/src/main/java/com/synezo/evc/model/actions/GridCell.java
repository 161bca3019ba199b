// Stand-in for the host program's model: the cell of a data grid, repeated for each record.
package com.synezo.evc.model.actions;

import com.synezo.prototyper.api.ui.component.IDataGrid;
import com.synezo.prototyper.api.ui.component.IDataGridCell;

/**
 * The cell of a data grid that is repeated for each record, holding components. A data grid
 * creates its own cell.
 */
public class GridCell extends ItemContainer implements IDataGridCell {

    /**
     * @param id identifier, unique in the canvas; null lets the generator use the uuid
     */
    public GridCell(final String id) {
        super(id);
    }

    @Override
    public IDataGrid getApiParent() {
        return (IDataGrid) getParent();
    }
}
