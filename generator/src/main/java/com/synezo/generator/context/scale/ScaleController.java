package com.synezo.generator.context.scale;

import com.synezo.generator.application.ApplicationContext;
import com.synezo.generator.context.ContextController;
import com.synezo.generator.engine.GeneratorException;
import com.synezo.generator.engine.Paths;
import com.synezo.prototyper.api.ui.simulation.ISimulationSettings;

import org.stringtemplate.v4.ST;

/**
 * Scale controller: writes the scale script "resources/scale-&lt;time&gt;.js" when the simulation
 * settings scale the prototype (a scale other than 100%, or fit to screen). The script publishes
 * the scale factor and, with fit to screen, fits the simulation to the window. CssScaleController
 * writes the matching stylesheet; IncludeController links both under the same condition.
 */
public class ScaleController extends ContextController {

    /** Id of the element that is scaled, the one holding the simulation. */
    public static final String SCALED_ELEMENT = "simulation"; //$NON-NLS-1$

    /** Group template URL. */
    private static final String GROUP_URL = "com/synezo/generator/context/scale/Scale.stg"; //$NON-NLS-1$
    /** Template name. */
    private static final String TEMPLATE = "Scale"; //$NON-NLS-1$
    /** Scale in percent. */
    private static final String SCALE = "scale"; //$NON-NLS-1$
    /** Whether the simulation is fitted to the window. */
    private static final String FIT_SCREEN = "fitScreen"; //$NON-NLS-1$
    /** Id of the scaled element. */
    private static final String ELEMENT = "element"; //$NON-NLS-1$

    /**
     * Constructor.
     *
     * @param newContext
     *          Application context
     */
    public ScaleController(final ApplicationContext newContext) {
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
            final ST template = this.group.getInstanceOf(TEMPLATE);
            template.add(SCALE, settings.getApiScale());
            template.add(FIT_SCREEN, settings.hasApiFitScreen());
            template.add(ELEMENT, SCALED_ELEMENT);
            this.outputEngine.write(Paths.getScaleOutput(this.paths.output, this.applicationContext.getTime()), template,
                    this.strategy);
        }
    }

}
