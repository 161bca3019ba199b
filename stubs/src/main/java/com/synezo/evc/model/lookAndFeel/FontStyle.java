// Stand-in for the host program's model: the font of a component's text.
package com.synezo.evc.model.lookAndFeel;

import com.synezo.evc.model.actions.EVCFont;

/**
 * The font of a text: a custom font of the project, or none for a system font.
 */
public class FontStyle {

    /** The project's custom font, or null for a system font. */
    private transient EVCFont evcFont;

    /**
     * @return the project's custom font, or null for a system font
     */
    public EVCFont getEVCFont() {
        return evcFont;
    }

    /**
     * @param evcFont the project's custom font, or null for a system font
     */
    public void setEVCFont(final EVCFont evcFont) {
        this.evcFont = evcFont;
    }
}
