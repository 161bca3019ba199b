// Stand-in for the host program's model: a data grid, showing the records of a data master in cells.
package com.synezo.evc.model.actions;

import com.synezo.prototyper.api.ui.component.IDataGrid;
import com.synezo.prototyper.api.ui.component.ILayout;

/**
 * A data grid: a grid cell (its child, created with the grid) repeated for each record of a data
 * master, in rows or columns, a page at a time. Its own layout type tells how the cells flow.
 */
public class DataGrid extends ItemGroup implements IDataGrid {

    /** The cell repeated for each record. */
    private final transient GridCell gridCell;
    /** How the cells flow; horizontal unless changed. */
    private final transient Layout cellLayout = new Layout(ILayout.ApiLayoutType.HORIZONTAL);

    /**
     * Creates a data grid with an empty grid cell.
     *
     * @param id identifier, unique in the canvas
     */
    public DataGrid(final String id) {
        super(id);
        this.gridCell = add(new GridCell(null));
    }

    @Override
    public GridCell getApiGridCell() {
        return gridCell;
    }

    /**
     * Returns the flow of the cells, to read or change.
     *
     * @return the layout of the cells
     */
    public Layout getCellLayout() {
        return cellLayout;
    }

    @Override
    public ApiLayoutType getApiLayoutType() {
        return cellLayout.getApiLayoutType();
    }

    @Override
    public int getApiVerticalSpacing() {
        return cellLayout.getApiVerticalSpacing();
    }

    @Override
    public int getApiHorizontalSpacing() {
        return cellLayout.getApiHorizontalSpacing();
    }

    @Override
    public ApiAlignmentType getApiHorizontalAlignment() {
        return cellLayout.getApiHorizontalAlignment();
    }

    /**
     * @return 1: one cell per row (horizontal flow) or column (vertical flow)
     */
    @Override
    public Integer getApiNumColumnsOrRows() {
        return 1;
    }
}
