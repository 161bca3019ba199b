package com.synezo.generator.engine;

import static com.synezo.generator.GeneratorTestSupport.screen;
import static com.synezo.generator.GeneratorTestSupport.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.synezo.evc.model.actions.AbstractCanvas;
import com.synezo.evc.model.actions.EVCImage;
import com.synezo.evc.model.actions.SVGImage;
import com.synezo.evc.model.actions.Screen;
import com.synezo.evc.model.lookAndFeel.FontResource;
import com.synezo.evc.model.projects.EVCProjectModel;
import com.synezo.evc.model.projects.SimulationSettings;
import com.synezo.evc.model.projects.Version;
import com.synezo.evc.model.scenarios.Scenario;
import com.synezo.generator.GeneratorTestSupport;
import com.synezo.generator.application.review.ReviewPaths;
import com.synezo.prototyper.api.ui.canvas.ICanvas;
import com.synezo.prototyper.api.ui.simulation.SimulationDevice;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The branches of the post-process's copy of the host's resources and the prototype's files
 * (device resources, embedded fonts, scenario images), run on their own.
 */
public class PostProcessTest {

    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    /** The example prototype with every canvas on the given device (none for web). */
    private EVCProjectModel prototype(final File project, final SimulationDevice device) {
        final EVCProjectModel prototype = GeneratorTestSupport.prototype(project);
        for (final ICanvas canvas : prototype.getApiCanvases()) {
            ((AbstractCanvas) canvas).setDevice(device);
        }
        return prototype;
    }

    /** Runs the post-process of a prototype into a new output folder and returns the folder. */
    private File run(final EVCProjectModel prototype, final boolean optimize, final boolean online,
            final boolean embedFonts) throws Exception {
        final File out = folder.newFolder();
        new PostProcess(prototype, optimize, new ReviewPaths(prototype.getApiPath(), GeneratorTestSupport.install(),
                GeneratorTestSupport.folder(out)), online, embedFonts).execute(null);
        return out;
    }

    /**
     * Optimized, a single device gets its own minified sheets and its own minified script; the
     * iPhones take the resources of their iOS version.
     */
    @Test
    public void optimizedCopyTakesEachDevicesOwnFiles() throws Exception {
        final String[][] expected = {
            {"IPHONEX", "css/mobile/ios/ios11/iphonex/jim-iphonex-min.css", "javascript/mobile/ios/ios11/iphone/jim-iphone-min.js"},
            {"IPHONE4", "css/mobile/ios/ios7/iphone4/jim-iphone4-min.css", "javascript/mobile/ios/ios7/iphone/jim-iphone-min.js"},
            {"IPHONE5", "css/mobile/ios/ios8/iphone5/jim-iphone5-ie8-min.css", "javascript/mobile/ios/ios8/iphone/jim-iphone-min.js"},
            {"IPAD", "css/mobile/ios/ios8/ipad/jim-ipad-min.css", "javascript/mobile/ios/ios8/ipad/jim-ipad-min.js"},
            {"ANDROID_PHONE", "css/mobile/android/phone/function-jim-android-phone.css", "javascript/mobile/custom/jim-custom-min.js"},
            {"ANDROID_TABLET", "css/mobile/custom/function-jim-custom.css", "javascript/mobile/custom/jim-custom-min.js"},
        };
        for (final String[] device : expected) {
            final File jim = new File(run(prototype(folder.newFolder(), SimulationDevice.valueOf(device[0])), true, false, false),
                    "resources/jim");
            for (int i = 1; i < device.length; i++) {
                assertTrue(device[0] + ": " + device[i], new File(jim, device[i]).isFile());
            }
            assertTrue(device[0], new File(jim, "css/mobile/jim-mobile-min.css").isFile());
            assertTrue(device[0], new File(jim, "javascript/jim-min.js").isFile());
            assertFalse(device[0], new File(jim, "javascript/jim-multi-min.js").exists());
            assertTrue(device[0] + ": touch cursors", new File(jim, "css/images/touch.cur").isFile());
        }
    }

    /**
     * Unoptimized, the resource folders of the devices the prototype does not use are left out
     * and those of each device it uses (iPhone, iPad, Android, custom) are copied; a web prototype
     * gets no device resources and, optimized, no touch cursors.
     */
    @Test
    public void copiesLeaveOutTheDevicesNotUsed() throws Exception {
        final File jim = new File(run(prototype(folder.newFolder(), SimulationDevice.IPHONE6), false, false, false),
                "resources/jim");
        assertTrue(new File(jim, "css/mobile/ios/ios8/iphone6/function-jim-iphone6.css").isFile());
        assertTrue(new File(jim, "images/mobile/ios/ios8/iphone6/statusbar.svg").isFile());
        assertTrue(new File(jim, "javascript/mobile/ios/ios8/iphone/function-jim-iphone.js").isFile());
        for (final String unused : new String[] {"css/mobile/ios/ios8/ipad", "css/mobile/ios/ios7", "css/mobile/ios/ios11",
            "css/mobile/android", "css/mobile/custom", "images/mobile/ios/ios8/ipad", "images/mobile/android",
            "images/mobile/custom", "javascript/mobile/ios/ios7", "css/jim-min.css", "javascript/jim-min.js"}) {
            assertFalse(unused, new File(jim, unused).exists());
        }

        final EVCProjectModel devices = prototype(folder.newFolder(), SimulationDevice.IPHONE6);
        ((Screen) devices.getApiScreens().get(1)).setDevice(SimulationDevice.IPAD);
        screen(devices, "android", SimulationDevice.ANDROID_PHONE, 360, 640);
        screen(devices, "custom", SimulationDevice.MOBILECUSTOM, 360, 640);
        final File all = new File(run(devices, false, false, false), "resources/jim");
        for (final String used : new String[] {"css/mobile/ios/ios8/iphone6/function-jim-iphone6.css",
            "css/mobile/ios/ios8/ipad/function-jim-ipad.css", "css/mobile/android/phone/function-jim-android-phone.css",
            "css/mobile/custom/function-jim-custom.css", "images/mobile/ios/ios8/iphone6/statusbar.svg",
            "images/mobile/ios/ios8/ipad/statusbar.svg", "images/mobile/android/statusbar.svg", "images/mobile/custom/statusbar.svg",
            "javascript/mobile/ios/ios8/iphone/function-jim-iphone.js", "javascript/mobile/custom/function-jim-custom.js"}) {
            assertTrue(used, new File(all, used).isFile());
        }

        for (final boolean optimize : new boolean[] {false, true}) {
            final File web = new File(run(prototype(folder.newFolder(), SimulationDevice.WEB), optimize, false, false),
                    "resources/jim");
            assertTrue(new File(web, "images/common/cross.svg").isFile());
            for (final String unused : new String[] {"css/mobile", "javascript/mobile", "images/mobile"}) {
                assertFalse(optimize + ": " + unused, new File(web, unused).exists());
            }
            assertTrue(new File(web, "css/images/arrow.svg").isFile());
            assertEquals(!optimize, new File(web, "css/images/touch.cur").exists());
        }
    }

    /**
     * An embedded font is copied only with embedFonts on, when it has a path and when its file is
     * in the project's fonts folder; a missing file is skipped.
     */
    @Test
    public void embeddedFontsNeedThePathAndTheFile() throws Exception {
        final File project = folder.newFolder();
        final EVCProjectModel prototype = GeneratorTestSupport.prototype(project);
        write(new File(project, "fonts/Lobster.ttf"), "ttf");
        write(new File(project, "fonts/NoPath.ttf"), "ttf");
        prototype.getFontManager().getEmbedFontList().add(new FontResource("/imported/Lobster.ttf", "Lobster.ttf", "Lobster", 400, "normal"));
        prototype.getFontManager().getEmbedFontList().add(new FontResource("", "NoPath.ttf", "NoPath", 400, "normal"));
        prototype.getFontManager().getEmbedFontList().add(new FontResource("/imported/Gone.ttf", "Gone.ttf", "Gone", 400, "normal"));

        final File embedded = run(prototype, false, false, true);
        assertTrue(new File(embedded, "fonts/Lobster.ttf").isFile());
        assertFalse(new File(embedded, "fonts/NoPath.ttf").exists());
        assertFalse(new File(embedded, "fonts/Gone.ttf").exists());
        assertFalse(new File(run(prototype, false, false, false), "fonts").exists());
    }

    /**
     * Offline, even an old project copies the scenario screens folder, and so does a new project
     * online, without the scenario pictures; the scenario images are copied only when the
     * simulation includes the scenarios, an SVG image whose SVG file is missing as its raster
     * image. (The old project online is ScenarioControllerTest's.)
     */
    @Test
    public void scenarioScreensUnlessOldAndOnline() throws Exception {
        final File project = folder.newFolder();
        final EVCProjectModel prototype = GeneratorTestSupport.prototype(project);
        prototype.setMadeWithVersion(new Version(7, 6, 9));
        prototype.getApiScenarios().add(new Scenario("sc1", "Checkout"));
        write(new File(project, "scenarios/screens/shot.png"), "png");
        prototype.getScenarioResources().add(new EVCImage(write(new File(project, "note.png"), "png").getPath(), "note.png", 10, 10));
        prototype.getScenarioResources().add(new SVGImage(write(new File(project, "flow.png"), "png").getPath(), "flow.png", 10, 10) {
            @Override
            public String getSVGPath() {
                return new File(project, "flow.svg").getPath();
            }
        });

        final File offline = run(prototype, false, false, false);
        assertTrue(new File(offline, "resources/scenarios/screens/shot.png").isFile());
        assertTrue(new File(offline, "images/note.png").isFile());
        assertTrue(new File(offline, "images/flow.png").isFile());

        write(new File(project, "scenarios/sc1.png"), "png");
        prototype.setMadeWithVersion(new Version(7, 7, 0));
        final File online = run(prototype, false, true, false);
        assertTrue(new File(online, "resources/scenarios/screens/shot.png").isFile());
        assertFalse(new File(online, "resources/scenarios/sc1.png").exists());

        ((SimulationSettings) prototype.getApiSimulationSettings()).setIncludeScenarios(false);
        final File without = run(prototype, false, false, false);
        assertTrue(new File(without, "resources/scenarios/screens/shot.png").isFile());
        assertFalse(new File(without, "images/note.png").exists());
    }
}
