package com.synezo.generator.context.externaltools;

import com.synezo.generator.application.ApplicationContext;
import com.synezo.generator.context.ContextController;
import com.synezo.generator.engine.GeneratorException;
import com.synezo.generator.engine.Paths;
import com.synezo.generator.engine.attributerenderer.StringRenderer;
import com.synezo.prototyper.api.ui.canvas.ICanvas;

import java.util.ArrayList;
import java.util.List;

import org.stringtemplate.v4.ST;

/**
 * External tools controller (review only): writes "resources/external_tools.js", which describes
 * the export to tools outside the review pages. Its name has no generation time, so a tool finds
 * it at the same URL after every generation; from it the tool reads the prototype's name, the
 * generation time that names the other generated files, and the generable canvases with the URLs
 * of their pages.
 */
public class ExternalToolsController extends ContextController {

    /** Group template URL. */
    private static final String GROUP_URL = "com/synezo/generator/context/externaltools/ExternalTools.stg"; //$NON-NLS-1$
    /** Template name. */
    private static final String TEMPLATE = "ExternalTools"; //$NON-NLS-1$
    /** Prototype name. */
    private static final String NAME = "name"; //$NON-NLS-1$
    /** Generation time. */
    private static final String TIME = "time"; //$NON-NLS-1$
    /** Canvases. */
    private static final String CANVASES = "canvases"; //$NON-NLS-1$

    /**
     * Constructor.
     *
     * @param newContext
     *          Application context
     */
    public ExternalToolsController(final ApplicationContext newContext) {
        super(newContext);
        // The template writes names as JSON string literals (format="json").
        this.group.registerRenderer(String.class, new StringRenderer());
    }

    @Override
    protected String getGroupURL() {
        return GROUP_URL;
    }

    @Override
    public void generate() throws GeneratorException {
        final List<ModelExternalCanvas> canvases = new ArrayList<ModelExternalCanvas>();
        for (ICanvas canvas : this.getGenerableCanvases()) {
            final ModelExternalCanvas model = new ModelExternalCanvas();
            model.id = canvas.getApiId();
            model.name = canvas.getApiName();
            model.url = Paths.getCanvasURL(canvas);
            canvases.add(model);
        }

        final ST template = this.group.getInstanceOf(TEMPLATE);
        template.add(NAME, this.prototype.getApiName());
        template.add(TIME, this.applicationContext.getTime());
        template.add(CANVASES, canvases);
        this.outputEngine.write(Paths.getExternalToolsScriptOutput(this.paths.output, this.applicationContext.getTime()), template,
                this.strategy);
    }

}
