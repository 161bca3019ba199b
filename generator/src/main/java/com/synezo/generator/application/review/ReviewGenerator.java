package com.synezo.generator.application.review;

import com.synezo.generator.application.ApplicationContext;
import com.synezo.generator.application.ApplicationContext.PropertyType;
import com.synezo.generator.context.ContextController;
import com.synezo.generator.context.css.CssController;
import com.synezo.generator.context.css.CssControllerIE;
import com.synezo.generator.context.css.CssControllerIE8;
import com.synezo.generator.context.css.CssScaleController;
import com.synezo.generator.context.css.FontController;
import com.synezo.generator.context.data.DataController;
import com.synezo.generator.context.event.EventController;
import com.synezo.generator.context.externaltools.ExternalToolsController;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * ReviewGenerator is the generator of Review Application.
 */
public final class ReviewGenerator extends Generator {

    /**
     * Builds the Review Application generator.
     * 
     * @param prototype Prototype to regenerate.
     * @param installPath Jim installation path.
     * @param outputPath Output where is the prototyle report is generated.
     * @param optimize Flag to decide whether to execute the optimization process of the HTML.
     * @param timezone Time zone.
     * @param locale Locale.
     * @param test Test flag.
     */
    public ReviewGenerator(final IPrototype prototype,
                           final String installPath,
                           final String outputPath,
                           final Boolean optimize, 
                           final TimeZone timezone, 
                           final Locale locale,
                           final Boolean test,
                           final boolean online,
                           final Boolean embedFonts){
        
        // The time zone and locale are set after super, replacing the JVM defaults the context
        // captured when it was built.
        super(prototype, installPath, outputPath, optimize, test, online, embedFonts);
        getContext().setTimeZone(timezone);
        getContext().setLocale(locale);
    }


        /**
         * Builds the Review Application generator.
         *
         * @param prototype Prototype to regenerate.
         * @param installPath Jim installation path.
         * @param outputPath Output where is the prototyle report is generated.
         * @param optimize Flag to decide whether to execute the optimization process of the HTML.
         * @param timezone Time zone.
         * @param locale Locale.
         * @param test Test flag.
         */
        public ReviewGenerator(final IPrototype prototype,
                               final String installPath,
                               final String outputPath,
                               final Boolean optimize,
                               final TimeZone timezone,
                               final Locale locale,
                               final Boolean test,
                               final boolean online){

            // Delegates with embedFonts fixed to true.
            this(prototype, installPath, outputPath, optimize, timezone, locale,test, online, true);
        }
    
   /**
     * Builds the Review Application generator.
     * @param prototype Prototype to regenerate.
     * @param installPath Jim installation path.
     * @param outputPath Output where is the prototyle report is generated.
     * @param optimize Flag to decide whether to execute the optimization process of the HTML.
     * @param timezone Time zone.
     * @param locale Locale.
     * @param test Test flag.
     */
    public ReviewGenerator(final IPrototype prototype, 
                           final String installPath, 
                           final String outputPath,
                           final Boolean optimize, 
                           final TimeZone timezone, 
                           final Locale locale,
                           final Boolean test){
        
        // This overload fixes online to false and embedFonts to true.
        super(prototype, installPath, outputPath, optimize, test, false, true);
        getContext().setTimeZone(timezone);
        getContext().setLocale(locale);
    }


    /**
     * Generates the static application of the Review Generator based on test script.
     * @param testScript Test script. 
     * @throws GeneratorException if there is any exception thrown.
     */
    public void startGeneration(final TestScript testScript) throws GeneratorException {
        
        // The script is stored in the context before generation starts, so it is present for the
        // run. Generation then always runs with the side panel hidden.
        getContext().setTestScript(testScript);
        startGeneration(false);
    }
    
    /**
     * Generates the static application of the Review Generator based on Advanced Tools configuration.
     * @param showSidePanel Decides if the side panel of discussions is displayed.
     * @throws GeneratorException if there is any exception thrown.
     */
    public void startGeneration(final Boolean showSidePanel) throws GeneratorException {
        
        // Written into the context's property map before the generation starts, overriding the
        // SHOWSIDEPANEL default of true set in getProperties. This relies on that map being
        // mutable.
        getContext().getProperties().put(PropertyType.SHOWSIDEPANEL, showSidePanel);
        // As in the simulation, every run gets its own timestamp: the scripts are appended to, so
        // a second run under the first run's names would write each script twice.
        getContext().setTime();
        super.startGeneration();
    }
    
    /**
     * Generates the file with the Json data of the comment system annotated in
     * the Prototype.
     * @throws GeneratorException if there is any exception thrown.
     */
    public void createCommentJSON() throws GeneratorException {
        
        // Runs a JsonController on its own against the current context, outside the controller
        // list used by startGeneration.
        final JsonController controller = new JsonController(getContext());
        controller.generate();
    }

    @Override
    protected Map<PropertyType, Object> getProperties(final Boolean optimize) {
        
        // A new HashMap is built on each call, and it stays mutable so that startGeneration can
        // overwrite entries.
        final Map<PropertyType, Object> properties = new HashMap<PropertyType, Object>();
        
        // APPENDJS follows the optimize flag. The review defaults show the side panel, hide the
        // top panel, prettify CSS and leave HTML uncompressed.
        properties.put(PropertyType.APPENDJS, optimize);
        properties.put(PropertyType.COMMENTABLE, true);
        properties.put(PropertyType.COMPRESSHTML, false);
        properties.put(PropertyType.SHOWSIDEPANEL, true);
        properties.put(PropertyType.SHOWTOPPANEL, false);
        properties.put(PropertyType.PRETTIFY, true);
        
        return properties;
    }
    
    @Override
    protected List<ContextController> getContextControllers(final ApplicationContext context) {
        
        // 8 is only the initial capacity. The list grows to hold the 16 controllers added below.
        final List<ContextController> controllers = new ArrayList<ContextController>(8);
        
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
        controllers.add(new ViewControllerReview(context));
        controllers.add(new MobileController(context));
        // ExternalToolsController is in the review list but not in the simulation list.
        controllers.add(new ExternalToolsController(context));
        // The scenario controller is the only controller here that receives the online flag.
        controllers.add(new ScenarioController(context,isOnline()));
        
        return controllers;
    }
    
    @Override
    protected ApplicationContext.ApplicationType getType() {
        
        return ApplicationContext.ApplicationType.REVIEW;
    }
    
    @Override
    protected Paths getPaths(final String projectPath, final String installPath, final String outputPath) {
        
        return new ReviewPaths(projectPath, installPath, outputPath);
    }
    
    @Override
    protected PostProcess buildPostProcess(final ApplicationContext context) {
        
        // The post-process takes its optimize and embedFonts flags from the context.
        return new ReviewPostProcess(context.getPrototype(), context.getOptimize(), context.getPaths(), isOnline(), context.getEmbedFonts());
    }
}
