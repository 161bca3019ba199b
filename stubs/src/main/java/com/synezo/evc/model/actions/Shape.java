// Stand-in for the host program's model: the base of shapes with text (rectangle, ellipse, triangle, callout).
package com.synezo.evc.model.actions;

import com.synezo.evc.model.EVCPoint;
import com.synezo.prototyper.api.ui.component.IPoint;
import com.synezo.prototyper.api.ui.component.IShape;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A shape that shows text, with the points of its outline in its own coordinates.
 */
public abstract class Shape extends RichText implements IShape {

    /** The points of the outline, in order. */
    private final transient List<IPoint> points = new ArrayList<IPoint>();

    /**
     * @param id identifier, unique in the canvas
     */
    protected Shape(final String id) {
        super(id);
    }

    /**
     * Appends a point to the outline.
     *
     * @param x horizontal coordinate in the shape
     * @param y vertical coordinate in the shape
     */
    public void addPoint(final float x, final float y) {
        points.add(new EVCPoint(x, y));
    }

    @Override
    public List<IPoint> getApiPoints() {
        return Collections.unmodifiableList(points);
    }
}
