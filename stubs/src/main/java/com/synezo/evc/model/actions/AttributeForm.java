// Stand-in for the host program's model: the base of inputs and selects, which may edit a field.
package com.synezo.evc.model.actions;

import com.synezo.prototyper.api.ui.component.IInput;
import com.synezo.prototyper.api.ui.data.IField;

/**
 * An input or select, never read-only, with a grey placeholder. Inside a data view it may be bound
 * to a field of the records shown.
 */
public abstract class AttributeForm extends CanvasComponent implements IInput {

    /** The kind of input. */
    private final transient ApiInputType inputType;
    /** The value; "true" or "false" for check boxes and radio buttons. */
    private transient String value = "";
    /** Text shown while the input is empty. */
    private transient String placeholder = "";
    /** Field the input is bound to, inside a data view. */
    private transient IField field;

    /**
     * @param id identifier, unique in the canvas
     * @param inputType the kind of input
     */
    protected AttributeForm(final String id, final ApiInputType inputType) {
        super(id);
        this.inputType = inputType;
    }

    @Override
    public ApiInputType getApiInputType() {
        return inputType;
    }

    @Override
    public String getApiValue() {
        return value;
    }

    /**
     * @param value the value; "true" or "false" for check boxes and radio buttons
     */
    public void setValue(final String value) {
        this.value = value;
    }

    @Override
    public Boolean isApiReadOnly() {
        return Boolean.FALSE;
    }

    /**
     * @return true: the input is not read-only
     */
    public boolean isEditable() {
        return true;
    }

    @Override
    public String getApiPlaceholder() {
        return placeholder;
    }

    /**
     * @param placeholder text shown while the input is empty
     */
    public void setPlaceholder(final String placeholder) {
        this.placeholder = placeholder;
    }

    @Override
    public String getApiPlaceholderColor() {
        return "#999999";
    }

    @Override
    public IField getApiField() {
        return field;
    }

    /**
     * @param field field the input is bound to, inside a data view
     */
    public void setField(final IField field) {
        this.field = field;
    }
}
