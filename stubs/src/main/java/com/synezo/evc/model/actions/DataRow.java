// Stand-in for the host program's model: the data row of a data list, repeated for each record.
package com.synezo.evc.model.actions;

import com.synezo.prototyper.api.ui.component.IDataList;
import com.synezo.prototyper.api.ui.component.IDataRow;

/**
 * The row of a data list that is repeated for each record; its children are data cells. A data
 * list creates its own rows.
 */
public class DataRow extends ItemGroup implements IDataRow {

    /**
     * @param id identifier, unique in the canvas; null lets the generator use the uuid
     */
    public DataRow(final String id) {
        super(id);
    }

    @Override
    public IDataList getApiParent() {
        return (IDataList) getParent();
    }
}
