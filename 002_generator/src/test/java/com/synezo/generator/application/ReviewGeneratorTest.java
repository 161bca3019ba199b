package com.synezo.generator.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.synezo.evc.model.actions.Screen;
import com.synezo.evc.model.actions.Template;
import com.synezo.evc.model.lookAndFeel.FontResource;
import com.synezo.evc.model.projects.EVCProjectModel;
import com.synezo.evc.model.projects.Version;
import com.synezo.evc.model.scenarios.Scenario;
import com.synezo.generator.GeneratorTestSupport;
import com.synezo.generator.application.review.ReviewGenerator;
import com.synezo.generator.application.review.TestScript;
import com.synezo.generator.application.simulation.SimulationGenerator;
import com.synezo.generator.engine.Generator;
import com.synezo.prototyper.api.ui.simulation.SimulationDevice;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The review export's public calls and options: the test script, the user type, online
 * generation, embedded fonts and mobile prototypes.
 */
public class ReviewGeneratorTest {

    private static final TimeZone UTC = TimeZone.getTimeZone("UTC");

    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    private static File touch(final File file) throws IOException {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), file.getName().getBytes(StandardCharsets.UTF_8));
        return file;
    }

    private String path(final File file) {
        return GeneratorTestSupport.folder(file);
    }

    /** The test script's head and body snippets land in their places in the index, side panel hidden. */
    @Test
    public void testScriptLandsInTheIndex() throws Exception {
        final File out = folder.newFolder("out");
        new ReviewGenerator(GeneratorTestSupport.prototype(folder.newFolder()), GeneratorTestSupport.install(), path(out),
                false, UTC, Locale.ENGLISH, true).startGeneration(new TestScript(
                        "<script src=\"probe-head.js\"></script>", "<div id=\"probe-top\"></div>", "<div id=\"probe-bottom\"></div>"));

        final String index = GeneratorTestSupport.read(new File(out, "index.html"));
        final int head = index.indexOf("<script src=\"probe-head.js\"></script>");
        final int top = index.indexOf("<div id=\"probe-top\"></div>");
        final int bottom = index.indexOf("<div id=\"probe-bottom\"></div>");
        assertTrue(index, head > 0 && head < index.indexOf("</head>"));
        assertTrue(index, top > index.indexOf("<body") && top < index.indexOf("<div id=\"sidepanel\""));
        assertTrue(index, bottom > index.indexOf("<div id=\"simulation\"") && bottom < index.indexOf("</body>"));
        final List<String> classes = SimulationGeneratorTest.bodyClasses(index);
        assertTrue(classes.toString(), classes.contains("review"));
        assertFalse(classes.toString(), classes.contains("showComments"));
    }

    /**
     * FREE_BANNER gives the FREE user type, the banner and the showBanner class; TRIAL_BANNER the
     * class only; NO_BANNER neither.
     */
    @Test
    public void userTypeGivesTheBanner() throws Exception {
        final EVCProjectModel prototype = GeneratorTestSupport.prototype(folder.newFolder());
        for (final Generator.USER_TYPE type : Generator.USER_TYPE.values()) {
            final File out = folder.newFolder(type.name());
            final ReviewGenerator generator = new ReviewGenerator(prototype, GeneratorTestSupport.install(), path(out),
                    false, UTC, Locale.ENGLISH, true);
            generator.setUserType(type);
            generator.startGeneration(true);

            final String index = GeneratorTestSupport.read(new File(out, "index.html"));
            final boolean free = type == Generator.USER_TYPE.FREE_BANNER;
            assertTrue(type + index, index.contains("data-user-type=\"" + (free ? "FREE" : "") + "\""));
            assertEquals(type.name(), free, index.contains("id=\"banner\""));
            final List<String> classes = SimulationGeneratorTest.bodyClasses(index);
            assertEquals(type + " " + classes, type != Generator.USER_TYPE.NO_BANNER, classes.contains("showBanner"));
            assertTrue(classes.toString(), classes.contains("showComments"));
        }
    }

    /**
     * Online, a project made before 7.7.0 copies its scenario images from the project folder; a
     * newer one copies the scenario screens folder instead.
     */
    @Test
    public void onlineScenarioImagesFollowTheProjectVersion() throws Exception {
        for (final boolean old : new boolean[] {true, false}) {
            final File project = folder.newFolder();
            final EVCProjectModel prototype = GeneratorTestSupport.prototype(project);
            prototype.setMadeWithVersion(old ? new Version(7, 6, 9) : new Version(7, 7, 0));
            prototype.getApiScenarios().add(new Scenario("sc1", "Checkout"));
            touch(new File(project, "scenarios/sc1.png"));
            touch(new File(project, "scenarios/screens/shot.png"));
            final File out = folder.newFolder();

            new ReviewGenerator(prototype, GeneratorTestSupport.install(), path(out), false, UTC, Locale.ENGLISH, true, true)
                    .startGeneration(true);

            assertEquals("old " + old, old, new File(out, "resources/scenarios/sc1.png").isFile());
            assertEquals("old " + old, !old, new File(out, "resources/scenarios/shot.png").isFile());
        }
    }

    /** With embedFonts, the project's embedded font files are copied to fonts/. */
    @Test
    public void embeddedFontsAreCopied() throws Exception {
        final File project = folder.newFolder();
        final EVCProjectModel prototype = GeneratorTestSupport.prototype(project);
        touch(new File(project, "fonts/Lobster.ttf"));
        prototype.getFontManager().getEmbedFontList().add(new FontResource("/imported/Lobster.ttf", "Lobster.ttf", "Lobster", 400, "normal"));
        final File out = folder.newFolder();

        new ReviewGenerator(prototype, GeneratorTestSupport.install(), path(out), false, UTC, Locale.ENGLISH, true, false, true)
                .startGeneration(true);

        assertEquals("Lobster.ttf", GeneratorTestSupport.read(new File(out, "fonts/Lobster.ttf")));
    }

    /**
     * The resources of each device of a mobile prototype (iPhone, iPad, Android, custom) are
     * copied by the unoptimized review and by the optimized simulation.
     */
    @Test
    public void mobileDeviceResourcesAreCopied() throws Exception {
        final EVCProjectModel prototype = GeneratorTestSupport.prototype(folder.newFolder());
        final Template template = (Template) prototype.getApiTemplates().get(0);
        ((Screen) prototype.getApiScreens().get(0)).setDevice(SimulationDevice.IPHONE6);
        ((Screen) prototype.getApiScreens().get(1)).setDevice(SimulationDevice.IPAD);
        for (final SimulationDevice device : new SimulationDevice[] {SimulationDevice.ANDROID_PHONE, SimulationDevice.MOBILECUSTOM}) {
            final Screen screen = new Screen(device.name().toLowerCase(Locale.ENGLISH), device.getName(), template);
            screen.setDevice(device);
            prototype.getApiScreens().add(screen);
        }
        final String[] images = {"ios/ios8/iphone6/statusbar.svg", "ios/ios8/ipad/statusbar.svg", "android/statusbar.svg",
            "custom/statusbar.svg"};

        final File review = folder.newFolder("review");
        new ReviewGenerator(prototype, GeneratorTestSupport.install(), path(review), false, UTC, Locale.ENGLISH, true)
                .startGeneration(true);
        final File simulation = folder.newFolder("simulation");
        new SimulationGenerator(prototype, GeneratorTestSupport.install(), path(simulation))
                .startGeneration(prototype.getApiInitialScreen(), path(simulation), false);

        final String[][] sheets = {
            {"ios/ios8/iphone6/function-jim-iphone6.css", "ios/ios8/ipad/function-jim-ipad.css",
                "android/phone/function-jim-android-phone.css", "custom/function-jim-custom.css"},
            {"ios/ios8/iphone6/jim-iphone6-min.css", "ios/ios8/ipad/jim-ipad-min.css",
                "android/phone/function-jim-android-phone.css", "custom/function-jim-custom.css"},
        };
        final File[] outputs = {review, simulation};
        for (int i = 0; i < outputs.length; i++) {
            final File jim = new File(outputs[i], "resources/jim");
            for (final String sheet : sheets[i]) {
                assertTrue(sheet, new File(jim, "css/mobile/" + sheet).isFile());
            }
            for (final String image : images) {
                assertTrue(image, new File(jim, "images/mobile/" + image).isFile());
            }
        }
        assertTrue(new File(review, "resources/jim/javascript/mobile/ios/ios8/iphone/function-jim-iphone.js").isFile());
        assertTrue(new File(review, "resources/jim/javascript/mobile/custom/function-jim-custom.js").isFile());
        assertTrue(new File(simulation, "resources/jim/javascript/jim-multi-min.js").isFile());
    }
}
