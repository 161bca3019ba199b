package com.synezo.generator.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.synezo.generator.GeneratorTestSupport;
import com.synezo.generator.engine.GeneratorException.ExceptionType;
import com.synezo.generator.engine.attributerenderer.StringRenderer;
import com.synezo.generator.engine.output.HtmlStrategy;
import com.synezo.generator.engine.output.JavaScriptStrategy;
import com.synezo.generator.engine.output.OutputEngine;
import com.synezo.generator.engine.output.StandardStrategy;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.EnumSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.stringtemplate.v4.ST;
import org.stringtemplate.v4.STGroup;
import org.stringtemplate.v4.STGroupString;

/**
 * Rendering templates into files and strings through the output strategies, and the formats
 * of the text attributes.
 */
public class OutputEngineTest {

    /** A page with a nested template and a script, laid out with indentation and blank lines. */
    private static final String GROUP = "delimiters \"$\", \"$\"\n"
            + "page(items) ::= <<\n<div>\n    <ul>\n        $items:item(); separator=\"\\n\"$\n    </ul>\n\n"
            + "    <script>\n      var x = 1;\n      var y = 2;\n    </script>\n</div>\n>>\n"
            + "item(x) ::= \"<li>$x$ item</li>\"\n"
            + "line(name) ::= <<\nvar $name$ = 1;\n\n>>\n";

    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    private final STGroup group = new STGroupString(GROUP);

    private final OutputEngine engine = new OutputEngine();

    private ST line(final String name) {
        return group.getInstanceOf("line").add("name", name);
    }

    private ST page() {
        return group.getInstanceOf("page").add("items", Arrays.asList("a", "b"));
    }

    /**
     * The script strategy in append mode adds each write to the end of the file (creating its
     * folders first); without append mode, and with the standard strategy, a write replaces it.
     */
    @Test
    public void appendModeAddsWhereTheOthersReplace() throws Exception {
        final File file = new File(folder.getRoot(), "resources/prototype-1.js");
        final String name = file.getPath();

        engine.write(name, line("first"), new JavaScriptStrategy(true, true));
        engine.write(name, line("second"), new JavaScriptStrategy(true, true));
        assertEquals("var first = 1;\nvar second = 1;\n", GeneratorTestSupport.read(file));

        engine.write(name, line("third"), new JavaScriptStrategy(true, false));
        assertEquals("var third = 1;\n", GeneratorTestSupport.read(file));

        engine.write(name, line("first"), new JavaScriptStrategy(true, true));
        engine.write(name, line("fourth"), new StandardStrategy(true));
        assertEquals("var fourth = 1;\n", GeneratorTestSupport.read(file));
    }

    /**
     * Prettify keeps the indentation of nested templates, without it the template indentation is
     * dropped, and compressing removes the whitespace between tags and the line indentation but
     * keeps script lines apart; a file and a string get the same text.
     */
    @Test
    public void prettifyAndCompress() throws Exception {
        assertEquals("<div>\n    <ul>\n        <li>a item</li>\n        <li>b item</li>\n    </ul>\n\n"
                + "    <script>\n      var x = 1;\n      var y = 2;\n    </script>\n</div>",
                engine.writeString(page(), new HtmlStrategy(true, false)));
        assertEquals("<div>\n<ul>\n<li>a item</li>\n<li>b item</li>\n</ul>\n\n"
                + "<script>\nvar x = 1;\nvar y = 2;\n</script>\n</div>",
                engine.writeString(page(), new StandardStrategy(false)));

        final String compressed = "<div><ul><li>a item</li><li>b item</li></ul>"
                + "<script>\nvar x = 1;\nvar y = 2;\n</script></div>";
        assertEquals(compressed, engine.writeString(page(), new HtmlStrategy(true, true)));
        final File file = new File(folder.getRoot(), "index.html");
        engine.write(file.getPath(), page(), new HtmlStrategy(true, true));
        assertEquals(compressed, GeneratorTestSupport.read(file));
    }

    /**
     * Text attributes are escaped by the format the template names: for HTML, inside a script
     * string, as a JSON literal, as a URL path; without a format they are written as they are.
     */
    @Test
    public void textIsEscapedByItsFormat() throws Exception {
        final STGroup formats = new STGroupString("delimiters \"$\", \"$\"\n"
                + "f(x) ::= <<\n$x; format=\"html\"$|$x; format=\"js\"$|$x; format=\"json\"$|$x; format=\"url\"$|$x$\n>>\n");
        formats.registerRenderer(String.class, new StringRenderer());
        assertEquals("a &amp; &quot;b&#39;s&quot; &lt;/i&gt;\n|a \\u0026 \\u0022b\\u0027s\\u0022 \\u003C/i\\u003E\\n"
                + "|\"a \\u0026 \\\"b's\\\" \\u003C/i\\u003E\\n\"|a%20%26%20%22b%27s%22%20%3C/i%3E%0A|a & \"b's\" </i>\n",
                formats.getInstanceOf("f").add("x", "a & \"b's\" </i>\n").render());
        assertEquals("docs/caf%C3%A9%20menu.pdf", StringRenderer.escapeURLFragment("docs/café menu.pdf"));
    }

    /**
     * A file that cannot be created becomes a GeneratorException that keeps the IOException and
     * is tagged with both types it may stand for (the post-process's own failure is GeneratorTest's).
     */
    @Test
    public void writeFailureBecomesGeneratorException() throws Exception {
        final File blocker = folder.newFile("resources");
        try {
            engine.write(new File(blocker, "home-1.css").getPath(), line("x"), new StandardStrategy(true));
            fail("a file under a regular file was written");
        } catch (GeneratorException e) {
            assertTrue(e.getCause() instanceof IOException);
            assertEquals(EnumSet.of(ExceptionType.ACCESS_DENIED, ExceptionType.NO_FILE_FOUND),
                    EnumSet.copyOf(e.getExceptionTypes()));
        }
    }
}
