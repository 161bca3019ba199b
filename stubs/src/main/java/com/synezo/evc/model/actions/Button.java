// Stand-in for the host program's model: a button.
package com.synezo.evc.model.actions;

import com.synezo.prototyper.api.ui.component.IButton;

/**
 * A button, a text component.
 */
public class Button extends RichText implements IButton {

    /**
     * Creates a button with a text in one range.
     *
     * @param id identifier, unique in the canvas
     * @param text the text
     */
    public Button(final String id, final String text) {
        super(id, text);
    }
}
