package com.synezo.generator.application;

import static com.synezo.generator.GeneratorTestSupport.find;
import static com.synezo.generator.GeneratorTestSupport.folder;
import static com.synezo.generator.GeneratorTestSupport.install;
import static com.synezo.generator.GeneratorTestSupport.read;
import static com.synezo.generator.GeneratorTestSupport.screen;
import static com.synezo.generator.GeneratorTestSupport.write;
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
    private static List<String> bodyClasses(final String index) {
        final Matcher body = Pattern.compile("<body class=\"([^\"]*)\"").matcher(index);
        assertTrue(index, body.find());
        return Arrays.asList(body.group(1).trim().split("\\s+"));
    }

    /**
     * Started on a widget canvas the prototype does not list, the simulation writes that canvas's
     * page and starts the index on it, copies the widget's own images and the host's minified
     * resources, references those in the installation folder, writes the comments file but no
     * external tools script and hides the side panel as asked; it writes into the folder its
     * start names, not the one it was built with.
     */
    @Test
    public void startsOnTheGivenCanvas() throws Exception {
        final EVCProjectModel prototype = GeneratorTestSupport.prototype(folder.newFolder("project"));
        final WidgetCanvas widget = new WidgetCanvas("widget", "Sales widget", (Template) prototype.getApiTemplates().get(0));
        widget.getApiRoot().add(new Label("total", "Total sales")).setBounds(10, 50, 200, 20);
        final File files = folder.newFolder("widgetfiles");
        final File chart = write(new File(files, "chart.png"), "png");
        final File badge = write(new File(files, "badge.svg"), "<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"4\" height=\"4\"/>");
        widget.addResource(new EVCImage(chart.getPath(), "chart.png", 4, 4));
        widget.addResource(new SVGImage(badge.getPath(), "badge.svg", 4, 4));
        final File built = new File(folder.getRoot(), "built");
        final File out = folder.newFolder("out");

        new SimulationGenerator(prototype, install(), folder(built)).startGeneration(widget, folder(out), false);

        assertFalse(built.exists());
        final String index = read(new File(out, "index.html"));
        final String jim = "file:///" + install() + "resources/jim/";
        assertTrue(index, index.contains("data-initial-canvas=\"review/screens/widget.html\""));
        assertTrue(index, index.contains("data-application-path=\"" + jim + "\""));
        assertTrue(bodyClasses(index).contains("simulation"));
        assertFalse(bodyClasses(index).contains("showComments"));
        assertTrue(read(new File(out, "review/screens/widget.html")).contains("Total sales"));
        assertNotNull(find(new File(out, "resources/screens"), "widget-", ".css"));
        assertTrue(new File(out, "review/screens/home.html").isFile());
        final String styles = read(find(new File(out, "review/includes"), "include-", ".css"));
        assertTrue(styles, styles.contains(jim + "css/jim-min.css"));
        assertFalse(styles, styles.contains("function-jim-common.css"));
        assertEquals(3, new File(out, "images/chart.png").length());
        assertTrue(new File(out, "images/badge.svg").isFile());
        for (final String copied : new String[] {"resources/jim/css/jim-min.css", "resources/jim/javascript/jim-min.js",
            "resources/extensions/synezo_extension.crx", "comments/comments.json"}) {
            assertTrue(copied, new File(out, copied).isFile());
        }
        assertFalse(new File(out, "resources/external_tools.js").exists());
    }

    /**
     * Each start of the same generator takes a new generation time and reads the devices of the
     * prototype as they are then: canvases turned into phones and tablets make the second run a
     * mobile, multi-device one, with the multi-device script and the resources of each device.
     */
    @Test
    public void eachStartReadsThePrototypeAgain() throws Exception {
        final EVCProjectModel prototype = GeneratorTestSupport.prototype(folder.newFolder("project"));
        final File web = folder.newFolder("web");
        final SimulationGenerator generator = new SimulationGenerator(prototype, install(), folder(web));
        generator.startGeneration(prototype.getApiInitialScreen(), folder(web), false);
        ((Screen) prototype.getApiScreens().get(0)).setDevice(SimulationDevice.IPHONE6);
        ((Screen) prototype.getApiScreens().get(1)).setDevice(SimulationDevice.IPAD);
        screen(prototype, "android", SimulationDevice.ANDROID_PHONE, 360, 640);
        screen(prototype, "custom", SimulationDevice.MOBILECUSTOM, 360, 640);
        final File mobile = folder.newFolder("mobile");
        Thread.sleep(5);
        generator.startGeneration(prototype.getApiInitialScreen(), folder(mobile), false);

        final File webScript = find(new File(web, "review/includes"), "include-", ".js");
        final File mobileScript = find(new File(mobile, "review/includes"), "include-", ".js");
        assertFalse(webScript.getName().equals(mobileScript.getName()));
        assertFalse(read(webScript).contains("jim-multi-min.js"));
        assertTrue(read(mobileScript).contains("jim-multi-min.js"));
        final Matcher options = Pattern.compile("<div id=\"mobileoptions\" class=\"([^\"]*)\"")
                .matcher(read(new File(mobile, "index.html")));
        assertTrue(options.find());
        assertTrue(options.group(1), Arrays.asList(options.group(1).split(" ")).contains("mobile"));
        final File jim = new File(mobile, "resources/jim");
        assertTrue(new File(jim, "javascript/jim-multi-min.js").isFile());
        for (final String copied : new String[] {"css/mobile/ios/ios8/iphone6/jim-iphone6-min.css",
            "css/mobile/ios/ios8/ipad/jim-ipad-min.css", "css/mobile/android/phone/function-jim-android-phone.css",
            "css/mobile/custom/function-jim-custom.css", "images/mobile/ios/ios8/iphone6/statusbar.svg",
            "images/mobile/ios/ios8/ipad/statusbar.svg", "images/mobile/android/statusbar.svg", "images/mobile/custom/statusbar.svg"}) {
            assertTrue(copied, new File(jim, copied).isFile());
        }
    }
}
