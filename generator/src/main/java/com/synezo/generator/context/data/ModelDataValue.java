package com.synezo.generator.context.data;

import com.synezo.generator.context.ContextModel;

/**
 * Template model for a named value of the simulation data: a variable with its default value, or
 * a field of a record with its value.
 */
public class ModelDataValue extends ContextModel {

    protected transient String name;
    protected transient String value;

    /**
     * Constructor.
     *
     * @param name
     *          name of the variable or field
     * @param value
     *          the value; null is kept as an empty value
     */
    protected ModelDataValue(final String name, final String value) {
        this.name = name;
        this.value = (value == null) ? "" : value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
