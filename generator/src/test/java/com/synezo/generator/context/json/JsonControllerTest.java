/*
 * Adds two comments to a sample prototype, one on its first screen and one on a component of it,
 * asks ReviewGenerator for the comments file alone with a GMT+10 time zone, and matches the JSON
 * against a pattern of exactly two objects whose keys come in a fixed order, each value captured
 * for the checks below.
 */
package com.synezo.generator.context.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.synezo.evc.model.Comment;
import com.synezo.evc.model.actions.Screen;
import com.synezo.evc.model.projects.EVCProjectModel;
import com.synezo.generator.GeneratorTestSupport;
import com.synezo.generator.application.review.ReviewGenerator;

import java.io.File;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The comments file comments/comments.json.
 */
public class JsonControllerTest {

    /** A JSON string literal. */
    private static final String STRING = "\"(?:[^\"\\\\\\x00-\\x1F]|\\\\[\"\\\\/bfnrt]|\\\\u[0-9A-Fa-f]{4})*\"";
    /** A comment as a JSON object, its values captured. */
    private static final String COMMENT = "\\{\"canvas\": (" + STRING + "), \"component\": (" + STRING + "|null), \"author\": ("
            + STRING + "), \"date\": (" + STRING + "), \"text\": (" + STRING + ")\\}";

    @Rule
    public final TemporaryFolder temp = new TemporaryFolder();

    /**
     * The comments file as the host asks for it, alone: a comment on a screen and one on a
     * component, in the host's time zone. (The empty list of a review is ReviewExportTest's.)
     */
    @Test
    public void theCommentsComeBackAsJson() throws Exception {
        final EVCProjectModel prototype = GeneratorTestSupport.prototype(temp.newFolder("project"));
        final Screen home = (Screen) prototype.getApiScreens().get(0);
        // new Date(0) is midnight UTC on the epoch day, so in GMT+10 its time reads 10:00; the
        // quote and newline test the escaping.
        prototype.getApiComments().add(new Comment(home, "Ann", new Date(0), "Looks \"good\"\nsecond line"));
        // The root's second child has the element id s-toCart; this comment's date and text are
        // only matched as JSON strings, not compared.
        prototype.getApiComments().add(new Comment(home.getApiRoot().getApiChildren().get(1), "Bob", new Date(0),
                "Bigger </script> please"));
        final File out = temp.newFolder("out");
        new ReviewGenerator(prototype, GeneratorTestSupport.install(), GeneratorTestSupport.folder(out), false,
                TimeZone.getTimeZone("GMT+10"), Locale.ENGLISH, false).createCommentJSON();

        final String json = GeneratorTestSupport.read(new File(out, "comments/comments.json"));
        // The groups run five to a comment (canvas, component, author, date, text), so the second
        // comment starts at group 6.
        final Matcher matcher = Pattern.compile("\\[\\s*" + COMMENT + ",\\s*" + COMMENT + "\\s*\\]\\s*").matcher(json);
        assertTrue(json, matcher.matches());
        assertEquals("\"home\"", matcher.group(1));
        // A comment on the screen itself has a JSON null as its component.
        assertEquals("null", matcher.group(2));
        assertEquals("\"Ann\"", matcher.group(3));
        assertTrue(matcher.group(4), matcher.group(4).contains("10:00"));
        assertEquals("\"Looks \\\"good\\\"\\nsecond line\"", matcher.group(5));
        assertEquals("\"home\"", matcher.group(6));
        assertEquals("\"s-toCart\"", matcher.group(7));
        assertEquals("\"Bob\"", matcher.group(8));
        // Only the comments file is written, with no index page.
        assertFalse(new File(out, "index.html").exists());
    }
}
