/*
 * Turns the prototype's requirements into an HTML requirements tree returned as a string.
 * generateAsString checks the include-requirements setting, then builds one ModelRequirement per
 * root requirement from its active version: escaped default and custom field items, integration
 * data and links to components and scenarios. The list goes to the "RequirementsTree" template
 * under "nodes" and is written through the output engine with the strategy from getOutputStrategy.
 * DFIELDS ties filterVisibleDefaultFields to addDefaultFields by index, so both must keep the same
 * nine-entry order.
 */
package com.synezo.generator.context.requirements;

import com.synezo.generator.application.ApplicationContext;
import com.synezo.generator.context.ContextController;
import com.synezo.generator.context.ControllerUtils;
import com.synezo.generator.engine.GeneratorException;
import com.synezo.generator.engine.attributerenderer.StringRenderer;
import com.synezo.generator.engine.output.HtmlStrategy;
import com.synezo.generator.engine.output.OutputStrategy;
import com.synezo.prototyper.api.requirement.IRequirement;
import com.synezo.prototyper.api.requirement.IRootRequirement;
import com.synezo.prototyper.api.scenario.IScenario;
import com.synezo.prototyper.api.ui.component.ICanvasComponent;
import com.synezo.siteXmlDef.Igu.model.requirements.RequirementModel;
import com.synezo.util.datamanage.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.stringtemplate.v4.ST;

public class RequirementsController extends ContextController{

	private static final String TEMPLATE_REQUIREMENTS = "RequirementsTree";
    /**
     * The attribute name under which the template receives the whole list of ModelRequirement
     * objects.
     */
    private static final String REQUIREMENTS = "nodes";
    private static final String GROUP_URL = "com/synezo/generator/context/requirements/Requirements.stg";
    
    /**
     * Order matters. Index i here is read as visible[i] in addDefaultFields and in
     * filterVisibleDefaultFields. Visible field names must match these labels exactly.
     */
    private static final String[] DFIELDS = {"Author", "Name", "Type", "Source", "Comments", "Description", "Justification", "Fit criteria", "Test"};
    
    public RequirementsController(ApplicationContext applicationContext) {
        super(applicationContext);
        // The name and the linked ids are escaped by the template through StringRenderer.
        group.registerRenderer(String.class, new StringRenderer());
    }

    @Override
    protected String getGroupURL() {
        return GROUP_URL;
    }

    @Override
    protected OutputStrategy getOutputStrategy() {
        // A missing or non-Boolean property keeps the default, so prettify is on and compression
        // is off unless each is stored as a Boolean.
        Object prettify = this.applicationContext.getProperties().get(ApplicationContext.PropertyType.PRETTIFY);
        Boolean prettifyValue = (prettify instanceof Boolean) ? ((Boolean)prettify).booleanValue() : true;
        Object compressHtml = this.applicationContext.getProperties().get(ApplicationContext.PropertyType.COMPRESSHTML);
        Boolean compressHtmlValue = (compressHtml instanceof Boolean) ? ((Boolean)compressHtml).booleanValue() : false;
        return new HtmlStrategy(prettifyValue.booleanValue(), compressHtmlValue);
    }

    /**
     * Does nothing; requirements output is produced only by generateAsString.
     */
    @Override
    public void generate() throws GeneratorException {
    }
    
    
    public String generateAsString() throws GeneratorException {
    	
    	// When requirements are excluded or there are none, the result is an empty string and no
    	// template is rendered.
    	if(prototype.getApiSimulationSettings().hasApiIncludeRequirements() && prototype.getApiRequirements().size() > 0) {
    		
    		List<ModelRequirement> reqs = new ArrayList<>();
    		
    		// The visibility flags are computed once and applied to every requirement in this
    		// call.
    		Boolean[] visible = filterVisibleDefaultFields(prototype.getApiVisibleDefaultRequirementFields());
    		List<String> cfields = prototype.getApiVisibleCustomRequirementFields();
    		
    		
    		for(IRootRequirement rr : prototype.getApiRequirements()) {
    			// Only the active version supplies the text, while the uuid comes from the root,
    			// which must be a RequirementModel or the cast throws ClassCastException.
    			IRequirement r = rr.getApiActiveVersion();

    			ModelRequirement mr = new ModelRequirement();
    			List<ModelRequirementItem> mri = new ArrayList<>();
    			// For example, code "R1" and name "Login" give the label "R1 - Login".
    			mr.name = r.getApiCode() + " - " + r.getApiName();
    			mr.reqID = ((RequirementModel)rr).getUuid();

    			addDefaultFields(visible, r, mri);
    			// Both the custom field label and its value are escaped, and a null or empty value
    			// adds no item.
    			for(String s : cfields) {
    				String text = r.getApiCustomFieldValue(s);
    				if(text != null && !text.isEmpty()) {
    					mri.add(new ModelRequirementItem(escape(s), escape(text)));
    				}
    			}

                    // The URL is copied as it is and is set only when the tool name is non-empty.
                    if(r.getApiIntegrationTool() != null && !r.getApiIntegrationTool().isEmpty()) {
                        mr.hasIntegration = true;
                        mr.integratedWith =r.getApiIntegrationTool();
                        mr.integrationURL = r.getApiIntegrationURL();
                    }

    			List<ICanvasComponent> clist = r.getApiComponents();
    			List<IScenario> slist = prototype.getApiScenarios();
    			// These start as empty strings so the first append does not produce a leading
    			// "null".
    			mr.componentID = "";
    			mr.screenID = "";
    			mr.canvasID = "";

    			
    			// Null entries are skipped, and each component appends to all three strings
    			// together, so the nth entry of each refers to the same component.
    			for(ICanvasComponent c : clist) {
    				if (c != null) {
    					mr.componentID += c.getApiId() + ",";
    					mr.screenID += ControllerUtils.getID((ICanvasComponent) c.getApiCanvas()) + ",";
    					mr.canvasID += c.getApiCanvas().getApiName() + ",";
    				}

    			}
    			
    			if(prototype.getApiSimulationSettings().hasApiIncludeScenarios()) {
	    			// Each scenario id adds "sc-" plus the id as its screen, the bare id as its
	    			// component and the scenario name as its canvas; the labelled continue stops
	    			// at the first matching scenario, and ids with no match add nothing.
	    			s_ext: for(String s_id : r.getApiScenariosIDs()) {
	    				for(IScenario sc : slist) {
	    					if(sc.getApiId().equals(s_id)) {
	    						mr.screenID += "sc-" + s_id + ",";
	    						mr.componentID += s_id + ",";
	    						mr.canvasID += sc.getApiName() + ",";
	    						continue s_ext;
	    					}
	    				}
	    			}
    			}
    			
    			// Only a requirement that lists at least one existing component or scenario
    			// names them.
    			if(!mr.componentID.isEmpty()) {
    				mr.hasComponent = true;
    				// Every append added a trailing comma to all three strings, so one character
    				// is cut from each; for example "c1,s2," becomes "c1,s2".
    				mr.componentID = mr.componentID.substring(0, mr.componentID.length() - 1);
    				mr.screenID = mr.screenID.substring(0, mr.screenID.length() - 1);
    				mr.canvasID = mr.canvasID.substring(0, mr.canvasID.length() - 1);
    			}
    			mr.items = mri;
    			reqs.add(mr);
    		}

    		// The template is filled once, with the list of every requirement.
    		ST template = this.group.getInstanceOf(TEMPLATE_REQUIREMENTS);
    		template.add(REQUIREMENTS, reqs);
    		
    		return this.outputEngine.writeString(template, this.strategy);
    		
    	} else {
    		return "";
    	}
    }
    
    
    /**
     * visible needs at least nine flags, in DFIELDS order. An item is added only when its flag is set
     * and the escaped text is non-empty.
     */
    private void addDefaultFields(Boolean[] visible, IRequirement r, List<ModelRequirementItem> items) {
    	
    	
    	// Each field is escaped, checked against its flag and added under its DFIELDS label, in
    	// index order from Author through Test.
    	String t = escape(r.getApiAuthor());
    	if (visible[0] && t != null && !t.isEmpty()) {
    		items.add(new ModelRequirementItem(DFIELDS[0], t));
    	}
    	t = escape(r.getApiName());
    	if (visible[1] && t != null && !t.isEmpty()) {
    		items.add(new ModelRequirementItem(DFIELDS[1], t));
    	}
    	t = escape(r.getApiType());
    	if (visible[2] && t != null && !t.isEmpty()) {
    		items.add(new ModelRequirementItem(DFIELDS[2], t));
    	}
    	t = escape(r.getApiSource());
    	if (visible[3] && t != null && !t.isEmpty()) {
    		items.add(new ModelRequirementItem(DFIELDS[3], t));
    	}
    	t = escape(r.getApiComments());
    	if (visible[4] && t != null && !t.isEmpty()) {
    		items.add(new ModelRequirementItem(DFIELDS[4], t));
    	}
    	t = escape(r.getApiDescription());
    	if (visible[5] && t != null && !t.isEmpty()) {
    		items.add(new ModelRequirementItem(DFIELDS[5], t));
    	}
         t = escape(r.getApiJustification());
    	if (visible[6] && t != null && !t.isEmpty()) {
    		items.add(new ModelRequirementItem(DFIELDS[6], t));
    	}
    	t = escape(r.getApiFitCriteria());
    	if (visible[7] && t != null && !t.isEmpty()) {
    		items.add(new ModelRequirementItem(DFIELDS[7], t));
    	}
    	t = escape(r.getApiTest());
    	if (visible[8] && t != null && !t.isEmpty()) {
    		items.add(new ModelRequirementItem(DFIELDS[8], t));
    	}
    }
    
    private Boolean[] filterVisibleDefaultFields(List<String> l) {
    	// A label counts as visible only on an exact, case-sensitive match; for example ["Name",
    	// "Test"] sets visible[1] and visible[8] and leaves the other seven false.
    	Boolean[] visible = new Boolean[9];
    	for(int i=0; i<9; i++) {
    		if(containsString(l, DFIELDS[i])) {
    			visible[i] = true;
    		} else {
    			visible[i] = false;
    		}
    	}
    	return visible;
    }
    
    private boolean containsString(List<String> l, String s) {
    	// The call is s.equals(t), so null entries in the list are skipped instead of throwing.
    	for(String t : l) {
    		if(s.equals(t)) return true;
    	}
    	return false;
    }

    /**
     * "&" is replaced first so the entities added later are not escaped again. "<" and ">" gain a
     * leading space: "a<b" becomes "a &lt;b".
     */
    private String escape(String txt) {
    	String escaped = txt;
    	// A value consisting only of "\r\n" is doubled, so it ends up as "&#10;&#10;".
    	if ("\r\n".equals(escaped)) escaped = "\r\n\r\n";
        escaped = StringUtils.replace(escaped, "&", "&amp;");
        escaped = StringUtils.replace(escaped, "<", "&lt;");
        escaped = StringUtils.replace(escaped, ">", "&gt;");
        // CRLF is replaced before LF so a CRLF becomes one "&#10;" without leaving the "\r"
        // behind.
        escaped = StringUtils.replace(escaped, "\r\n", "&#10;");
        escaped = StringUtils.replace(escaped, "\n", "&#10;");
        return escaped;
    }
}
