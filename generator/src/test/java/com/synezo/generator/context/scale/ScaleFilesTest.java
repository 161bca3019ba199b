package com.synezo.generator.context.scale;

import static com.synezo.generator.GeneratorTestSupport.find;
import static com.synezo.generator.GeneratorTestSupport.prototype;
import static com.synezo.generator.GeneratorTestSupport.read;
import static com.synezo.generator.GeneratorTestSupport.review;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.synezo.evc.model.projects.EVCProjectModel;
import com.synezo.evc.model.projects.SimulationSettings;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * When the scale files are written: only for a scale other than 100 or with fit to screen (the 80%
 * case is in StyleSheetsTest, the 100% one in ReviewExportTest).
 */
public class ScaleFilesTest {

    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    /**
     * Fit to screen at 100% writes both files, the sheet with the origin but no fixed scale, which
     * the script computes.
     */
    @Test
    public void fitToScreenWritesTheScaleFiles() throws Exception {
        final EVCProjectModel fitted = prototype(folder.newFolder("project"));
        ((SimulationSettings) fitted.getApiSimulationSettings()).setFitScreen(true);
        final File out = folder.newFolder("fitted");
        review(fitted, out);
        final File sheet = find(new File(out, "resources"), "scale-", ".css");
        assertNotNull(sheet);
        final String css = read(sheet);
        assertTrue(css, css.startsWith("#simulation {\n  transform-origin: 0 0;\n"));
        assertFalse(css, css.contains("scale("));
        final String script = read(find(new File(out, "resources"), "scale-", ".js"));
        assertTrue(script, script.contains("\"factor\": 100 / 100,") && script.contains("\"fitScreen\": true,"));
    }
}
