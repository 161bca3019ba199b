// Stand-in for the host program's API: a line shape.
package com.synezo.prototyper.api.ui.component;


public interface ILine extends IShape {
    LineMarkerType getApiStartMarker();
    LineMarkerType getApiEndMarker();
}
