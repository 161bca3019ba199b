package com.synezo.generator;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.synezo.evc.model.projects.EVCProjectModel;
import com.synezo.generator.application.review.ReviewGenerator;
import com.synezo.generator.application.simulation.SimulationGenerator;

import java.io.File;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The host's three calls, as the example makes them: review export, simulation, comments file.
 */
public class StartTest {

    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    /**
     * Each run ends without an exception and leaves its pages and the host resources the
     * post-process copies (the full runtime for the review, the minified one for the simulation);
     * the simulation writes into the folder its start names, not the one it was built with.
     */
    @Test
    public void reviewSimulationAndCommentsRun() throws Exception {
        final EVCProjectModel prototype = GeneratorTestSupport.prototype(folder.newFolder("project"));

        final File review = folder.newFolder("review");
        GeneratorTestSupport.review(prototype, review);
        assertFiles(review, "index.html", "review/screens/home.html", "review/screens/cart.html",
                "review/templates/template1.html", "resources/jim/css/function-jim-common.css",
                "resources/jim/javascript/function-jim-main.js", "resources/jim/images/common/cross.svg",
                "resources/extensions/synezo_extension.crx");
        assertFalse(new File(review, "resources/jim/css/jim-min.css").exists());

        final File built = new File(folder.getRoot(), "built");
        final File simulation = folder.newFolder("simulation");
        new SimulationGenerator(prototype, GeneratorTestSupport.install(), GeneratorTestSupport.folder(built))
                .startGeneration(prototype.getApiInitialScreen(), GeneratorTestSupport.folder(simulation), false);
        assertFiles(simulation, "index.html", "review/screens/home.html", "resources/jim/css/jim-min.css",
                "resources/jim/javascript/jim-min.js", "resources/extensions/synezo_extension.crx");
        assertFalse(built.exists());

        final File comments = folder.newFolder("comments");
        new ReviewGenerator(prototype, GeneratorTestSupport.install(), GeneratorTestSupport.folder(comments), false,
                TimeZone.getTimeZone("UTC"), Locale.ENGLISH, false).createCommentJSON();
        assertFiles(comments, "comments/comments.json");
        assertFalse(new File(comments, "index.html").exists());
    }

    private static void assertFiles(final File output, final String... names) {
        for (final String name : names) {
            assertTrue(name, new File(output, name).isFile());
        }
    }
}
