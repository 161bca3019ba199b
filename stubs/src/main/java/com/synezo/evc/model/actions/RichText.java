// Stand-in for the host program's model: a component showing styled text (rich text, button, label, shapes, text cells).
package com.synezo.evc.model.actions;

import com.synezo.prototyper.api.ui.component.IRichText;
import com.synezo.prototyper.api.ui.component.ITextComponent;
import com.synezo.prototyper.api.ui.component.ITextRange;

import java.util.List;

/**
 * A component showing text, not growing with it. The text is split into ranges, its children, each
 * with its own style; the generator writes the text only through its ranges, so every part of the
 * text is in a range.
 */
public class RichText extends CanvasComponent implements IRichText, ITextComponent {

    /** The whole text. */
    private transient String value = "";
    /** Whether the text is kept on one line. */
    private transient boolean singleLine;

    /**
     * Creates a component with no text.
     *
     * @param id identifier, unique in the canvas
     */
    public RichText(final String id) {
        super(id);
    }

    /**
     * Creates a component with a text in one range.
     *
     * @param id identifier, unique in the canvas
     * @param text the text
     */
    public RichText(final String id, final String text) {
        this(id);
        addText(text);
    }

    /**
     * Appends text in a new range, which can then be styled on its own.
     *
     * @param text the text to append
     * @return the new range
     */
    public TextRange addText(final String text) {
        final int start = value.length();
        value = value + text;
        return add(new TextRange(start, value.length()));
    }

    @Override
    public String getApiValue() {
        return value;
    }

    /**
     * @return the text ranges, in order
     */
    @Override
    public List<ITextRange> getApiChildren() {
        return getChildren(ITextRange.class);
    }

    /**
     * @return the text ranges, in order
     */
    public List<TextRange> getRanges() {
        return getChildren(TextRange.class);
    }

    @Override
    public boolean getApiAutoFit() {
        return false;
    }

    @Override
    public boolean isApiSingleLine() {
        return singleLine;
    }

    /**
     * @param singleLine whether the text is kept on one line
     */
    public void setSingleLine(final boolean singleLine) {
        this.singleLine = singleLine;
    }
}
