// Stand-in for the host program's model: a range of the text of a rich text, with its own style.
package com.synezo.evc.model.actions;

import com.synezo.evc.model.lookAndFeel.Style;
import com.synezo.prototyper.api.ui.IStyle;
import com.synezo.prototyper.api.ui.StyleProperty;
import com.synezo.prototyper.api.ui.component.ITextRange;

/**
 * A range of the text of its parent rich text, from a start index (included) to an end index
 * (excluded). Its style takes the parent's text properties unless set on the range.
 */
public class TextRange extends CanvasComponent implements ITextRange {

    /** Text properties a range takes from its parent unless set on the range. */
    private static final StyleProperty[] TEXT_PROPERTIES = {
        StyleProperty.COLOR, StyleProperty.TEXT_ALIGN, StyleProperty.TEXT_DECORATION, StyleProperty.FONT_FAMILY,
        StyleProperty.FONT_SIZE, StyleProperty.FONT_STYLE, StyleProperty.FONT_WEIGHT, StyleProperty.LINE_HEIGHT};

    /** Index of the first character. */
    private final transient int startIndex;
    /** Index after the last character. */
    private final transient int endIndex;

    /**
     * Creates a range; {@link RichText#addText(String)} creates them for the host.
     *
     * @param startIndex index of the first character
     * @param endIndex index after the last character
     */
    public TextRange(final int startIndex, final int endIndex) {
        super(null);
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    @Override
    public int getApiStartIndex() {
        return startIndex;
    }

    @Override
    public int getApiEndIndex() {
        return endIndex;
    }

    /**
     * Returns the range's full style: the parent's text properties, then those set on the range.
     *
     * @return a new style
     */
    @Override
    public Style getApiStyle() {
        final Style apiStyle = super.getApiStyle();
        if (getParent() != null) {
            final IStyle parentStyle = getParent().getApiStyle();
            for (StyleProperty property : TEXT_PROPERTIES) {
                if (getStyle().getProperty(property) == null && parentStyle.getProperty(property) != null) {
                    apiStyle.setProperty(property, parentStyle.getProperty(property));
                }
            }
        }
        return apiStyle;
    }
}
