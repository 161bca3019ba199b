// Stand-in for the host program's API: the orientation of a mobile canvas.
package com.synezo.prototyper.api.ui.simulation;

/**
 * The orientation of a mobile canvas.
 */
public enum SimulationOrientation {
    PORTRAIT, LANDSCAPE;

    /**
     * @param orientation the orientation as a canvas gives it, e.g. "PORTRAIT" or "landscape"
     * @return the matching orientation; PORTRAIT when the text is null or not an orientation
     */
    public static SimulationOrientation getOrientation(final String orientation) {
        for (SimulationOrientation value : values()) {
            if (value.name().equalsIgnoreCase(orientation)) {
                return value;
            }
        }
        return PORTRAIT;
    }
}
