package com.synezo.generator.engine.output;

import java.io.IOException;

import org.stringtemplate.v4.ST;

/**
 * Decides how a filled template is written to its output file.
 */
public interface OutputStrategy {

    /**
     * Tells whether the output is appended to an existing file instead of replacing it.
     *
     * @return true to append, false to truncate the file first
     */
    Boolean getAppendMode();

    /**
     * Renders the template into the given file, creating the file and its folders if needed.
     *
     * @param fileName path of the output file
     * @param context  the filled template
     * @throws IOException if the file cannot be created or written
     */
    void write(String fileName, ST context) throws IOException;

}
