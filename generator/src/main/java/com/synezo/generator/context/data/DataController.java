package com.synezo.generator.context.data;

import com.synezo.generator.application.ApplicationContext;
import com.synezo.generator.application.review.ReviewPaths;
import com.synezo.generator.context.ContextController;
import com.synezo.generator.context.ControllerUtils;
import com.synezo.generator.engine.GeneratorException;
import com.synezo.generator.engine.Paths;
import com.synezo.generator.engine.attributerenderer.StringRenderer;
import com.synezo.generator.engine.output.JavaScriptStrategy;
import com.synezo.generator.engine.output.OutputStrategy;
import com.synezo.prototyper.api.ui.data.IDataMaster;
import com.synezo.prototyper.api.ui.data.IField;
import com.synezo.prototyper.api.ui.data.IVariable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.stringtemplate.v4.ST;

/**
 * Data controller: writes the simulation data, the prototype's variables with their default values
 * and its data masters with their fields and records, into "resources/simulationdata-&lt;time&gt;.js",
 * or appends it to the prototype script when APPENDJS is on. Variables, data masters and fields
 * are named as in the interactions (ControllerUtils.getName).
 */
public class DataController extends ContextController {

    /** Group template URL. */
    private static final String GROUP_URL = "com/synezo/generator/context/data/Data.stg"; //$NON-NLS-1$
    /** Template name. */
    private static final String TEMPLATE = "Data"; //$NON-NLS-1$
    /** Variables. */
    private static final String VARIABLES = "variables"; //$NON-NLS-1$
    /** Data masters. */
    private static final String DATAMASTERS = "datamasters"; //$NON-NLS-1$

    /** Whether the output is appended to the prototype script. */
    private transient Boolean append;

    /**
     * Constructor.
     *
     * @param newContext
     *          Application context
     */
    public DataController(final ApplicationContext newContext) {
        super(newContext);
        // The templates write names and values as JSON string literals (format="json").
        this.group.registerRenderer(String.class, new StringRenderer());
    }

    @Override
    protected String getGroupURL() {
        return GROUP_URL;
    }

    @Override
    protected OutputStrategy getOutputStrategy() {
        final Object propPrettify = this.applicationContext.getProperties().get(ApplicationContext.PropertyType.PRETTIFY);
        // A missing or non-Boolean property defaults prettify to true and append to false.
        final Boolean prettify = propPrettify instanceof Boolean ? ((Boolean) propPrettify).booleanValue() : true;
        final Object propAppend = this.applicationContext.getProperties().get(ApplicationContext.PropertyType.APPENDJS);
        // Assigned here, while the superclass is constructed, so generate() can read it.
        this.append = propAppend instanceof Boolean ? ((Boolean) propAppend).booleanValue() : false;

        return new JavaScriptStrategy(prettify, this.append);
    }

    @Override
    public void generate() throws GeneratorException {
        // Same condition as IncludeController, which links the data script only when the prototype
        // has variables or data masters: without them nothing is written or appended.
        if (this.prototype.getApiVariables().isEmpty() && this.prototype.getApiDataMasters().isEmpty()) {
            return;
        }

        final String outputPath = this.append.booleanValue() ? ReviewPaths.getPrototypeOutput(this.paths.output, this.applicationContext.getTime())
                : Paths.getDataOutput(this.paths.output, this.applicationContext.getTime());

        final List<ModelDataValue> variables = new ArrayList<ModelDataValue>();
        for (IVariable variable : this.prototype.getApiVariables()) {
            variables.add(new ModelDataValue(ControllerUtils.getName(variable), variable.getApiDefaultValue()));
        }

        final List<ModelDataMaster> datamasters = new ArrayList<ModelDataMaster>();
        for (IDataMaster dataMaster : this.prototype.getApiDataMasters()) {
            final ModelDataMaster model = new ModelDataMaster(ControllerUtils.getName(dataMaster));
            for (IField field : dataMaster.getApiFields()) {
                model.fields.add(ControllerUtils.getName(field));
            }
            // Every record carries every field, in field order; a field without a value gets an
            // empty one.
            for (Map<IField, String> record : dataMaster.getApiRecords()) {
                final List<ModelDataValue> values = new ArrayList<ModelDataValue>();
                for (IField field : dataMaster.getApiFields()) {
                    values.add(new ModelDataValue(ControllerUtils.getName(field), record.get(field)));
                }
                model.records.add(values);
            }
            datamasters.add(model);
        }

        final ST template = this.group.getInstanceOf(TEMPLATE);
        template.add(VARIABLES, variables);
        template.add(DATAMASTERS, datamasters);
        this.outputEngine.write(outputPath, template, this.strategy);
    }

}
