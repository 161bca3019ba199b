// Stand-in for the host program's model: a ellipse shape with text.
package com.synezo.evc.model.actions;

import com.synezo.prototyper.api.ui.component.IEllipse;

/**
 * A ellipse shape with text.
 */
public class Ellipse extends Shape implements IEllipse {

    /**
     * Creates a ellipse with no text.
     *
     * @param id identifier, unique in the canvas
     */
    public Ellipse(final String id) {
        super(id);
    }
}
