// Stand-in for the host program's model: a label.
package com.synezo.evc.model.actions;

import com.synezo.prototyper.api.ui.component.ILabel;

/**
 * A label, a text component.
 */
public class Label extends RichText implements ILabel {

    /**
     * Creates a label with a text in one range.
     *
     * @param id identifier, unique in the canvas
     * @param text the text
     */
    public Label(final String id, final String text) {
        super(id, text);
    }
}
