// Stand-in for the host program's model: an input (text, password, date, file, check box...).
package com.synezo.evc.model.actions;

/**
 * An input of any kind but radio button ({@link RadioButtonDataView}) and select ({@link Select}).
 */
public class Input extends AttributeForm {

    /**
     * Creates an empty input.
     *
     * @param id identifier, unique in the canvas
     * @param inputType the kind of input, e.g. TEXT or CHECKBOX
     */
    public Input(final String id, final ApiInputType inputType) {
        super(id, inputType);
    }
}
