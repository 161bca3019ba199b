// Stand-in for the host program's model: a color.
package com.synezo.evc.model.lookAndFeel;

import java.util.Locale;

/**
 * An RGB color.
 */
public class EVCColor {

    /** Red, 0 to 255. */
    private final transient int red;
    /** Green, 0 to 255. */
    private final transient int green;
    /** Blue, 0 to 255. */
    private final transient int blue;

    /**
     * @param red red, 0 to 255
     * @param green green, 0 to 255
     * @param blue blue, 0 to 255
     */
    public EVCColor(final int red, final int green, final int blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    /**
     * Returns the color in CSS hex notation.
     *
     * @return e.g. "#FF8000"
     */
    public String toHex() {
        return String.format(Locale.ENGLISH, "#%02X%02X%02X", red, green, blue);
    }
}
