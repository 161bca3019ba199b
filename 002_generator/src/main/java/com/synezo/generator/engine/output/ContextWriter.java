package com.synezo.generator.engine.output;

import java.io.IOException;
import java.io.Writer;

import org.stringtemplate.v4.AutoIndentWriter;

/**
 * Template writer of the prettified output: as AutoIndentWriter, it keeps the indentation of the
 * templates, so nested templates come out indented under their parent.
 */
public class ContextWriter extends AutoIndentWriter {

    /** Whether the template indentation is written. */
    private final transient Boolean prettify;

    /**
     * Constructor used by StringTemplate, which builds a writer of the same class by reflection
     * when it renders a nested template on its own (e.g. a map lookup): indentation is kept.
     *
     * @param out the writer that receives the text
     */
    public ContextWriter(final Writer out) {
        this(out, true);
    }

    /**
     * Constructor.
     *
     * @param out      the writer that receives the text
     * @param prettify true keeps the template indentation; false drops it, as NoIndentWriter does
     */
    public ContextWriter(final Writer out, final Boolean prettify) {
        super(out);
        this.prettify = prettify;
    }

    /**
     * Writes the current indentation at the start of a line, or nothing when not prettifying.
     *
     * @return the number of characters written
     * @throws IOException if the writer fails
     */
    @Override
    public int indent() throws IOException {
        return prettify ? super.indent() : 0;
    }

}
