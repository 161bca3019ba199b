// Stand-in for the host program's model: a data grid, showing the records of a data master in cells.
package com.synezo.evc.model.actions;

import com.synezo.prototyper.api.ui.component.IDataGrid;
import com.synezo.prototyper.api.ui.component.ILayout;
import com.synezo.prototyper.api.ui.data.IDataMaster;

/**
 * A data grid: a grid cell (its child, created with the grid) repeated for each record of a data
 * master, in rows or columns, a page at a time. Its own layout type tells how the cells flow.
 */
public class DataGrid extends ItemGroup implements IDataGrid {

    /** The cell repeated for each record. */
    private final transient GridCell gridCell;
    /** How the cells flow; horizontal unless changed. */
    private final transient Layout cellLayout = new Layout(ILayout.ApiLayoutType.HORIZONTAL);
    /** The data master whose records are shown. */
    private transient IDataMaster dataMaster;
    /** Records per page. */
    private transient Integer instancesPerPage = 10;
    /** Cells per row (horizontal flow) or column (vertical flow). */
    private transient Integer numColumnsOrRows = 1;

    /**
     * Creates a data grid with an empty grid cell, 10 records per page in one column.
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

    @Override
    public IDataMaster getApiDataMaster() {
        return dataMaster;
    }

    /**
     * @param dataMaster the data master whose records are shown
     */
    public void setDataMaster(final IDataMaster dataMaster) {
        this.dataMaster = dataMaster;
    }

    @Override
    public Integer getApiInstancesPerPage() {
        return instancesPerPage;
    }

    /**
     * @param instancesPerPage records per page
     */
    public void setInstancesPerPage(final Integer instancesPerPage) {
        this.instancesPerPage = instancesPerPage;
    }

    @Override
    public Integer getApiNumColumnsOrRows() {
        return numColumnsOrRows;
    }

    /**
     * @param numColumnsOrRows cells per row (horizontal flow) or column (vertical flow)
     */
    public void setNumColumnsOrRows(final Integer numColumnsOrRows) {
        this.numColumnsOrRows = numColumnsOrRows;
    }
}
