// Stand-in for the host program's model: a point in a canvas, also the points of shapes.
package com.synezo.evc.model;

import com.synezo.prototyper.api.ui.component.IPoint;

/**
 * A point with float coordinates. Shapes give their outline as a list of these points.
 */
public class EVCPoint implements IPoint {

    /** Horizontal coordinate. */
    public float x;
    /** Vertical coordinate. */
    public float y;

    /**
     * @param x horizontal coordinate
     * @param y vertical coordinate
     */
    public EVCPoint(final float x, final float y) {
        this.x = x;
        this.y = y;
    }

    /**
     * {@inheritDoc} The coordinate is rounded to the nearest integer.
     */
    @Override
    public int getApiX() {
        return Math.round(x);
    }

    /**
     * {@inheritDoc} The coordinate is rounded to the nearest integer.
     */
    @Override
    public int getApiY() {
        return Math.round(y);
    }
}
