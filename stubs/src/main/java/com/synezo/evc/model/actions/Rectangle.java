// Stand-in for the host program's model: a rectangle shape with text.
package com.synezo.evc.model.actions;

import com.synezo.prototyper.api.ui.component.IRectangle;

/**
 * A rectangle shape with text.
 */
public class Rectangle extends Shape implements IRectangle {

    /**
     * Creates a rectangle with no text.
     *
     * @param id identifier, unique in the canvas
     */
    public Rectangle(final String id) {
        super(id);
    }
}
