// Stand-in for the host program's model: a cell of a table that holds text.
package com.synezo.evc.model.actions;

import com.synezo.prototyper.api.ui.component.ICell;
import com.synezo.prototyper.api.ui.component.ITextCell;

import java.util.List;

/**
 * A cell of a row that shows text.
 */
public class TextCell extends RichText implements ITextCell {

    /** Number of columns the cell spans. */
    private transient Integer colSpan = 1;
    /** Number of rows the cell spans. */
    private transient Integer rowSpan = 1;

    /**
     * Creates a cell with a text in one range, spanning one column and one row.
     *
     * @param id identifier, unique in the canvas
     * @param text the text
     */
    public TextCell(final String id, final String text) {
        super(id, text);
    }

    @Override
    public Integer getApiColSpan() {
        return colSpan;
    }

    @Override
    public Integer getApiRowSpan() {
        return rowSpan;
    }

    /**
     * Sets the columns and rows the cell spans (1 and 1 unless set).
     *
     * @param colSpan number of columns
     * @param rowSpan number of rows
     */
    public void setSpan(final int colSpan, final int rowSpan) {
        this.colSpan = colSpan;
        this.rowSpan = rowSpan;
    }

    @Override
    public List<ICell> getColumnCells() {
        return Cell.getColumnCells(this);
    }

    @Override
    public List<ICell> getRowCells() {
        return Cell.getCells(getParent());
    }
}
