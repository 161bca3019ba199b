package com.synezo.generator.context.css;

import com.synezo.generator.application.ApplicationContext;
import com.synezo.generator.context.ContextController;
import com.synezo.generator.context.scale.ScaleController;
import com.synezo.generator.engine.GeneratorException;
import com.synezo.generator.engine.Paths;
import com.synezo.prototyper.api.ui.StyleProperty;
import com.synezo.prototyper.api.ui.simulation.ISimulationSettings;

import org.stringtemplate.v4.ST;

/**
 * Scale stylesheet controller: writes "resources/scale-&lt;time&gt;.css" when the simulation
 * settings scale the prototype (a scale other than 100%, or fit to screen). The simulation is
 * scaled from its top left corner: by the set scale, or, with fit to screen, by the factor the
 * scale script (ScaleController) computes for the window.
 */
public class CssScaleController extends ContextController {

    /** Group template URL. */
    private static final String GROUP_URL = "com/synezo/generator/context/css/CssView.stg"; //$NON-NLS-1$
    /** Template name. */
    private static final String TEMPLATE = "Css"; //$NON-NLS-1$
    /** Rules. */
    private static final String RULES = "rules"; //$NON-NLS-1$
    /** Origin of the scaling: the top left corner. */
    private static final String ORIGIN = "0 0"; //$NON-NLS-1$

    /**
     * Constructor.
     *
     * @param newContext
     *          Application context
     */
    public CssScaleController(final ApplicationContext newContext) {
        super(newContext);
    }

    @Override
    protected String getGroupURL() {
        return GROUP_URL;
    }

    @Override
    public void generate() throws GeneratorException {
        final ISimulationSettings settings = this.prototype.getApiSimulationSettings();
        // Same condition as IncludeController: at 100% without fit to screen no file is linked,
        // so none is written.
        if (settings.getApiScale() != 100 || settings.hasApiFitScreen()) {
            final CssRule rule = new CssRule(CssController.ID_SELECTOR + ScaleController.SCALED_ELEMENT);
            rule.add(StyleProperty.TRANSFORM_ORIGIN, ORIGIN);
            rule.add(StyleProperty.WEBKIT_TRANSFORM_ORIGIN, ORIGIN);
            rule.add(StyleProperty.MOZ_TRANSFORM_ORIGIN, ORIGIN);
            rule.add(StyleProperty.IE_TRANSFORM_ORIGIN, ORIGIN);
            // With fit to screen the factor depends on the window, so the script sets the transform.
            // Otherwise the scale is fixed: 75 gives "scale(0.75)". The rotation properties are the
            // transform properties (transform, -webkit-, -moz-, -ms-transform).
            if (!settings.hasApiFitScreen()) {
                final String scale = "scale(" + (settings.getApiScale() / 100f) + ")"; //$NON-NLS-1$ //$NON-NLS-2$
                rule.add(StyleProperty.ROTATION_ANGLE, scale);
                rule.add(StyleProperty.WEBKIT_ROTATION_ANGLE, scale);
                rule.add(StyleProperty.MOZ_ROTATION_ANGLE, scale);
                rule.add(StyleProperty.IE_ROTATION_ANGLE, scale);
            }
            final ST context = this.group.getInstanceOf(TEMPLATE);
            context.add(RULES, rule);
            this.outputEngine.write(Paths.getScaleStyleOutput(this.paths.output, this.applicationContext.getTime()), context,
                    this.strategy);
        }
    }

}
