/*
 * Builds the single-view simulation application on top of Generator: it supplies fixed property
 * defaults, the context controllers, SimulationPaths and a ReviewPostProcess. The three-argument
 * startGeneration prepares the shared ApplicationContext before handing off to the base
 * generation. It sets the side-panel flag, the initial canvas and a fresh timestamp. It then
 * recomputes the mobile and multi-device flags and points the paths at the prototype's own path
 * and the given output. The paths cast there expects the context to hold the SimulationPaths that
 * getPaths below builds; any other Paths type would throw ClassCastException.
 */
package com.synezo.generator.application.simulation;

import com.synezo.generator.application.ApplicationContext;
import com.synezo.generator.application.ApplicationContext.PropertyType;
import com.synezo.generator.application.review.ReviewPostProcess;
import com.synezo.generator.context.ContextController;
import com.synezo.generator.context.css.CssController;
import com.synezo.generator.context.css.CssControllerIE;
import com.synezo.generator.context.css.CssControllerIE8;
import com.synezo.generator.context.css.CssScaleController;
import com.synezo.generator.context.css.FontController;
import com.synezo.generator.context.data.DataController;
import com.synezo.generator.context.event.EventController;
import com.synezo.generator.context.htmlwidget.HtmlWidgetController;
import com.synezo.generator.context.include.IncludeController;
import com.synezo.generator.context.json.JsonController;
import com.synezo.generator.context.lookup.LookUpController;
import com.synezo.generator.context.mobile.MobileController;
import com.synezo.generator.context.scale.ScaleController;
import com.synezo.generator.context.scenarios.ScenarioController;
import com.synezo.generator.context.view.ViewControllerReview;
import com.synezo.generator.engine.Generator;
import com.synezo.generator.engine.GeneratorException;
import com.synezo.generator.engine.Paths;
import com.synezo.generator.engine.PostProcess;
import com.synezo.prototyper.api.IPrototype;
import com.synezo.prototyper.api.ui.canvas.ICanvas;
import com.synezo.prototyper.api.ui.simulation.SimulationDevice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * SimulationGenerator is the generator for Simulation Application.
 */
public final class SimulationGenerator extends Generator {

    
    
    /**
     * Creates the Simulation Generator.
     *
     * @param prototype Prototype to regenerate.
     * @param installPath Jim installation path.
     * @param outputPath Output where is the prototyle report is generated.
     */
    public SimulationGenerator(final IPrototype prototype, final String installPath, final String outputPath, final boolean online) {
        
        // Positional arguments fix optimize to true and both test and embedFonts to false; only
        // online comes from the caller.
        super(prototype, installPath, outputPath, true, false, online, false);
    }

    /**
     * Creates the Simulation Generator.
     *
     * @param prototype Prototype to regenerate.
     * @param installPath Jim installation path.
     * @param outputPath Output where is the prototyle report is generated.
     */
    public SimulationGenerator(final IPrototype prototype, final String installPath, final String outputPath) {

        // Same as the other constructor, with online fixed to false.
        super(prototype, installPath, outputPath, true, false, false, false);
    }
    
    /**
     * Generates the static application of the Simulation Generator.
     * @param initialCanvas Initial canvas to load.
     * @param outputPath Output where is the prototype report is generated.
     * @throws GeneratorException if there is any exception thrown.
     */
    public void startGeneration(final ICanvas initialCanvas, final String outputPath, final Boolean showSidePanel) throws GeneratorException {
        
        // Replaces the false SHOWSIDEPANEL default from getProperties with the caller's choice, so
        // the context's properties map must accept put.
        getContext().getProperties().put(PropertyType.SHOWSIDEPANEL, showSidePanel);
        getContext().setInitialCanvas(initialCanvas);
        // Refreshes the context timestamp, which the constructor first set, so the value reflects
        // this generation call.
        getContext().setTime();
        
        // Repeats the constructor's mobile check against the prototype as it is now: any canvas
        // whose device is not WEB makes it true. For example, canvases on WEB, WEB and another
        // device stop at the third with true; no canvases leaves false.
        boolean hasMobile=false;
        for(ICanvas apiCanvas : getContext().getPrototype().getApiCanvases()){
            if(!apiCanvas.getApiDevice().equals(SimulationDevice.WEB)){
               hasMobile=true;
               break;
            }
        }
        getContext().setMobile(hasMobile);
        // More than one device counts as multi-device: two devices gives true, one gives false.
        getContext().setMultiDevice(getContext().getPrototype().getApiCanvasDevices().size() > 1);
        ((SimulationPaths) this.getContext().getPaths()).updatePrototypePaths(getContext().getPrototype().getApiPath(),
                                                                              outputPath);
        // Runs last, once the context flags and paths above are in place.
        super.startGeneration();
    }
    
    /**
     * The optimize argument is ignored here; APPENDJS is always false, whereas the review
     * generator passes optimize through.
     */
    @Override
    protected Map<PropertyType, Object> getProperties(final Boolean optimize) {
        
        final Map<PropertyType, Object> properties = new HashMap<PropertyType, Object>();
        
        properties.put(PropertyType.APPENDJS, false);
        properties.put(PropertyType.COMMENTABLE, true);
        properties.put(PropertyType.COMPRESSHTML, false);
        properties.put(PropertyType.SHOWSIDEPANEL, false);
        properties.put(PropertyType.SHOWTOPPANEL, false);
        properties.put(PropertyType.PRETTIFY, false);
  
        return properties;
    }
    
    @Override
    protected List<ContextController> getContextControllers(final ApplicationContext context) {
        
        // The 7 is only an initial capacity; the list ends up holding 15 controllers.
        final List<ContextController> controllers = new ArrayList<ContextController>(7);

        controllers.add(new CssController(context));
        controllers.add(new CssControllerIE(context));
        controllers.add(new CssControllerIE8(context));
        controllers.add(new CssScaleController(context));
        controllers.add(new ScaleController(context));
        controllers.add(new FontController(context));
        controllers.add(new DataController(context));
        controllers.add(new EventController(context));
        controllers.add(new HtmlWidgetController(context));
        controllers.add(new JsonController(context));
        controllers.add(new LookUpController(context));
        controllers.add(new IncludeController(context));
        // Uses the same review view controller; unlike ReviewGenerator, this list has no
        // ExternalToolsController.
        controllers.add(new ViewControllerReview(context));
        controllers.add(new MobileController(context));
        controllers.add(new ScenarioController(context,isOnline()));
           
        return controllers;
    }
    
    @Override
    protected ApplicationContext.ApplicationType getType() {
        
        return ApplicationContext.ApplicationType.SIMULATION;
    }

    @Override
    protected Paths getPaths(final String projectPath, final String installPath, final String outputPath) {
        
        return new SimulationPaths(projectPath, installPath, outputPath);
    }
    
    @Override
    protected PostProcess buildPostProcess (final ApplicationContext context) {
        
        // Passes a literal true for optimize rather than context.getOptimize(); both constructors
        // also set the context's optimize to true.
        return new ReviewPostProcess(context.getPrototype(), true, context.getPaths(), isOnline(), context.getEmbedFonts());
    }
}
