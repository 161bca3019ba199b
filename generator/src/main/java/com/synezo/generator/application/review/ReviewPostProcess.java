package com.synezo.generator.application.review;

import com.synezo.evc.model.actions.WidgetCanvas;
import com.synezo.evc.model.files.EVCFileHandler;
import com.synezo.evc.model.projects.EVCProjectModel;
import com.synezo.evc.model.projects.EVCProjectModel.ResourceFilter;
import com.synezo.generator.application.ApplicationContext;
import com.synezo.generator.engine.Paths;
import com.synezo.generator.engine.PostProcess;
import com.synezo.prototyper.api.IPrototype;

import java.util.Arrays;
import java.util.List;

/**
 * ReviewPostProcess defines the Post Process of the Review Application.
 */
public final class ReviewPostProcess extends PostProcess {

    /**
     * Builds the PostProcess for Review Application.
     * 
     * @param prototype Prototype to regenerate.
     * @param optimize Flag to decide whether to execute the optimization process of the HTML.
     * @param paths Path information for the ZIP generation.
     */
    public ReviewPostProcess(final IPrototype prototype,
                             final Boolean optimize,
                             final Paths paths,
                             final boolean isOnline,
                             final boolean embedFonts) {
        
        super(prototype, optimize, paths, isOnline, embedFonts);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    protected List<EVCFileHandler<?>> getResources(final ApplicationContext context) {

        // The prototype must be an EVCProjectModel, or the cast throws ClassCastException. Only UI
        // and COMMENT resources are collected.
        final List<EVCFileHandler<?>> listResources =  ((EVCProjectModel) prototype).getResources(Arrays.asList(ResourceFilter.UI, ResourceFilter.COMMENT));

        // A null context, or an initial canvas that is null or not a WidgetCanvas, leaves just the
        // project resources.
        if (context != null && context.getInitialCanvas() instanceof WidgetCanvas) {
            final WidgetCanvas widget = (WidgetCanvas) context.getInitialCanvas();
            // addAll relies on the list returned above being modifiable.
            listResources.addAll(widget.getResources(true));
        }

        return listResources;
    }
}
