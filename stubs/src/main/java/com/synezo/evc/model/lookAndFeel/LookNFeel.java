// Stand-in for the host program's model: the look and feel of a component.
package com.synezo.evc.model.lookAndFeel;

/**
 * The look and feel of a component; the generator reads its font.
 */
public class LookNFeel {

    /** The font; never null. */
    private final transient FontStyle fontStyle = new FontStyle();

    /**
     * @return the font
     */
    public FontStyle getFontStyle() {
        return fontStyle;
    }
}
