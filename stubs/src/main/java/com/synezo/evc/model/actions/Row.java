// Stand-in for the host program's model: a row of a table.
package com.synezo.evc.model.actions;

import com.synezo.prototyper.api.ui.component.IRow;

/**
 * A row of a table: its children are cells.
 */
public class Row extends ItemGroup implements IRow {

    /**
     * @param id identifier, unique in the canvas
     */
    public Row(final String id) {
        super(id);
    }
}
