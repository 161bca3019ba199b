// Stand-in for the host program's model: a data master (a table of records).
package com.synezo.evc.model.businessLogic;

import com.synezo.prototyper.api.ui.data.IDataMaster;
import com.synezo.prototyper.api.ui.data.IField;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A data master: its fields and its records. The lists the getters return are the ones the data
 * master keeps.
 */
public class DataMaster implements IDataMaster {

    /** Name of the data master. */
    private final transient String id;

    private final transient List<IField> fields = new ArrayList<IField>();
    private final transient List<Map<IField, String>> records = new ArrayList<Map<IField, String>>();

    /**
     * @param id name of the data master
     */
    public DataMaster(final String id) {
        this.id = id;
    }

    @Override
    public String getApiId() {
        return id;
    }

    @Override
    public List<IField> getApiFields() {
        return fields;
    }

    @Override
    public List<Map<IField, String>> getApiRecords() {
        return records;
    }

    /**
     * Adds a field after the existing ones.
     *
     * @param name name of the field
     * @return the new field
     */
    public DataField addField(final String name) {
        final DataField field = new DataField(name);
        fields.add(field);
        return field;
    }

    /**
     * Adds a record after the existing ones.
     *
     * @param values the values of the fields, in the order of the fields (at most one per field);
     *            fields past the last value get none
     * @return the new record
     */
    public Map<IField, String> addRecord(final String... values) {
        final Map<IField, String> record = new LinkedHashMap<IField, String>();
        for (int i = 0; i < values.length; i++) {
            record.put(fields.get(i), values[i]);
        }
        records.add(record);
        return record;
    }
}
