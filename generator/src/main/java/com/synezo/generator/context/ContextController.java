/*
 * Base class for code generators that render prototype canvases through a StringTemplate group.
 * The constructor reads the prototype, paths and optimize flag from the application context. It
 * then loads the group named by the subclass's getGroupURL and picks the output strategy.
 * Subclasses supply the group URL and the generate step. Template errors go to a listener that
 * logs them rather than throwing.
 */
package com.synezo.generator.context;

import com.synezo.generator.application.ApplicationContext;
import com.synezo.generator.engine.Generator;
import com.synezo.generator.engine.GeneratorException;
import com.synezo.generator.engine.Paths;
import com.synezo.generator.engine.output.OutputEngine;
import com.synezo.generator.engine.output.OutputStrategy;
import com.synezo.generator.engine.output.StandardStrategy;
import com.synezo.prototyper.api.IPrototype;
import com.synezo.prototyper.api.ui.canvas.ICanvas;

import java.util.ArrayList;
import java.util.List;

import org.stringtemplate.v4.STErrorListener;
import org.stringtemplate.v4.STGroup;
import org.stringtemplate.v4.STGroupFile;
import org.stringtemplate.v4.misc.STMessage;

public abstract class ContextController
{

    protected final transient ApplicationContext applicationContext;
    protected final transient OutputEngine outputEngine;
    protected final transient IPrototype prototype;
    protected final transient Paths paths;
    protected final transient Boolean optimize;
    protected final transient STGroup group;
    protected transient OutputStrategy strategy;
    /**
     * Builds the controller from the given application context.
     */
    public ContextController(ApplicationContext applicationContext)
    {
        this.applicationContext = applicationContext;
        this.outputEngine = new OutputEngine();

        this.prototype = applicationContext.getPrototype();
        this.paths = applicationContext.getPaths();
        this.optimize = applicationContext.getOptimize();

        // Both initGroup and getOutputStrategy run during this constructor, before any subclass
        // constructor body, so their overrides must not rely on subclass fields.
        this.group = initGroup();
        this.strategy = getOutputStrategy();
    }

    /**
     * An empty string means no template group, leaving group null; a null return would throw in
     * initGroup.
     */
    protected abstract String getGroupURL();

    public abstract void generate() throws GeneratorException;

    protected OutputStrategy getOutputStrategy()
    {
        Object prettifyProperty = this.applicationContext.getProperties().get(ApplicationContext.PropertyType.PRETTIFY);
        // A missing or non-Boolean PRETTIFY property counts as true, so output is prettified by
        // default.
        Boolean prettify = (prettifyProperty instanceof Boolean) ? (Boolean) prettifyProperty : true;
        return new StandardStrategy(prettify);
    }

    /**
     * With an initial canvas, returns every API canvas plus that canvas. With a filtered
     * simulation, returns the chosen screens followed by all templates and masters. Otherwise it
     * returns the prototype's canvas list as is, not a new list.
     */
    protected List<ICanvas> getGenerableCanvases()
    {
        if (applicationContext.getInitialCanvas() != null)
        {
            List<ICanvas> canvasList = new ArrayList<ICanvas>();
            canvasList.addAll(prototype.getApiCanvases());

            // The check keeps the initial canvas from being listed twice when it is already one of
            // the API canvases.
            if (!canvasList.contains(applicationContext.getInitialCanvas()))
            {
                canvasList.add(applicationContext.getInitialCanvas());
            }
            return canvasList;
        }
        else if (prototype.getApiSimulationSettings().isApiSimulationFiltered())
        {
            List<ICanvas> canvasList = new ArrayList<ICanvas>();
            canvasList.addAll(prototype.getApiSimulationSettings().getApiScreenList());
            canvasList.addAll(prototype.getApiTemplates());
            canvasList.addAll(prototype.getApiMasters());
            return canvasList;
        }
        return prototype.getApiCanvases();
    }

    private STGroup initGroup()
    {
        STGroup stGroup = null;
        String groupURL = getGroupURL();
        if (groupURL.length() > 0)
        {
            // Templates in this group use '$' as both start and stop delimiter, e.g. $name$.
            stGroup = new STGroupFile(groupURL, '$', '$');
            stGroup.setListener(new STGenerationErrorListener());
            // Loaded here, in the thread that makes the controller, and not at the first template
            // a generation asks for: an abort that stopped the load would leave the group with
            // some of its templates for every later run.
            stGroup.load();
        }
        return stGroup;
    }

    /**
     * Error listener for '.st' template files processing.
     */
    private class STGenerationErrorListener implements STErrorListener
    {

        @Override
        public void compileTimeError(STMessage msg)
        {
            log(msg);
        }

        @Override
        public void runTimeError(STMessage msg)
        {
            // The cause is detached only while the text is built and logged, then put back on the
            // message.
            Throwable cause = msg.cause;
            msg.cause = null;
            log(msg);
            msg.cause = cause;
        }

        @Override
        public void IOError(STMessage msg)
        {
            log(msg);
        }

        @Override
        public void internalError(STMessage msg)
        {
            log(msg);
        }

        /**
         * Logs the template compilation message.
         *
         * @param msg The template compilation message.
         */
        private void log(STMessage msg)
        {
            // Every callback ends here, so template errors are logged at error level and never
            // stop generation.
            Generator.LOG.error(msg.toString());
        }
    }

}
