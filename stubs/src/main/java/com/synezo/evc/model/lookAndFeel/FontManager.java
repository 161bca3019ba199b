// Stand-in for the host program's model: the fonts a prototype embeds.
package com.synezo.evc.model.lookAndFeel;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the font files a prototype embeds (kept in its "fonts" folder).
 */
public class FontManager {

    /** Embedded font files. */
    private final transient List<FontResource> embedFontList = new ArrayList<FontResource>();

    /**
     * @return the embedded font files; add to it to embed a font
     */
    public List<FontResource> getEmbedFontList() {
        return embedFontList;
    }
}
