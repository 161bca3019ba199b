package com.synezo.generator.engine.output;

import com.synezo.generator.engine.GeneratorException;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;

import org.stringtemplate.v4.ST;

/**
 * Writes filled templates through an output strategy. Each ContextController owns one.
 */
public class OutputEngine {

    /**
     * Renders the template through the strategy into the given file.
     *
     * @param fileName path of the output file
     * @param context  the filled template
     * @param strategy how the file is written (prettify, compress, append)
     * @throws GeneratorException if the file cannot be created or written, tagged ACCESS_DENIED
     *                            and NO_FILE_FOUND since the IOException does not tell them apart
     */
    public void write(final String fileName, final ST context, final OutputStrategy strategy)
            throws GeneratorException {
        try {
            strategy.write(fileName, context);
        } catch (IOException e) {
            // A modifiable list, because GeneratorException keeps it for addExceptionType.
            throw new GeneratorException(e, new ArrayList<GeneratorException.ExceptionType>(Arrays.asList(
                    GeneratorException.ExceptionType.ACCESS_DENIED, GeneratorException.ExceptionType.NO_FILE_FOUND)));
        }
    }

    /**
     * Renders the template into a String, with the writer the strategy would use for a file (so
     * HtmlStrategy compresses here too). Append mode has no meaning here.
     *
     * @param context  the filled template
     * @param strategy how the text is written
     * @return the rendered text
     * @throws GeneratorException tagged CONTEXT_GENERATION_FAILED if rendering fails
     */
    public String writeString(final ST context, final OutputStrategy strategy) throws GeneratorException {
        final StringWriter out = new StringWriter();
        try {
            // Every strategy is a StandardStrategy, whose writer is reachable here.
            context.write(((StandardStrategy) strategy).getContextWriter(out));
        } catch (IOException e) {
            throw new GeneratorException(e, GeneratorException.ExceptionType.CONTEXT_GENERATION_FAILED);
        }
        return out.toString();
    }

}
