package com.synezo.generator.engine.output;

import java.io.Writer;

import org.stringtemplate.v4.AutoIndentWriter;

/**
 * Template writer of the prettified output: as AutoIndentWriter, it keeps the indentation of the
 * templates, so nested templates come out indented under their parent.
 */
public class ContextWriter extends AutoIndentWriter {

    /**
     * Constructor used by StringTemplate, which builds a writer of the same class by reflection
     * when it renders a nested template on its own (e.g. a map lookup).
     *
     * @param out the writer that receives the text
     */
    public ContextWriter(final Writer out) {
        super(out);
    }

    /**
     * Constructor.
     *
     * @param out      the writer that receives the text
     * @param prettify always true: StandardStrategy takes a NoIndentWriter when not prettifying
     */
    public ContextWriter(final Writer out, final Boolean prettify) {
        super(out);
    }

}
