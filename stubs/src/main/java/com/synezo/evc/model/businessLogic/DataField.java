// Stand-in for the host program's model: a field of a data master.
package com.synezo.evc.model.businessLogic;

import com.synezo.prototyper.api.ui.data.IField;
import com.synezo.prototyper.api.ui.event.IOperand;

/**
 * A field of a data master, known by its name.
 */
public class DataField implements IField, IOperand {

    /** Name of the field. */
    private final transient String id;

    /**
     * @param id name of the field
     */
    public DataField(final String id) {
        this.id = id;
    }

    @Override
    public String getApiId() {
        return id;
    }
}
