package com.synezo.generator.context.mobile;

import static com.synezo.generator.GeneratorTestSupport.find;
import static com.synezo.generator.GeneratorTestSupport.prototype;
import static com.synezo.generator.GeneratorTestSupport.read;
import static com.synezo.generator.GeneratorTestSupport.review;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.synezo.evc.model.actions.Screen;
import com.synezo.evc.model.actions.Select;
import com.synezo.evc.model.actions.Tab;
import com.synezo.evc.model.actions.TabbedBox;
import com.synezo.evc.model.actions.Template;
import com.synezo.evc.model.projects.EVCProjectModel;
import com.synezo.prototyper.api.ui.component.ILayout.ApiOverflowType;
import com.synezo.prototyper.api.ui.component.ISelect.ApiSelectType;
import com.synezo.prototyper.api.ui.simulation.SimulationDevice;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The mobile files: the custom-size sheet of the Android and custom-device canvases, one set of
 * rules per canvas size, and the scroll script of the mobile screens.
 */
public class MobileFilesTest {

    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    /**
     * Canvases of one size share one size class, with the case edge of the first one (55px for an
     * Android phone, 45px otherwise); iOS canvases get none; a prototype with only iOS canvases gets
     * the scroll script but no custom-size sheet, and a web prototype neither.
     */
    @Test
    public void customSizeRulesPerCanvasSizeOfAndroidAndCustomDevices() throws Exception {
        final EVCProjectModel prototype = prototype(folder.newFolder("project"));
        screen(prototype, "phone", SimulationDevice.ANDROID_PHONE, 360, 640);
        screen(prototype, "custom", SimulationDevice.MOBILECUSTOM, 360, 640);
        screen(prototype, "tablet", SimulationDevice.ANDROID_TABLET, 800, 1280);
        screen(prototype, "iphone", SimulationDevice.IPHONE6, 375, 667);
        final File out = folder.newFolder("out");
        review(prototype, out);
        final String css = read(find(new File(out, "resources/mobile"), "function-jim-custom-", ".css"));

        assertEquals(1, css.split("\\.s360x640 #jim-case \\{", -1).length - 1);
        assertTrue(css, css.contains(".s360x640 #jim-case {\n  width: 470px;\n  height: 750px;\n}"));
        assertTrue(css, css.contains(".s360x640 #jim-container.landscape {\n  position: absolute;\n  top: 55px;\n  left: 55px;\n"
            + "  width: 640px;\n  height: 360px;\n}"));
        assertTrue(css, css.contains(".s800x1280 #jim-case {\n  width: 890px;\n  height: 1370px;\n}"));
        assertFalse(css, css.contains(".s375x667"));
        assertNotNull(find(new File(out, "resources"), "scroll-", ".js"));

        final EVCProjectModel ios = prototype(folder.newFolder("project2"));
        screen(ios, "iphone", SimulationDevice.IPHONE6, 375, 667);
        final File iosOut = folder.newFolder("ios");
        review(ios, iosOut);
        assertNull(find(new File(iosOut, "resources/mobile"), "function-jim-custom-", ".css"));
        assertNotNull(find(new File(iosOut, "resources"), "scroll-", ".js"));

        final File webOut = folder.newFolder("web");
        review(prototype(folder.newFolder("project3")), webOut);
        assertNull(find(new File(webOut, "resources"), "scroll-", ".js"));
    }

    /**
     * The scroll script lists a panel that scrolls on one axis with that direction, leaves out a
     * panel hidden on both axes, lists a selection list as vertical without scrollbars, and takes
     * the scrollbar look of the device (iOS: thin, black, rounded).
     */
    @Test
    public void scrollRulesFollowOverflowAndDevice() throws Exception {
        final EVCProjectModel prototype = prototype(folder.newFolder("project"));
        final Screen phone = screen(prototype, "phone", SimulationDevice.IPHONE6, 375, 667);
        final Tab scrolling = phone.getApiRoot().add(new TabbedBox("dyn")).add(new Tab("scrolling"));
        scrolling.setOverflow(ApiOverflowType.AUTO, ApiOverflowType.HIDDEN);
        phone.getApiRoot().add(new TabbedBox("dyn2")).add(new Tab("fixed"));
        phone.getApiRoot().add(new Select("list", ApiSelectType.SELECTIONLIST)).setBounds(0, 0, 100, 60);
        final File out = folder.newFolder("out");
        review(prototype, out);
        final String script = read(find(new File(out, "resources"), "scroll-", ".js"));

        assertTrue(script, script.contains("{\"selector\": \".s-phone #s-scrolling .layoutWrapper\", \"direction\": \"horizontal\", "
            + "\"showScrolls\": true, \"roundCorners\": true, \"color\": \"black\", \"opacity\": 0.5, \"thickness\": 2}"));
        assertFalse(script, script.contains("s-fixed"));
        assertTrue(script, script.contains("{\"selector\": \".s-phone #s-list .scroll\", \"direction\": \"vertical\", \"showScrolls\": false,"));
    }

    /**
     * Adds a screen on the prototype's template, for a device and size.
     */
    private static Screen screen(final EVCProjectModel prototype, final String id, final SimulationDevice device,
                                 final int width, final int height) {
        final Screen screen = new Screen(id, id, (Template) prototype.getApiTemplates().get(0));
        screen.setDevice(device);
        screen.setCanvasSize(width, height);
        prototype.getApiScreens().add(screen);
        return screen;
    }
}
