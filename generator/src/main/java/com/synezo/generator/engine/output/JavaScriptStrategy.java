package com.synezo.generator.engine.output;

import java.io.File;
import java.io.IOException;

import org.stringtemplate.v4.ST;

/**
 * Strategy of the JavaScript output. With append on, every write adds to the end of the file, so
 * the scripts of several canvases (and the lookup) can share the prototype script file.
 */
public class JavaScriptStrategy extends StandardStrategy {

    /**
     * Held during each write: the controllers run in parallel threads, and those appending to the
     * same prototype script must not interleave their text.
     */
    private static final Object WRITE_LOCK = new Object();

    /** Whether writes append to the file. */
    private final transient Boolean append;

    /**
     * Constructor.
     *
     * @param prettify keeps the template indentation
     * @param append   appends to the output file instead of replacing it
     */
    public JavaScriptStrategy(final Boolean prettify, final Boolean append) {
        super(prettify);
        this.append = append;
    }

    @Override
    public Boolean getAppendMode() {
        return append;
    }

    @Override
    protected void writeFile(final File file, final ST context) throws IOException {
        synchronized (WRITE_LOCK) {
            super.writeFile(file, context);
        }
    }

}
