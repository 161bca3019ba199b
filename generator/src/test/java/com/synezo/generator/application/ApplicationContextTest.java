/*
 * Checks three rules: how ApplicationType.getType maps names to types, how an ApplicationContext
 * derives its mobile and multi-device flags from the devices of screens and templates, and how the
 * generator's log header frames a prototype's name. Each test that changes JVM-wide state (the
 * default locale, or the level, additivity and appenders of Generator.LOG) saves it first and
 * restores it in a finally block, so later tests in the same JVM run unaffected.
 */
package com.synezo.generator.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.synezo.evc.model.actions.Screen;
import com.synezo.evc.model.actions.Template;
import com.synezo.evc.model.projects.EVCProjectModel;
import com.synezo.generator.GeneratorTestSupport;
import com.synezo.generator.application.ApplicationContext.ApplicationType;
import com.synezo.generator.application.ApplicationContext.PropertyType;
import com.synezo.generator.application.review.ReviewPaths;
import com.synezo.generator.engine.Generator;
import com.synezo.prototyper.api.ui.simulation.SimulationDevice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Level;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The rules of the application context and of the generator that no output file shows on its own.
 */
public class ApplicationContextTest {

    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    /** Unknown type names give a review; the names are read the same in every default locale. */
    @Test
    public void typeNamesFallBackToReview() {
        final Locale defaultLocale = Locale.getDefault();
        // Under tr-TR, upper-casing "simulation" gives a dotted capital İ, so a lookup relying on
        // the default locale's case mapping would miss SIMULATION here.
        Locale.setDefault(new Locale("tr", "TR"));
        try {
            assertEquals(ApplicationType.SIMULATION, ApplicationType.getType("simulation"));
            assertEquals(ApplicationType.SIMULATION, ApplicationType.getType(ApplicationType.SIMULATION.toString()));
            // "Review" could pass either by a case-insensitive match or by the fallback; "export"
            // matches no type and can only pass by falling back to REVIEW.
            assertEquals(ApplicationType.REVIEW, ApplicationType.getType("Review"));
            assertEquals(ApplicationType.REVIEW, ApplicationType.getType("export"));
        } finally {
            Locale.setDefault(defaultLocale);
        }
    }

    /**
     * A prototype is mobile as soon as one canvas is not a web canvas, and multi-device when its
     * canvases use two or more devices.
     */
    @Test
    public void deviceFlagsFollowTheCanvases() {
        // One screen on a template, both left on their default device.
        final Template template = new Template("tpl", "Default");
        final Screen phone = new Screen("phone", "Phone", template);
        final EVCProjectModel prototype = new EVCProjectModel("/project/", "Devices");
        prototype.getApiTemplates().add(template);
        prototype.getApiScreens().add(phone);

        // With no device set, neither flag is raised, so the default device counts as web.
        assertFlags(prototype, false, false);
        phone.setDevice(SimulationDevice.IPHONE6);
        // The phone is now on IPHONE6 while the template keeps its default, giving two devices:
        // mobile and multi-device.
        assertFlags(prototype, true, true);
        template.setDevice(SimulationDevice.IPHONE6);
        // Once the template is on IPHONE6 too, only one device remains, so the prototype is mobile
        // but not multi-device; templates count as canvases here.
        assertFlags(prototype, true, false);
        // A prototype with no canvases raises neither flag.
        assertFlags(new EVCProjectModel("/project/", "Empty"), false, false);
    }

    private static void assertFlags(final EVCProjectModel prototype, final boolean mobile, final boolean multiDevice) {
        // Builds a new context on every call, so the flags are read from the canvases as they
        // stand at that point of the test.
        final ApplicationContext context = new ApplicationContext(prototype, false,
                new ReviewPaths("/project/", "/install/", "/out/"), new HashMap<PropertyType, Object>(),
                ApplicationType.REVIEW, false, false);
        assertEquals("mobile", mobile, context.isMobile());
        assertEquals("multi-device", multiDevice, context.isMultiDevice());
    }

    /**
     * The log header centres the prototype's name in dashes (an odd dash before it) and takes a
     * name longer than the dashes whole.
     */
    @Test
    public void logHeaderCentresTheName() throws Exception {
        final String longName = "A prototype whose name is longer than the line of dashes";
        final List<String> lines = new ArrayList<String>();
        // Collects each rendered message; requiresLayout returns false so log4j attaches no
        // layout, and close has nothing to release.
        final AppenderSkeleton appender = new AppenderSkeleton() {
            @Override
            protected void append(final LoggingEvent event) {
                lines.add(event.getRenderedMessage());
            }

            @Override
            public void close() {
            }

            @Override
            public boolean requiresLayout() {
                return false;
            }
        };
        // Saves the logger's settings before changing them. INFO lets the header through, and
        // turning additivity off keeps these messages out of the parent loggers' appenders.
        final Level level = Generator.LOG.getLevel();
        final boolean additive = Generator.LOG.getAdditivity();
        Generator.LOG.setLevel(Level.INFO);
        Generator.LOG.setAdditivity(false);
        Generator.LOG.addAppender(appender);
        try {
            // Each review gets its own project folder and output folder, so the two runs do not
            // share files.
            GeneratorTestSupport.review(GeneratorTestSupport.prototype(folder.newFolder(), "Odd"), folder.newFolder("odd"));
            GeneratorTestSupport.review(GeneratorTestSupport.prototype(folder.newFolder(), longName), folder.newFolder("long"));
        } finally {
            // Runs even when a review throws, so the appender never stays attached to the logger.
            Generator.LOG.removeAppender(appender);
            Generator.LOG.setAdditivity(additive);
            Generator.LOG.setLevel(level);
        }
        // The expected line is 56 characters: the 9-character "-- Odd --" plus 47 dashes, 24
        // before it and 23 after. The odd dash goes in front.
        assertTrue(lines.toString(), lines.contains(dashes(24) + "-- Odd --" + dashes(23)));
        // The long name is itself 56 characters, so with "-- " and " --" it is wider than the line
        // and gets no padding dashes at all.
        assertTrue(lines.toString(), lines.contains("-- " + longName + " --"));
    }

    /**
     * A run of count dashes; a count of zero gives the empty string.
     */
    private static String dashes(final int count) {
        final StringBuilder dashes = new StringBuilder();
        for (int i = 0; i < count; i++) {
            dashes.append('-');
        }
        return dashes.toString();
    }
}
