// Stand-in for the host program's model: a cell of a row of a data list.
package com.synezo.evc.model.actions;

import com.synezo.prototyper.api.ui.component.ICanvasComponent;
import com.synezo.prototyper.api.ui.component.IDataCell;
import com.synezo.prototyper.api.ui.component.ITable;

/**
 * A cell of a header row or data row of a data list, holding components. Its API parent is its
 * table (the data list), not its row: {@link #getParent()} gives the row.
 */
public class DataCell extends Cell implements IDataCell {

    /**
     * @param id identifier, unique in the canvas
     */
    public DataCell(final String id) {
        super(id);
    }

    /**
     * @return the table (data list) the cell is in, or null outside a table
     */
    @Override
    public ITable getApiParent() {
        ICanvasComponent container = getParent();
        while (container != null && !(container instanceof ITable)) {
            container = (container instanceof CanvasComponent) ? ((CanvasComponent) container).getParent()
                    : container.getApiParent();
        }
        return (ITable) container;
    }
}
