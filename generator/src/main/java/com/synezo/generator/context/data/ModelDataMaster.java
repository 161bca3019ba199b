package com.synezo.generator.context.data;

import com.synezo.generator.context.ContextModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Template model for a data master: its name, the names of its fields and its records. Each
 * record lists the value of every field, in the order of the fields.
 */
public class ModelDataMaster extends ContextModel {

    protected transient String name;
    protected final transient List<String> fields = new ArrayList<String>();
    protected final transient List<List<ModelDataValue>> records = new ArrayList<List<ModelDataValue>>();

    /**
     * Constructor.
     *
     * @param name
     *          name of the data master
     */
    protected ModelDataMaster(final String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<String> getFields() {
        return fields;
    }

    public List<List<ModelDataValue>> getRecords() {
        return records;
    }
}
