package com.synezo.generator.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.synezo.evc.model.actions.EVCImage;
import com.synezo.evc.model.actions.Label;
import com.synezo.evc.model.actions.SVGImage;
import com.synezo.evc.model.actions.Screen;
import com.synezo.evc.model.actions.Template;
import com.synezo.evc.model.actions.WidgetCanvas;
import com.synezo.evc.model.projects.EVCProjectModel;
import com.synezo.generator.GeneratorTestSupport;
import com.synezo.generator.application.simulation.SimulationGenerator;
import com.synezo.prototyper.api.ui.simulation.SimulationDevice;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The simulation: the optimized site started on the canvas the host gives.
 */
public class SimulationGeneratorTest {

    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    /** The classes of the index page's body. */
    static List<String> bodyClasses(final String index) {
        final Matcher body = Pattern.compile("<body class=\"([^\"]*)\"").matcher(index);
        assertTrue(index, body.find());
        return Arrays.asList(body.group(1).trim().split("\\s+"));
    }

    /**
     * Started on a widget canvas the prototype does not list, the simulation writes that canvas's
     * page and starts the index on it, copies the widget's own images, references the host's
     * minified resources in the installation folder and hides the side panel as asked. (The
     * output folder and the missing external tools script are StartTest's and
     * ExternalToolsControllerTest's.)
     */
    @Test
    public void startsOnTheGivenCanvas() throws Exception {
        final EVCProjectModel prototype = GeneratorTestSupport.prototype(folder.newFolder("project"));
        final WidgetCanvas widget = new WidgetCanvas("widget", "Sales widget", (Template) prototype.getApiTemplates().get(0));
        widget.getApiRoot().add(new Label("total", "Total sales")).setBounds(10, 50, 200, 20);
        final File files = folder.newFolder("widgetfiles");
        final File chart = new File(files, "chart.png");
        Files.write(chart.toPath(), new byte[] {1, 2, 3});
        final File badge = new File(files, "badge.svg");
        Files.write(badge.toPath(), "<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"4\" height=\"4\"/>"
                .getBytes(StandardCharsets.UTF_8));
        widget.addResource(new EVCImage(chart.getPath(), "chart.png", 4, 4));
        widget.addResource(new SVGImage(badge.getPath(), "badge.svg", 4, 4));
        final File out = folder.newFolder("out");

        new SimulationGenerator(prototype, GeneratorTestSupport.install(), GeneratorTestSupport.folder(out))
                .startGeneration(widget, GeneratorTestSupport.folder(out), false);

        final String index = GeneratorTestSupport.read(new File(out, "index.html"));
        final String jim = "file:///" + GeneratorTestSupport.install() + "resources/jim/";
        assertTrue(index, index.contains("data-initial-canvas=\"review/screens/widget.html\""));
        assertTrue(index, index.contains("data-application-path=\"" + jim + "\""));
        assertTrue(bodyClasses(index).contains("simulation"));
        assertFalse(bodyClasses(index).contains("showComments"));
        assertTrue(GeneratorTestSupport.read(new File(out, "review/screens/widget.html")).contains("Total sales"));
        assertNotNull(GeneratorTestSupport.find(new File(out, "resources/screens"), "widget-", ".css"));
        assertTrue(new File(out, "review/screens/home.html").isFile());
        final String styles = GeneratorTestSupport.read(GeneratorTestSupport.find(new File(out, "review/includes"), "include-", ".css"));
        assertTrue(styles, styles.contains(jim + "css/jim-min.css"));
        assertFalse(styles, styles.contains("function-jim-common.css"));
        assertEquals(3, new File(out, "images/chart.png").length());
        assertTrue(new File(out, "images/badge.svg").isFile());
    }

    /**
     * Each start of the same generator takes a new generation time and reads the devices of the
     * prototype as they are then: canvases turned into phones and a tablet make the second run a
     * mobile, multi-device one.
     */
    @Test
    public void eachStartReadsThePrototypeAgain() throws Exception {
        final EVCProjectModel prototype = GeneratorTestSupport.prototype(folder.newFolder("project"));
        final File web = folder.newFolder("web");
        final SimulationGenerator generator = new SimulationGenerator(prototype, GeneratorTestSupport.install(),
                GeneratorTestSupport.folder(web));
        generator.startGeneration(prototype.getApiInitialScreen(), GeneratorTestSupport.folder(web), false);
        ((Screen) prototype.getApiScreens().get(0)).setDevice(SimulationDevice.IPHONE6);
        ((Screen) prototype.getApiScreens().get(1)).setDevice(SimulationDevice.IPAD);
        final File mobile = folder.newFolder("mobile");
        Thread.sleep(5);
        generator.startGeneration(prototype.getApiInitialScreen(), GeneratorTestSupport.folder(mobile), false);

        final File webScript = GeneratorTestSupport.find(new File(web, "review/includes"), "include-", ".js");
        final File mobileScript = GeneratorTestSupport.find(new File(mobile, "review/includes"), "include-", ".js");
        assertFalse(webScript.getName().equals(mobileScript.getName()));
        assertFalse(GeneratorTestSupport.read(webScript).contains("jim-multi-min.js"));
        assertTrue(GeneratorTestSupport.read(mobileScript).contains("jim-multi-min.js"));
        final Matcher options = Pattern.compile("<div id=\"mobileoptions\" class=\"([^\"]*)\"")
                .matcher(GeneratorTestSupport.read(new File(mobile, "index.html")));
        assertTrue(options.find());
        assertTrue(options.group(1), Arrays.asList(options.group(1).split(" ")).contains("mobile"));
    }
}
