// Stand-in for the host program's API: the unit of a component's width or height.
package com.synezo.prototyper.api.ui;

/**
 * The unit of a component dimension. {@link #toString()} gives the CSS unit.
 */
public enum UnitProperty {
    /** Pixels. */
    PX("px"),
    /** Percentage of the parent's size. */
    PERCENTAGE("%");

    /** The CSS unit. */
    private final transient String cssUnit;

    /**
     * @param cssUnit the CSS unit
     */
    UnitProperty(final String cssUnit) {
        this.cssUnit = cssUnit;
    }

    /**
     * Returns the CSS unit.
     *
     * @return "px" or "%"
     */
    @Override
    public String toString() {
        return cssUnit;
    }
}
