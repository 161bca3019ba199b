package com.synezo.generator.context.externaltools;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.synezo.evc.model.projects.EVCProjectModel;
import com.synezo.generator.GeneratorTestSupport;
import com.synezo.generator.application.simulation.SimulationGenerator;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The external tools script resources/external_tools.js.
 */
public class ExternalToolsControllerTest {

    @Rule
    public final TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void theReviewExportHoldsTheScriptAndTheSimulationDoesNot() throws Exception {
        final EVCProjectModel prototype = GeneratorTestSupport.prototype(temp.newFolder("project"));
        final File review = temp.newFolder("review");
        GeneratorTestSupport.review(prototype, review);
        final String script = GeneratorTestSupport.read(new File(review, "resources/external_tools.js"));
        assertTrue(script, script.startsWith("var jimExternalTools = {\n  \"name\": \"Shop\",\n  \"time\": "));
        assertTrue(script, script.contains("{\"id\": \"home\", \"name\": \"Home\", \"url\": \"screens/home\"},\n"));
        assertTrue(script, script.contains("{\"id\": \"template1\", \"name\": \"Default\", \"url\": \"templates/template1\"}\n  ]\n};"));

        final File simulation = temp.newFolder("simulation");
        final String folder = GeneratorTestSupport.folder(simulation);
        new SimulationGenerator(prototype, GeneratorTestSupport.install(), folder)
                .startGeneration(prototype.getApiInitialScreen(), folder, false);
        assertTrue(new File(simulation, "comments/comments.json").exists());
        assertFalse(new File(simulation, "resources/external_tools.js").exists());
    }
}
