// Stand-in for the host program's model: a callout shape, whose text sits in a box of the shape.
package com.synezo.evc.model.actions;

import com.synezo.prototyper.api.ui.component.ICallout;

/**
 * A callout: a box with a pointer. Its text sits in the box, here the whole callout.
 */
public class Callout extends Shape implements ICallout {

    /**
     * Creates a callout with no text.
     *
     * @param id identifier, unique in the canvas
     */
    public Callout(final String id) {
        super(id);
    }

    /**
     * @return the left of the text box
     */
    public double getApiBoxStartX() {
        return 0;
    }

    /**
     * @return the top of the text box
     */
    public double getApiBoxStartY() {
        return 0;
    }

    /**
     * @return the width of the text box
     */
    public double getApiBoxWidthValue() {
        return getApiWidth();
    }

    /**
     * @return the height of the text box
     */
    public double getApiBoxHeightValue() {
        return getApiHeight();
    }
}
