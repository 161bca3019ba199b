// Stand-in for the host program's model: a line shape.
package com.synezo.evc.model.actions;

import com.synezo.evc.model.EVCPoint;
import com.synezo.prototyper.api.ui.component.ILine;
import com.synezo.prototyper.api.ui.component.IPoint;
import com.synezo.prototyper.api.ui.component.LineMarkerType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A line through its points, in its own coordinates, with a marker at each end.
 */
public class Line extends CanvasComponent implements ILine {

    /** The points of the line, in order. */
    private final transient List<IPoint> points = new ArrayList<IPoint>();
    /** Marker at the first point. */
    private transient LineMarkerType startMarker = LineMarkerType.NONE;
    /** Marker at the last point. */
    private transient LineMarkerType endMarker = LineMarkerType.NONE;

    /**
     * Creates a line with no points and no markers.
     *
     * @param id identifier, unique in the canvas
     */
    public Line(final String id) {
        super(id);
    }

    /**
     * Appends a point to the line.
     *
     * @param x horizontal coordinate in the line's box
     * @param y vertical coordinate in the line's box
     */
    public void addPoint(final float x, final float y) {
        points.add(new EVCPoint(x, y));
    }

    @Override
    public List<IPoint> getApiPoints() {
        return Collections.unmodifiableList(points);
    }

    @Override
    public LineMarkerType getApiStartMarker() {
        return startMarker;
    }

    @Override
    public LineMarkerType getApiEndMarker() {
        return endMarker;
    }

    /**
     * Sets the markers (NONE unless set).
     *
     * @param startMarker marker at the first point
     * @param endMarker marker at the last point
     */
    public void setMarkers(final LineMarkerType startMarker, final LineMarkerType endMarker) {
        this.startMarker = startMarker;
        this.endMarker = endMarker;
    }
}
