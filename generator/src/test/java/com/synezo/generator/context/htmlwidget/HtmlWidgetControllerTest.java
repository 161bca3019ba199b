/*
 * Builds a sample prototype with HTML, document and URL components on a screen, a template, a
 * master with an instance and a second screen, runs the review generation into a temporary folder,
 * and checks the files under external/documents: their names, their unchanged content, and that an
 * iframe on a review screen page leads to its document.
 */
package com.synezo.generator.context.htmlwidget;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.synezo.evc.model.actions.Screen;
import com.synezo.evc.model.actions.Template;
import com.synezo.evc.model.customComponents.CustomComponent;
import com.synezo.evc.model.customComponents.CustomComponentItem;
import com.synezo.evc.model.items.Document;
import com.synezo.evc.model.items.Html;
import com.synezo.evc.model.items.Url;
import com.synezo.evc.model.projects.EVCProjectModel;
import com.synezo.generator.GeneratorTestSupport;

import java.io.File;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The documents of the HTML widgets: external/documents/<canvas name>_<element id>.html.
 */
public class HtmlWidgetControllerTest {

    @Rule
    public final TemporaryFolder temp = new TemporaryFolder();

    /**
     * An HTML component's content lands in its document as it is. Documents are named after their
     * canvas and the component's element id; a component without a value gets none, and the
     * content of a master instance comes from its master only. The page's frame reaches the
     * document whatever the canvas is named.
     */
    @Test
    public void documentsHoldTheContentNamedByCanvasAndElementId() throws Exception {
        final EVCProjectModel prototype = GeneratorTestSupport.prototype(temp.newFolder("project"));
        final Screen home = (Screen) prototype.getApiScreens().get(0);
        final Template template = (Template) prototype.getApiTemplates().get(0);
        // Quotes, an ampersand, tags, a newline and a script make any escaping or reformatting of
        // the content show up in the equality check below.
        final String content = "<p class=\"intro\">Hello & <b>welcome</b></p>\n<script>var a = '1';</script>";
        home.getApiRoot().add(new Html("frame", content)).setBounds(10, 200, 200, 100);
        final CustomComponent master = new CustomComponent("widgets", "Widgets");
        // The master's document is named m- plus the first eight characters of this uuid, here
        // abcdef12.
        master.setUuid("abcdef12-0000-0000-0000-000000000000");
        master.getApiRoot().add(new Html("mhtml", "in the master"));
        prototype.getApiMasters().add(master);
        template.getApiRoot().add(new Document("doc", "on the template"));
        // An empty value still yields a document, which is empty, while the null value on the next
        // line yields none.
        home.getApiRoot().add(new Url("link", "")).setBounds(0, 0, 10, 10);
        home.getApiRoot().add(new Url("nothing", null)).setBounds(0, 0, 10, 10);
        // The instance's own HTML child gets no document of its own; only the master's mhtml does.
        home.getApiRoot().add(new CustomComponentItem("instance", master)).add(new Html("copy", "a copy"));
        // The canvas id step names the review page, while its name, with its space, # and ?, names
        // the document.
        final Screen step = new Screen("step", "Step #2?", template);
        step.getApiRoot().add(new Html("info", "step two"));
        prototype.getApiScreens().add(step);
        final File out = temp.newFolder("out");
        GeneratorTestSupport.review(prototype, out);

        final String[] names = new File(out, "external/documents").list();
        // File.list gives no order, so the names are sorted before the array comparison.
        Arrays.sort(names);
        assertArrayEquals(new String[] {"Default_t-doc.html", "Home_s-frame.html", "Home_s-link.html", "Step #2?_s-info.html",
            "Widgets_m-abcdef12-mhtml.html"}, names);
        assertEquals(content, GeneratorTestSupport.read(new File(out, "external/documents/Home_s-frame.html")));
        assertEquals("in the master", GeneratorTestSupport.read(new File(out, "external/documents/Widgets_m-abcdef12-mhtml.html")));
        assertEquals("", GeneratorTestSupport.read(new File(out, "external/documents/Home_s-link.html")));
        final Matcher frame = Pattern.compile("<iframe src=\"([^\"]+)\" title=\"s-info\"")
                .matcher(GeneratorTestSupport.read(new File(out, "review/screens/step.html")));
        assertTrue(frame.find());
        // The src is resolved against the output folder's URI, so it has to be a path from that
        // root in URI form; left raw, the # and ? in the name would be read as fragment and query.
        assertEquals("step two", GeneratorTestSupport.read(new File(out.toURI().resolve(frame.group(1)))));
    }
}
