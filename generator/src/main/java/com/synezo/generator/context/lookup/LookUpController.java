/*
 * Writes one JavaScript output holding the generable canvases and the prototype's scenarios,
 * rendered through the LookUp template. getOutputStrategy reads the prettify and append-JS
 * properties, builds the JavaScript strategy and stores the append flag. generate then uses that
 * flag to choose between the prototype script path and a separate lookup file, so
 * getOutputStrategy must run before generate.
 */
package com.synezo.generator.context.lookup;

import com.synezo.generator.application.ApplicationContext;
import com.synezo.generator.application.review.ReviewPaths;
import com.synezo.generator.context.ContextController;
import com.synezo.generator.engine.GeneratorException;
import com.synezo.generator.engine.Paths;
import com.synezo.generator.engine.attributerenderer.StringRenderer;
import com.synezo.generator.engine.output.JavaScriptStrategy;
import com.synezo.generator.engine.output.OutputStrategy;
import com.synezo.prototyper.api.ui.canvas.ICanvas;

import org.stringtemplate.v4.ST;

/**
 * LookUp controller.
 *
 */
public class LookUpController extends ContextController {

  /** Group template URL. */
  private static final String GROUP_URL = "com/synezo/generator/context/lookup/LookUp.stg"; //$NON-NLS-1$
  /** Template name. */
  private static final String TEMPLATE = "LookUp"; //$NON-NLS-1$
  /** Canvases. */
  private static final String CANVASES = "canvases"; //$NON-NLS-1$
  /** Scenarios. */
  private final static String SCENARIOS = "scenarios"; //$NON-NLS-1$

  /** Whether the output is appended to the prototype script. */
  private transient Boolean append;

  /**
   * Constructor.
   *
   * @param newContext
   *          Application context
   */
  public LookUpController(final ApplicationContext newContext) {
    super(newContext);
    final StringRenderer renderer = new StringRenderer();
    // One StringRenderer serves both plain strings and, through the lambda below, canvas URLs, so
    // both are formatted the same way.
    this.group.registerRenderer(String.class, renderer);
    // A canvas renders as the URL of its page, e.g. "screens/home": the API tells the template no
    // canvas kind, and the kind gives the folder.
    this.group.registerRenderer(ICanvas.class, (canvas, format, locale) -> renderer.toString(Paths.getCanvasURL(canvas), format, locale));
  }

  @Override
  protected String getGroupURL() {
    return GROUP_URL;
  }

  @Override
  protected OutputStrategy getOutputStrategy() {
    final Object propPrettify = this.applicationContext.getProperties().get(ApplicationContext.PropertyType.PRETTIFY);
    // A missing or non-Boolean PRETTIFY property counts as true.
    final Boolean prettify = propPrettify instanceof Boolean ? ((Boolean) propPrettify).booleanValue() : true;
    final Object propAppend = this.applicationContext.getProperties().get(ApplicationContext.PropertyType.APPENDJS);
    // A missing or non-Boolean APPENDJS property counts as false, and the result is kept in the
    // field for generate.
    this.append = propAppend instanceof Boolean ? ((Boolean) propAppend).booleanValue() : false;

    return new JavaScriptStrategy(prettify, this.append);
  }

  @Override
  public void generate() throws GeneratorException {

    // With append set, the output joins the prototype script; otherwise it goes to its own lookup
    // file. Both paths come from the output root and the context time. If append is still null
    // here, unboxing throws NullPointerException.
    final String outputPath = this.append.booleanValue() ? ReviewPaths.getPrototypeOutput(this.paths.output, this.applicationContext.getTime()) : Paths
        .getLookUpOutput(this.paths.output, this.applicationContext.getTime());

    final ST template = this.group.getInstanceOf(TEMPLATE);
    template.add(CANVASES, this.getGenerableCanvases());
    template.add(SCENARIOS, this.prototype.getApiScenarios());
    this.outputEngine.write(outputPath, template, this.strategy);
  }

}
