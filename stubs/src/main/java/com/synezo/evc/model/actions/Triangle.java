// Stand-in for the host program's model: a triangle shape with text.
package com.synezo.evc.model.actions;

import com.synezo.prototyper.api.ui.component.ITriangle;

/**
 * A triangle shape with text.
 */
public class Triangle extends Shape implements ITriangle {

    /**
     * Creates a triangle with no text.
     *
     * @param id identifier, unique in the canvas
     */
    public Triangle(final String id) {
        super(id);
    }
}
