// Stand-in for the host program's model: a data list, a table showing the records of a data master.
package com.synezo.evc.model.actions;

import com.synezo.evc.model.lookAndFeel.Style;
import com.synezo.prototyper.api.ui.component.IDataList;
import com.synezo.prototyper.api.ui.data.IDataMaster;

/**
 * A data list: a header row and a data row (its two children, created with the list) showing the
 * records of a data master, a page at a time.
 */
public class DataList extends ItemGroup implements IDataList {

    /** The header row. */
    private final transient HeaderRow header;
    /** The row repeated for each record. */
    private final transient DataRow dataRow;
    /** The data master whose records are shown. */
    private transient IDataMaster dataMaster;
    /** Records per page. */
    private transient Integer instancesPerPage = 10;
    /** Style of the even rows. */
    private transient Style evenItemStyle = new Style();
    /** Style of the odd rows. */
    private transient Style oddItemStyle = new Style();

    /**
     * Creates a data list with an empty header row and data row, 10 records per page.
     *
     * @param id identifier, unique in the canvas
     */
    public DataList(final String id) {
        super(id);
        this.header = add(new HeaderRow(null));
        this.dataRow = add(new DataRow(null));
    }

    @Override
    public HeaderRow getApiHeader() {
        return header;
    }

    @Override
    public DataRow getApiDataRow() {
        return dataRow;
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
    public Style getApiEvenItemStyle() {
        return evenItemStyle;
    }

    @Override
    public Style getApiOddItemStyle() {
        return oddItemStyle;
    }

    /**
     * Sets the styles of the rows (empty unless set).
     *
     * @param evenItemStyle style of the even rows
     * @param oddItemStyle style of the odd rows
     */
    public void setItemStyles(final Style evenItemStyle, final Style oddItemStyle) {
        this.evenItemStyle = evenItemStyle;
        this.oddItemStyle = oddItemStyle;
    }
}
