// Stand-in for the host program's model: a variable of the prototype.
package com.synezo.evc.model.businessLogic;

import com.synezo.prototyper.api.ui.data.IVariable;

/**
 * A variable of the prototype, with the value it starts with.
 */
public class Variable implements IVariable {

    /** Name of the variable. */
    private final transient String id;

    /** Value when the simulation starts; null for none. */
    private final transient String defaultValue;

    /**
     * @param id name of the variable
     * @param defaultValue value when the simulation starts; null for none
     */
    public Variable(final String id, final String defaultValue) {
        this.id = id;
        this.defaultValue = defaultValue;
    }

    @Override
    public String getApiId() {
        return id;
    }

    @Override
    public String getApiDefaultValue() {
        return defaultValue;
    }
}
