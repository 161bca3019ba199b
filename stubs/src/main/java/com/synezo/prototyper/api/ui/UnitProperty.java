// Stand-in for the host program's API: the unit of a component's width or height.
package com.synezo.prototyper.api.ui;

/**
 * The unit of a component dimension. {@link #toString()} gives the CSS unit.
 */
public enum UnitProperty {
    PX("px"),
    PERCENTAGE("%");

    /** The CSS unit. */
    private final transient String cssUnit;

    UnitProperty(final String cssUnit) {
        this.cssUnit = cssUnit;
    }

    @Override
    public String toString() {
        return cssUnit;
    }
}
