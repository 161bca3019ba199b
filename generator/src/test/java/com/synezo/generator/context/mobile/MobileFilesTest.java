package com.synezo.generator.context.mobile;

import static com.synezo.generator.GeneratorTestSupport.find;
import static com.synezo.generator.GeneratorTestSupport.prototype;
import static com.synezo.generator.GeneratorTestSupport.read;
import static com.synezo.generator.GeneratorTestSupport.review;
import static com.synezo.generator.GeneratorTestSupport.screen;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.synezo.evc.model.actions.Screen;
import com.synezo.evc.model.actions.Select;
import com.synezo.evc.model.actions.Tab;
import com.synezo.evc.model.actions.TabbedBox;
import com.synezo.evc.model.projects.EVCProjectModel;
import com.synezo.prototyper.api.ui.component.ILayout.ApiOverflowType;
import com.synezo.prototyper.api.ui.component.ISelect.ApiSelectType;
import com.synezo.prototyper.api.ui.simulation.SimulationDevice;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The scroll script of the mobile screens (the custom-size sheet of the Android and custom-device
 * canvases is StyleSheetsTest's, the web prototype without a scroll script ReviewExportTest's).
 */
public class MobileFilesTest {

    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    /**
     * With iOS as its only mobile device a prototype gets the scroll script but no custom-size
     * sheet. The script lists a panel that scrolls on one axis with that direction, leaves out a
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

        assertNull(find(new File(out, "resources/mobile"), "function-jim-custom-", ".css"));
        assertTrue(script, script.contains("{\"selector\": \".s-phone #s-scrolling .layoutWrapper\", \"direction\": \"horizontal\", "
            + "\"showScrolls\": true, \"roundCorners\": true, \"color\": \"black\", \"opacity\": 0.5, \"thickness\": 2}"));
        assertFalse(script, script.contains("s-fixed"));
        assertTrue(script, script.contains("{\"selector\": \".s-phone #s-list .scroll\", \"direction\": \"vertical\", \"showScrolls\": false,"));
    }
}
