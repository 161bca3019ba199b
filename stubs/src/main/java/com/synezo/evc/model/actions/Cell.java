// Stand-in for the host program's model: a cell of a table that holds components (a cell container).
package com.synezo.evc.model.actions;

import com.synezo.evc.model.events.EventFirer;
import com.synezo.prototyper.api.ui.component.ICanvasComponent;
import com.synezo.prototyper.api.ui.component.ICell;
import com.synezo.prototyper.api.ui.component.ICellContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * A cell of a row that holds components in its own layout. Its row cells are the cells of its row,
 * its column cells the cells at the same position in every row of its table.
 */
public class Cell extends ItemContainer implements ICellContainer {

    /** The host's runtime listeners of the cell. */
    private final transient EventFirer cellEventFirer = new EventFirer();
    /** Number of columns the cell spans. */
    private transient Integer colSpan = 1;
    /** Number of rows the cell spans. */
    private transient Integer rowSpan = 1;

    /**
     * Creates an empty cell spanning one column and one row.
     *
     * @param id identifier, unique in the canvas
     */
    public Cell(final String id) {
        super(id);
    }

    /**
     * @return the host's runtime listeners of the cell
     */
    public EventFirer getCellEventFirer() {
        return cellEventFirer;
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
        return getColumnCells(this);
    }

    @Override
    public List<ICell> getRowCells() {
        return getCells(getParent());
    }

    /**
     * Returns the cells among the children of a row.
     *
     * @param row the row, or null
     * @return a new list of the cells, empty for null
     */
    static List<ICell> getCells(final ICanvasComponent row) {
        final List<ICell> cells = new ArrayList<ICell>();
        if (row != null) {
            for (ICanvasComponent child : row.getApiChildren()) {
                if (child instanceof ICell) {
                    cells.add((ICell) child);
                }
            }
        }
        return cells;
    }

    /**
     * Returns the cells at the same position as a cell in every row of its table.
     *
     * @param cell the cell
     * @return a new list of the column's cells, the cell included
     */
    static List<ICell> getColumnCells(final CanvasComponent cell) {
        final List<ICell> cells = new ArrayList<ICell>();
        final ICanvasComponent row = cell.getParent();
        if (row != null && row.getApiParent() != null) {
            final int column = getCells(row).indexOf(cell);
            for (ICanvasComponent tableRow : row.getApiParent().getApiChildren()) {
                final List<ICell> rowCells = getCells(tableRow);
                if (column < rowCells.size()) {
                    cells.add(rowCells.get(column));
                }
            }
        }
        return cells;
    }
}
