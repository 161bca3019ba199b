package com.synezo.generator.engine.output;

import java.io.IOException;
import java.io.Writer;

import org.stringtemplate.v4.STWriter;

/**
 * Strategy of the HTML output. With compressHtml on, the text goes through a filter that removes
 * the layout whitespace of the templates: a whitespace run that contains a line break is dropped
 * when it lies between a tag end '&gt;' and a tag start '&lt;' (or starts the output), and is
 * otherwise reduced to a single line break, which removes line indentation and blank lines but
 * keeps lines apart (scripts rely on that). Whitespace without a line break is kept as it is.
 */
public class HtmlStrategy extends StandardStrategy {

    /** Whether the layout whitespace is removed. */
    private final transient Boolean compressHtml;

    /**
     * Constructor.
     *
     * @param prettify     keeps the template indentation (ignored where compressHtml removes it)
     * @param compressHtml removes the whitespace between tags and the line indentation
     */
    public HtmlStrategy(final Boolean prettify, final Boolean compressHtml) {
        super(prettify);
        this.compressHtml = compressHtml;
    }

    @Override
    protected STWriter getContextWriter(final Writer out) {
        return super.getContextWriter(compressHtml ? new CompressWriter(out) : out);
    }

    /**
     * Filter that holds back each whitespace run until the next character tells what to do with
     * it. A run still held when the output ends is trailing whitespace and is dropped.
     */
    private static final class CompressWriter extends Writer {

        /** The writer that receives the compressed text. */
        private final transient Writer out;

        /** The whitespace run held back. */
        private final transient StringBuilder pending = new StringBuilder();

        /** Whether the held run contains a line break. */
        private transient boolean pendingBreak;

        /** Whether the last character written was a tag end, or nothing was written yet. */
        private transient boolean afterTag = true;

        /**
         * Constructor.
         *
         * @param out the writer that receives the compressed text
         */
        private CompressWriter(final Writer out) {
            this.out = out;
        }

        @Override
        public void write(final char[] cbuf, final int off, final int len) throws IOException {
            final StringBuilder text = new StringBuilder(len);
            for (int i = off; i < off + len; i++) {
                final char c = cbuf[i];
                if (Character.isWhitespace(c)) {
                    pending.append(c);
                    pendingBreak |= c == '\n' || c == '\r';
                } else {
                    if (pending.length() > 0) {
                        if (!pendingBreak) {
                            text.append(pending);
                        } else if (!(afterTag && c == '<')) {
                            text.append('\n');
                        }
                        pending.setLength(0);
                        pendingBreak = false;
                    }
                    text.append(c);
                    afterTag = c == '>';
                }
            }
            out.write(text.toString());
        }

        @Override
        public void flush() throws IOException {
            out.flush();
        }

        @Override
        public void close() throws IOException {
            out.close();
        }
    }

}
