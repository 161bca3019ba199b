// Stand-in for the host program's model: a data list, a table showing the records of a data master.
package com.synezo.evc.model.actions;

import com.synezo.evc.model.lookAndFeel.Style;
import com.synezo.prototyper.api.ui.component.IDataList;

/**
 * A data list: a header row and a data row (its two children, created with the list) showing the
 * records of a data master, a page at a time.
 */
public class DataList extends ItemGroup implements IDataList {

    /** The header row. */
    private final transient HeaderRow header;
    /** The row repeated for each record. */
    private final transient DataRow dataRow;
    /** Style of the even rows. */
    private final transient Style evenItemStyle = new Style();
    /** Style of the odd rows. */
    private final transient Style oddItemStyle = new Style();

    /**
     * Creates a data list with an empty header row and data row, as the host does, with ids of
     * their own: id + "-header" and id + "-row".
     *
     * @param id identifier, unique in the canvas
     */
    public DataList(final String id) {
        super(id);
        this.header = add(new HeaderRow(id + "-header"));
        this.dataRow = add(new DataRow(id + "-row"));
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
    public Style getApiEvenItemStyle() {
        return evenItemStyle;
    }

    @Override
    public Style getApiOddItemStyle() {
        return oddItemStyle;
    }
}
