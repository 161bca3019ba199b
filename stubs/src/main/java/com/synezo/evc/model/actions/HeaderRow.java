// Stand-in for the host program's model: the header row of a data list.
package com.synezo.evc.model.actions;

import com.synezo.prototyper.api.ui.component.IHeaderRow;

/**
 * The header row of a data list, shown once; its children are data cells. A data list creates its
 * own rows.
 */
public class HeaderRow extends DataRow implements IHeaderRow {

    /**
     * @param id identifier, unique in the canvas; null lets the generator use the uuid
     */
    public HeaderRow(final String id) {
        super(id);
    }
}
