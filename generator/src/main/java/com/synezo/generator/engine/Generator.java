package com.synezo.generator.engine;

import com.synezo.evc.model.actions.AbstractCanvas;
import com.synezo.evc.model.actions.Cell;
import com.synezo.generator.application.ApplicationContext;
import com.synezo.generator.context.ContextController;
import com.synezo.prototyper.api.IPrototype;
import com.synezo.prototyper.api.ui.canvas.ICanvas;
import com.synezo.prototyper.api.ui.component.ICellContainer;
import com.synezo.util.datamanage.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;

/**
 * The generator is a collection of controllers that populate contexts and call
 * the view engine.
 *
 */
public abstract class Generator {

    /**
     * log file
     */
    public static final Logger LOG = Logger.getLogger("com.synezo.generator");

    /** dashes */
    private static final String DASHES = "--------------------------------------------------";

    /**
     * list of generators
     */
    private final transient List<ParallelGenerator> generators;

    /**
     * list of generators that threw some exception
     */
    private final transient Map<Thread, GeneratorException> threadExceptions;

    /**
     * root context
     */
    private final transient ApplicationContext context;

    /**
     * post processor
     */
    private final transient PostProcess postProcessor;

    /**
     * context controllers
     */
    private final transient List<ContextController> controllers;

    /**
     * Whether the prototype is to be generated for online or offline use
     */
    private final transient boolean online;

    /**
     * Set of options related to the generation of the prototype
     */
    public enum USER_TYPE {
        /**
         * ViewControllerReview maps FREE_BANNER to user type "FREE" and adds showBanner for every
         * value except NO_BANNER.
         */
        TRIAL_BANNER,
        FREE_BANNER,
        NO_BANNER
    }

    /**
     * constructor
     *
     * @param prototype
     *            the prototype to generate
     * @param installPath
     *            the installation path
     * @param outputPath
     *            the output path
     * @param optimize
     *            optimize the generation
     * @param test
     *            whether the generator is run in test mode or not
     * @param online
     *            whether the generation is intended for online use or not
     * @param embedFonts
     *            embed the fonts to the output file
     */
    public Generator(final IPrototype prototype, final String installPath,
            final String outputPath, final Boolean optimize, final Boolean test,
            final Boolean online, final Boolean embedFonts) {
        this.online = online;
        // These are created before the context and the abstract hooks run, so they are never null.
        generators = new ArrayList<ParallelGenerator>();
        threadExceptions = new ConcurrentHashMap<Thread, GeneratorException>();

        // create the context
        context = new ApplicationContext(prototype, optimize,
                getPaths(prototype.getApiPath(), installPath, outputPath),
                getProperties(optimize), getType(), embedFonts, test);
        // getPaths, getProperties, getType, buildPostProcess and getContextControllers are all
        // called from this constructor. That happens before any subclass field initializer or
        // constructor body has run, so overrides must not rely on subclass state.
        postProcessor = buildPostProcess(context);
        // The controller list is fixed here; every generate() call starts one new thread per
        // controller.
        controllers = getContextControllers(context);
    }

    // ------------------------------------------------------
    // Abstract methods and "getters" that need to be implemented on each
    // child class
    // ------------------------------------------------------

    /**
     * returns the included properties for each generator different value
     *
     * @param optimize
     *            whether css validation and compression should take place
     * @return hash
     */
    protected abstract Map<ApplicationContext.PropertyType, Object> getProperties(Boolean optimize);

    /**
     * returns the defined application type depending on generator
     *
     * @return Application type
     */
    protected abstract ApplicationContext.ApplicationType getType();

    /**
     * the context controllers for the different generators
     *
     * @param context
     *            root context
     * @return list of context controllers
     */
    protected abstract List<ContextController> getContextControllers(ApplicationContext context);

    /**
     * Gets the path of all the files for each generator
     *
     * @param projectPath
     *            - the path of the project file
     * @param installPath
     *            - the installation path
     * @param outputPath
     *            - the path to the html generation
     * @return paths for the files
     */
    protected abstract Paths getPaths(final String projectPath, final String installPath,
                                      final String outputPath);

    /**
     * PostProcess is a piece of code that is executed after generation is done.
     *
     * @param context
     *            the context
     * @return the PostProcess of this application context
     */
    protected abstract PostProcess buildPostProcess(final ApplicationContext context);

    // ------------------------------------------------------
    // Generation methods
    // ------------------------------------------------------

    /**
     * abort generation
     */
    public final synchronized void abortGeneration() {
        // Threads that already finished are left as they are. The list is left to the running
        // generate(), which is still iterating it and empties it in its finally block. Holding
        // the lock, an abort waits until generate() has started all its threads.
        for (ParallelGenerator thread : generators) {
            if (thread.isAlive()) {
                thread.interrupt();
                thread.stop();
                thread = null;
            }
        }

        // System.gc is only a request to the JVM; it frees nothing by itself.
        System.gc();
        LOG.info("generation aborted by user");
    }

    /**
     * generates the output
     *
     * @throws GeneratorException
     *             an exception ocurred during generation
     */
    public void startGeneration() throws GeneratorException {
        // Only GeneratorException is logged here before being rethrown. Unchecked exceptions pass
        // through unlogged and without the timing line.
        try {
            final long startTime = System.currentTimeMillis();

            // log the header
            logHeader(context.getPrototype().getApiName());

            // log the params
            logParams();

            // generate the different code blocks
            generate();

            // run the post processors
            postProcess(context);

            final long endTime = System.currentTimeMillis();
            LOG.info("generation took " + (endTime - startTime) + "ms\n");
        }
        catch (final GeneratorException e) {
            LOG.error("generation failed", e);
            throw e;
        }
    }

    /**
     * returns whether the prototype is to be generated for online use or not
     *
     * @return whether the prototype is to be generated for online use or not
     */
    public boolean isOnline() {
        return online;
    }

    /**
     * returns the context
     *
     * @return context
     */
    protected final ApplicationContext getContext() {
        return context;
    }

    // ------------------------------------------------------
    // Helper methods
    // ------------------------------------------------------

    /**
     * generate the different code blocks
     *
     * @throws GeneratorException
     *             an exception ocurred during generation
     */
    private final void generate() throws GeneratorException {
        try {
            // run each generator in it's own thread
            synchronized (this) {
                for (final ContextController controller : controllers) {
                    // All threads are started before any is joined, so controllers run
                    // concurrently and must not depend on each other's output.
                    final ParallelGenerator generator = new ParallelGenerator(controller);
                    generators.add(generator);
                    generator.start();
                }
            }

            // wait for all the threads to finish
            GeneratorException failure = null;
            for (final ParallelGenerator generator : generators) {
                try {
                    // Threads are joined in start order. The first recorded failure found in that
                    // order is thrown once every thread has ended.
                    generator.join();
                }
                catch (InterruptedException ie) {
                    // An interrupt of the waiting thread becomes a CONTEXT_GENERATION_FAILED
                    // error.
                    throw new GeneratorException(ie,
                            GeneratorException.ExceptionType.CONTEXT_GENERATION_FAILED);
                }

                // The map is keyed by the worker thread itself. join() makes that thread's put
                // visible here.
                final GeneratorException excpt = threadExceptions.get(generator);
                if (excpt != null && failure == null) {
                    failure = excpt;
                }
            }
            if (failure != null) {
                throw failure;
            }
        }
        finally {
            // clean-up the event model:
            List<Class<Cell>> cellFilter = new ArrayList<Class<Cell>>();
            // Runs on success and on failure, removing registered events from every Cell
            // descendant and from each canvas. Every canvas must be an AbstractCanvas for the
            // cast.
            cellFilter.add(Cell.class);
            for (final ICanvas iCanvas : context.getPrototype().getApiCanvases()) {
                AbstractCanvas canvas = (AbstractCanvas) iCanvas;
                for (final ICellContainer cell : Utils.getDescendantsByClass(canvas, cellFilter)) {
                    ((Cell) cell).getCellEventFirer().removeEvents();
                }
                canvas.getEventFirer().removeEvents();
            }

            // we want to free memory by removing references kept in the
            // generators.
            clearCache();
        }
    }

    /**
     * clears some parts of the heap
     */
    private final synchronized void clearCache() {
        // Dropping the thread and exception references lets a later startGeneration begin with
        // empty collections.
        generators.clear();
        threadExceptions.clear();
    }

    /**
     * post process
     *
     * @param context
     *            the current context
     * @throws GeneratorException
     */
    private final void postProcess(final ApplicationContext context) throws GeneratorException {
        // A subclass may return null from buildPostProcess to skip post-processing.
        if (postProcessor != null) {
            postProcessor.execute(context);
        }
    }

    /**
     * helper class to make the different context generations possible
     */
    private final class ParallelGenerator extends Thread {

        /**
         * controller of the context
         */
        private final transient ContextController controller;

        /**
         * creates a ParallelGenerator
         *
         * @param controller
         *            the controller of the context
         */
        public ParallelGenerator(final ContextController controller) {
            super();
            this.controller = controller;
        }

        @Override
        public void run() {
            try {
                // An unchecked exception is recorded as a failed context generation.
                controller.generate();
            }
            catch (final GeneratorException e) {
                threadExceptions.put(this, e);
            }
            catch (final RuntimeException e) {
                threadExceptions.put(this, new GeneratorException(e, GeneratorException.ExceptionType.CONTEXT_GENERATION_FAILED));
            }
        }

        @Override
        public void interrupt() {
            super.interrupt();
        }
    }

    /**
     * set the user type
     */
    public void setUserType (USER_TYPE userType) {
        // Controllers read the user type from the shared context while generating, so it has to be
        // set before startGeneration.
        context.setUserType(userType);
    }
    
    /**
     * generates the log header
     *
     * @param projectName
     *            the project name
     */
    private final void logHeader(String projectName) {
        // Centres the name within the dash run; an odd leftover dash goes to the prefix. Example:
        // if DASHES is 45 characters longer than the name, the result has 23 dashes before and 22
        // after. When the name is at least as long as DASHES, both sides get none.
        final double length = (DASHES.length() - projectName.length()) / 2d;
        final Integer prefixLength = Math.max((int) Math.ceil(length), 0);
        final Integer suffixLength = Math.max((int) Math.floor(length), 0);
        final StringBuilder header = new StringBuilder();
        header.append(DASHES.substring(0, prefixLength));
        header.append("-- ");
        header.append(projectName);
        header.append(" --");
        header.append(DASHES.substring(0, suffixLength));
        LOG.info(header);
    }

    /**
     * generates the log parameters
     */
    private final void logParams() {
        final StringBuilder params = new StringBuilder();
        params.append(getType());
        params.append(": [installPath=");
        params.append(context.getPaths().install);
        params.append(", outputPath=");
        params.append(context.getPaths().output);
        params.append(", optimize=");
        params.append(context.getOptimize());
        params.append("]");
        LOG.info(params);
    }
}
