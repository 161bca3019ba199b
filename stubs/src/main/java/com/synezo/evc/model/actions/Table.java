// Stand-in for the host program's model: a table, holding rows of cells.
package com.synezo.evc.model.actions;

import com.synezo.prototyper.api.ui.component.ITable;

/**
 * A table: its children are rows, whose children are cells.
 */
public class Table extends ItemGroup implements ITable {

    /**
     * @param id identifier, unique in the canvas
     */
    public Table(final String id) {
        super(id);
    }
}
