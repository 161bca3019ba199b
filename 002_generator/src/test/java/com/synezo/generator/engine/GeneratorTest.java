package com.synezo.generator.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.synezo.evc.model.actions.RootComponent;
import com.synezo.evc.model.actions.Screen;
import com.synezo.evc.model.actions.Template;
import com.synezo.evc.model.projects.EVCProjectModel;
import com.synezo.generator.GeneratorTestSupport;
import com.synezo.generator.application.review.ReviewGenerator;
import com.synezo.generator.engine.GeneratorException.ExceptionType;

import java.io.File;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Aborting a generation, and the failures the generator reports.
 */
public class GeneratorTest {

    private static final long TIMEOUT = 10000;

    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    /**
     * A screen whose root holds every controller thread that asks for it while the gate is closed
     * (the host's thread passes), so that a generation is caught running.
     */
    private static final class GatedScreen extends Screen {

        private final Set<Thread> held = Collections.newSetFromMap(new ConcurrentHashMap<Thread, Boolean>());
        private final CountDownLatch reached = new CountDownLatch(1);
        private volatile boolean closed = true;
        private volatile Thread host;

        GatedScreen(final Template template) {
            super("gated", "Gated", template);
        }

        @Override
        public RootComponent getApiRoot() {
            if (closed && Thread.currentThread() != host) {
                held.add(Thread.currentThread());
                reached.countDown();
                while (closed) {
                    try {
                        Thread.sleep(5);
                    } catch (InterruptedException e) {
                        // held until the gate opens or the thread is stopped
                    }
                }
            }
            return super.getApiRoot();
        }
    }

    /** The example prototype with a gated screen, and a review generator writing it into out. */
    private ReviewGenerator gatedReview(final GatedScreen[] gated, final File out) throws Exception {
        final EVCProjectModel prototype = GeneratorTestSupport.prototype(folder.newFolder());
        gated[0] = new GatedScreen((Template) prototype.getApiTemplates().get(0));
        prototype.getApiScreens().add(gated[0]);
        return GeneratorTestSupport.generator(prototype, out);
    }

    /** Runs startGeneration(true) on a thread of its own, the host's, passed by the gate. */
    private static Thread startHost(final ReviewGenerator generator, final GatedScreen gated,
            final AtomicReference<Throwable> failure) {
        final Thread host = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    generator.startGeneration(true);
                } catch (Throwable e) {
                    failure.set(e);
                }
            }
        }, "host");
        gated.host = host;
        host.start();
        return host;
    }

    /**
     * An abort while the controllers run stops them and ends the host's call without an error;
     * the same generator then writes the whole site again. (A first run loads the classes: a
     * thread stopped inside a class initializer would leave that class unusable in this JVM.)
     */
    @Test
    public void abortStopsTheRunAndLeavesTheGeneratorReady() throws Exception {
        final File out = folder.newFolder("out");
        final GatedScreen[] gated = new GatedScreen[1];
        final ReviewGenerator generator = gatedReview(gated, out);
        gated[0].closed = false;
        generator.startGeneration(true);
        gated[0].closed = true;
        final AtomicReference<Throwable> failure = new AtomicReference<Throwable>();
        final Thread host = startHost(generator, gated[0], failure);
        try {
            assertTrue("no controller reached the gated screen", gated[0].reached.await(TIMEOUT, TimeUnit.MILLISECONDS));
            final Set<Thread> caught = new HashSet<Thread>(gated[0].held);
            generator.abortGeneration();
            for (final Thread held : caught) {
                held.join(TIMEOUT);
                assertFalse("a controller was not stopped", held.isAlive());
            }
        } finally {
            // A stop that lands in a getter the template engine calls is reported by the engine
            // as a template error and lost: that controller carries on, through the gate.
            gated[0].closed = false;
        }
        host.join(TIMEOUT);
        assertFalse("the aborted generation still runs", host.isAlive());
        assertNull("the aborted generation failed: " + failure.get(), failure.get());

        for (final File written : new File[] {new File(out, "index.html"), new File(out, "review"), new File(out, "resources")}) {
            deleteTree(written);
        }
        generator.startGeneration(true);
        assertTrue(new File(out, "index.html").isFile());
        for (final String page : new String[] {"screens/home", "screens/cart", "screens/gated", "templates/template1"}) {
            assertTrue(page, new File(out, "review/" + page + ".html").isFile());
        }
        assertNotNull(GeneratorTestSupport.find(new File(out, "resources/screens"), "gated-", ".css"));
        assertNotNull(GeneratorTestSupport.find(new File(out, "resources/screens"), "home-", ".js"));
        assertNotNull(GeneratorTestSupport.find(new File(out, "review/includes"), "include-", ".js"));
        assertTrue(new File(out, "resources/jim/html/blank.html").isFile());
    }

    /**
     * An installation folder without the host's resources fails the post-process as access
     * denied and file not found; a host thread interrupted while it waits for the controllers
     * gets a failed context generation.
     */
    @Test
    public void failuresComeBackWithTheirTypes() throws Exception {
        final EVCProjectModel prototype = GeneratorTestSupport.prototype(folder.newFolder());
        final ReviewGenerator bare = new ReviewGenerator(prototype, GeneratorTestSupport.folder(folder.newFolder("install")),
                GeneratorTestSupport.folder(folder.newFolder("out")), false, TimeZone.getTimeZone("UTC"), Locale.ENGLISH, true);
        try {
            bare.startGeneration(true);
            fail("generated without the host's resources");
        } catch (GeneratorException e) {
            assertEquals(EnumSet.of(ExceptionType.ACCESS_DENIED, ExceptionType.NO_FILE_FOUND),
                    EnumSet.copyOf(e.getExceptionTypes()));
        }

        final GatedScreen[] gated = new GatedScreen[1];
        final ReviewGenerator generator = gatedReview(gated, folder.newFolder("interrupted"));
        final AtomicReference<Throwable> failure = new AtomicReference<Throwable>();
        final Thread host = startHost(generator, gated[0], failure);
        try {
            assertTrue(gated[0].reached.await(TIMEOUT, TimeUnit.MILLISECONDS));
            host.interrupt();
            host.join(TIMEOUT);
        } finally {
            gated[0].closed = false;
        }
        assertTrue(String.valueOf(failure.get()), failure.get() instanceof GeneratorException);
        assertEquals(Collections.singleton(ExceptionType.CONTEXT_GENERATION_FAILED),
                ((GeneratorException) failure.get()).getExceptionTypes());
        for (final Thread held : gated[0].held) {
            held.join(TIMEOUT);
        }
    }

    private static void deleteTree(final File file) {
        final File[] children = file.listFiles();
        if (children != null) {
            for (final File child : children) {
                deleteTree(child);
            }
        }
        file.delete();
    }
}
