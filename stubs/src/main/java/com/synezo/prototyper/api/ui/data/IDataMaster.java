// Stand-in for the host program's API: a data master (a table of records) of the prototype.
package com.synezo.prototyper.api.ui.data;

import com.synezo.prototyper.api.ui.event.ITarget;

import java.util.List;
import java.util.Map;

/**
 * A data master: named fields and the records that give them values. Its id (getApiId) is the
 * data master's name.
 */
public interface IDataMaster extends ITarget {

    /**
     * @return the fields, in the order the data master shows them
     */
    List<IField> getApiFields();

    /**
     * @return the records, in order; each maps fields of this data master to their value (a field
     *         without an entry has no value)
     */
    List<Map<IField, String>> getApiRecords();
}
