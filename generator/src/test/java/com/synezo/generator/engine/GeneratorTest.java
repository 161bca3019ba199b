package com.synezo.generator.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.LockSupport;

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
     * A screen whose root holds every controller thread that asks for it while the gate is closed,
     * or fails it while the screen is broken (the host's thread passes), so that a generation is
     * caught running or fails.
     */
    private static final class GatedScreen extends Screen {

        private final Set<Thread> held = Collections.newSetFromMap(new ConcurrentHashMap<Thread, Boolean>());
        private final CountDownLatch reached = new CountDownLatch(1);
        private volatile boolean closed = true;
        private volatile boolean broken;
        private volatile Thread host;

        GatedScreen(final Template template) {
            super("gated", "Gated", template);
        }

        @Override
        public RootComponent getApiRoot() {
            if (broken && Thread.currentThread() != host) {
                throw new IllegalStateException("broken");
            }
            if (closed && Thread.currentThread() != host) {
                held.add(Thread.currentThread());
                reached.countDown();
                while (closed) {
                    try {
                        Thread.sleep(1);
                    } catch (InterruptedException e) {
                        // held until the gate opens or the thread is stopped
                    }
                }
            }
            return super.getApiRoot();
        }
    }

    /** Adds a gated screen to a prototype, as its first canvas, and returns it. */
    private static GatedScreen gate(final EVCProjectModel prototype) {
        final GatedScreen gated = new GatedScreen((Template) prototype.getApiTemplates().get(0));
        prototype.getApiScreens().add(0, gated);
        return gated;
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
     * the same generator then writes the same files as a fresh export, wherever in its first run
     * the abort landed: at the gated screen, the first canvas, or at one of many moments after
     * the gate opens. (The fresh export loads the classes: a thread stopped inside a class
     * initializer would leave that class unusable in this JVM.)
     */
    @Test
    public void abortStopsTheRunAndLeavesTheGeneratorReady() throws Exception {
        final EVCProjectModel prototype = GeneratorTestSupport.prototype(folder.newFolder());
        final GatedScreen gated = gate(prototype);
        final File out = folder.newFolder("out");
        gated.closed = false;
        GeneratorTestSupport.review(prototype, out);
        final Map<String, String> fresh = written(out, out, new TreeMap<String, String>());
        for (int moment = 0; moment <= 30; moment++) {
            gated.held.clear();
            gated.closed = true;
            final ReviewGenerator generator = GeneratorTestSupport.generator(prototype, out);
            final AtomicReference<Throwable> failure = new AtomicReference<Throwable>();
            final Thread host = startHost(generator, gated, failure);
            try {
                while (gated.held.isEmpty() && host.isAlive()) {
                    Thread.sleep(1);
                }
                Thread.sleep(10);
                final Set<Thread> caught = new HashSet<Thread>(gated.held);
                assertFalse("no controller reached the gated screen", caught.isEmpty());
                if (moment > 0) {
                    gated.closed = false;
                    LockSupport.parkNanos(moment * 250000L);
                    generator.abortGeneration();
                } else {
                    generator.abortGeneration();
                    for (final Thread held : caught) {
                        held.join(TIMEOUT);
                        assertFalse("a controller was not stopped", held.isAlive());
                    }
                }
            } finally {
                // A stop that lands in a getter the template engine calls is reported by the engine
                // as a template error and lost: that controller carries on, through the gate.
                gated.closed = false;
            }
            host.join(TIMEOUT);
            assertFalse("the aborted generation still runs", host.isAlive());
            assertNull("the aborted generation failed: " + failure.get(), failure.get());
            for (final File written : out.listFiles()) {
                deleteTree(written);
            }
            generator.startGeneration(true);
            assertEquals("after an abort at moment " + moment, fresh, written(out, out, new TreeMap<String, String>()));
        }
    }

    /** The files of a folder by path, each with its text, the generation time masked. */
    private static Map<String, String> written(final File root, final File file, final Map<String, String> files) throws Exception {
        final File[] children = file.listFiles();
        if (children == null) {
            files.put(root.toURI().relativize(file.toURI()).getPath().replaceAll("\\d{13}", "<t>"),
                    GeneratorTestSupport.read(file).replaceAll("\\d{13}", "<t>"));
        } else {
            for (final File child : children) {
                written(root, child, files);
            }
        }
        return files;
    }

    /**
     * An installation folder without the host's resources fails the post-process as access
     * denied and file not found; a controller that fails with an unchecked exception, and a host
     * thread interrupted while it waits for the controllers, get a failed context generation.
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

        final GatedScreen gated = gate(prototype);
        final ReviewGenerator failing = GeneratorTestSupport.generator(prototype, folder.newFolder("failing"));
        gated.closed = false;
        gated.broken = true;
        final AtomicReference<Throwable> unchecked = new AtomicReference<Throwable>();
        startHost(failing, gated, unchecked).join(TIMEOUT);
        assertTrue(String.valueOf(unchecked.get()), unchecked.get() instanceof GeneratorException);
        assertEquals(Collections.singleton(ExceptionType.CONTEXT_GENERATION_FAILED),
                ((GeneratorException) unchecked.get()).getExceptionTypes());
        assertTrue(unchecked.get().getCause() instanceof IllegalStateException);
        gated.broken = false;
        gated.closed = true;

        final ReviewGenerator generator = GeneratorTestSupport.generator(prototype, folder.newFolder("interrupted"));
        final AtomicReference<Throwable> failure = new AtomicReference<Throwable>();
        final Thread host = startHost(generator, gated, failure);
        try {
            assertTrue(gated.reached.await(TIMEOUT, TimeUnit.MILLISECONDS));
            host.interrupt();
            host.join(TIMEOUT);
        } finally {
            gated.closed = false;
        }
        assertTrue(String.valueOf(failure.get()), failure.get() instanceof GeneratorException);
        assertEquals(Collections.singleton(ExceptionType.CONTEXT_GENERATION_FAILED),
                ((GeneratorException) failure.get()).getExceptionTypes());
        for (final Thread held : gated.held) {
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
