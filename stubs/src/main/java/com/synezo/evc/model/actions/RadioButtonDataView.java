// Stand-in for the host program's model: a radio button.
package com.synezo.evc.model.actions;

/**
 * A radio button; the radio buttons of a group container form one group.
 */
public class RadioButtonDataView extends AttributeForm {

    /**
     * Creates an unchecked radio button.
     *
     * @param id identifier, unique in the canvas
     */
    public RadioButtonDataView(final String id) {
        super(id, ApiInputType.RADIOBUTTON);
        setValue("false");
    }
}
