/*
 * Turns each document, HTML or URL component on the generable canvases into its own output file.
 * For every canvas it gathers the descendants of the canvas root that match the include filter and
 * none of the exclude filter. It reads each one's string value and renders that value through the
 * HtmlWidget template into a file under external/documents/ named after the component. Both
 * filters are built once in the constructor and only read in generate.
 */
package com.synezo.generator.context.htmlwidget;

import com.synezo.generator.application.ApplicationContext;
import com.synezo.generator.context.ContextController;
import com.synezo.generator.context.ControllerUtils;
import com.synezo.generator.engine.GeneratorException;
import com.synezo.prototyper.api.ui.canvas.ICanvas;
import com.synezo.prototyper.api.ui.component.ICanvasComponent;
import com.synezo.prototyper.api.ui.component.IDocument;
import com.synezo.prototyper.api.ui.component.IHtml;
import com.synezo.prototyper.api.ui.component.IMasterInstance;
import com.synezo.prototyper.api.ui.component.IUrl;
import com.synezo.prototyper.api.ui.component.IValuedComponent;
import com.synezo.util.datamanage.Utils;

import java.util.ArrayList;
import java.util.List;

import org.stringtemplate.v4.ST;

/**
 * HtmlWidget controller.
 *
 * @param <C>
 *          Type of component
 */
public final class HtmlWidgetController<C extends ICanvasComponent> extends ContextController {

  /** Group template URL. */
  private static final String GROUP_URL = "com/synezo/generator/context/htmlwidget/HtmlWidgetView.stg"; //$NON-NLS-1$
  /** Template name. */
  private static final String TEMPLATE = "HtmlWidget"; //$NON-NLS-1$
  /** Html. */
  private static final String HTML = "html"; //$NON-NLS-1$

  /** Include filter. */
  private final transient List<Class<C>> includeFilter = new ArrayList<Class<C>>(4);

  /** Exclude filter. */
  private final transient List<Class<C>> excludeFilter;

  /**
   * Constructor.
   *
   * @param newContext
   *          Application context
   */
  @SuppressWarnings("unchecked")
  public HtmlWidgetController(final ApplicationContext newContext) {
    super(newContext);

    // The filters hold raw interface classes, so each must be cast to Class<C>; the unchecked
    // warning this raises is suppressed on the constructor.
    this.includeFilter.add((Class<C>) IDocument.class);
    this.includeFilter.add((Class<C>) IHtml.class);
    this.includeFilter.add((Class<C>) IUrl.class);

    // Master instances are left out even when they also match an include type.
    this.excludeFilter = new ArrayList<Class<C>>(1);
    this.excludeFilter.add((Class<C>) IMasterInstance.class);
  }

  @Override
  protected String getGroupURL() {
    return GROUP_URL;
  }

  @Override
  @SuppressWarnings(value = "unchecked")
  public void generate() throws GeneratorException {
    final List<ICanvas> canvases = this.getGenerableCanvases();

    for (ICanvas canvas : canvases) {
      final List<ICanvasComponent> components = Utils.getDescendants(canvas.getApiRoot(), this.includeFilter, this.excludeFilter, false);

      for (ICanvasComponent component : components) {
        // Each included type must be an IValuedComponent with a String value, or this cast throws
        // ClassCastException.
        final String html = ((IValuedComponent<String>) component).getApiValue();
        // A component with no value produces no file.
        if (html != null) {
          final String outputPath = this.paths.output + "external/documents/" + ControllerUtils.getName(component); //$NON-NLS-1$
          // A fresh instance per component matters, because adding to the same ST again would
          // append to the html attribute instead of replacing it.
          final ST template = this.group.getInstanceOf(TEMPLATE);
          template.add(HTML, html);
          this.outputEngine.write(outputPath, template, this.strategy);
        }
      }
    }
  }

}
