/*
 * Renders a StringTemplate into the named file, creating it through FileUtils.deepCreateFile when
 * it does not exist, then writing the output as UTF-8. Because the append mode is false, the
 * stream truncates the file, so each write replaces its earlier content. The prettify flag picks
 * the template writer.
 */
package com.synezo.generator.engine.output;

import com.synezo.util.file.FileUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import org.stringtemplate.v4.NoIndentWriter;
import org.stringtemplate.v4.ST;
import org.stringtemplate.v4.STWriter;

public class StandardStrategy implements OutputStrategy {

    protected final transient Boolean prettify;

    public StandardStrategy(final Boolean prettify) {
        this.prettify = prettify;
    }

    @Override
    public Boolean getAppendMode() {
        // The value is passed to the FileOutputStream constructor in writeFile, so subclasses that
        // return true append instead of truncating.
        return false;
    }

    @Override
    public void write(final String fileName, final ST context) throws IOException {
        writeFile(createFile(fileName), context);
    }

    protected File createFile(final String fileName) throws IOException {
        final File file = new File(fileName);
        if (!file.exists()) {
            FileUtils.deepCreateFile(file);
        }
        return file;
    }

    protected void writeFile(final File file, final ST context) throws IOException {
        Writer out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, getAppendMode()),
                StandardCharsets.UTF_8));
        try {
            context.write(getContextWriter(out));
            out.flush();
        } finally {
            out.close();
        }
    }

    protected STWriter getContextWriter(final Writer out) {
        // True selects ContextWriter, and false selects NoIndentWriter.
        return prettify ? new ContextWriter(out, prettify) : new NoIndentWriter(out);
    }

}
