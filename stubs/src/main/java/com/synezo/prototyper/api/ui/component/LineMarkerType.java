// Stand-in for the host program's API: the marker drawn at an end of a line.
package com.synezo.prototyper.api.ui.component;

import java.util.Locale;

/**
 * The marker at the start or end of a line.
 */
public enum LineMarkerType {
    NONE,
    /** A filled triangle. */
    BLOCK,
    /** An open arrow head. */
    OPEN,
    /** A classic arrow head. */
    CLASSIC;

    /**
     * Returns the marker's name, used as a CSS class.
     *
     * @return the constant's name in lower case, e.g. "block"
     */
    public String getName() {
        return name().toLowerCase(Locale.ENGLISH);
    }
}
