// Stand-in for the host program's model: a callout shape, whose text sits in a box of the shape.
package com.synezo.evc.model.actions;

import com.synezo.prototyper.api.ui.component.ICallout;

/**
 * A callout: a box with a pointer. Its text sits in the box, given in the shape's coordinates.
 */
public class Callout extends Shape implements ICallout {

    /** Left of the box. */
    private transient double boxStartX;
    /** Top of the box. */
    private transient double boxStartY;
    /** Width of the box; null for the callout's width. */
    private transient Double boxWidth;
    /** Height of the box; null for the callout's height. */
    private transient Double boxHeight;

    /**
     * Creates a callout with no text.
     *
     * @param id identifier, unique in the canvas
     */
    public Callout(final String id) {
        super(id);
    }

    /**
     * Sets the box holding the text (the whole callout unless set).
     *
     * @param boxStartX left of the box
     * @param boxStartY top of the box
     * @param boxWidth width of the box
     * @param boxHeight height of the box
     */
    public void setBox(final double boxStartX, final double boxStartY, final double boxWidth, final double boxHeight) {
        this.boxStartX = boxStartX;
        this.boxStartY = boxStartY;
        this.boxWidth = boxWidth;
        this.boxHeight = boxHeight;
    }

    /**
     * @return the left of the text box
     */
    public double getApiBoxStartX() {
        return boxStartX;
    }

    /**
     * @return the top of the text box
     */
    public double getApiBoxStartY() {
        return boxStartY;
    }

    /**
     * @return the width of the text box, the callout's width unless set
     */
    public double getApiBoxWidthValue() {
        return (boxWidth != null) ? boxWidth : getApiWidth();
    }

    /**
     * @return the height of the text box, the callout's height unless set
     */
    public double getApiBoxHeightValue() {
        return (boxHeight != null) ? boxHeight : getApiHeight();
    }
}
