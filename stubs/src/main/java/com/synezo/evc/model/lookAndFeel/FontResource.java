// Stand-in for the host program's model: a font file a prototype embeds.
package com.synezo.evc.model.lookAndFeel;

/**
 * A font file a prototype embeds. The file is kept in the "fonts" folder of the prototype under
 * its file name.
 */
public class FontResource {

    /** Path the font was imported from; null or empty when there is no file. */
    private final transient String path;

    /** Name of the file in the prototype's "fonts" folder, with its extension. */
    private final transient String fileName;

    /** Font family the file belongs to. */
    private final transient String family;

    /** Weight of the face (e.g. 400, 700), or -1 when it has none. */
    private final transient int weight;

    /** CSS font style of the face, e.g. "normal" or "italic". */
    private final transient String italicStyle;

    /**
     * @param path path the font was imported from; null or empty when there is no file
     * @param fileName name of the file in the prototype's "fonts" folder, e.g. "Lobster.ttf"
     * @param family font family the file belongs to
     * @param weight weight of the face, or -1 when it has none
     * @param italicStyle CSS font style of the face, e.g. "normal" or "italic"
     */
    public FontResource(final String path, final String fileName, final String family,
                        final int weight, final String italicStyle) {
        this.path = path;
        this.fileName = fileName;
        this.family = family;
        this.weight = weight;
        this.italicStyle = italicStyle;
    }

    /**
     * @return the path the font was imported from
     */
    public String getPath() {
        return path;
    }

    /**
     * @return the name of the file in the prototype's "fonts" folder
     */
    public String getFileName() {
        return fileName;
    }

    /**
     * @return the font family
     */
    public String getFamily() {
        return family;
    }

    /**
     * @return the weight of the face, or -1 when it has none
     */
    public int getWeight() {
        return weight;
    }

    /**
     * @return the CSS font style of the face
     */
    public String getItalicStyle() {
        return italicStyle;
    }
}
