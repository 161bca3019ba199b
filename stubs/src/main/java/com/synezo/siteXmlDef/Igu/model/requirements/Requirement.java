// Stand-in for the host program's model: one version of a requirement.
package com.synezo.siteXmlDef.Igu.model.requirements;

import com.synezo.prototyper.api.requirement.IRequirement;
import com.synezo.prototyper.api.ui.component.ICanvasComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One version of a requirement. Text fields default to "" and the integration to none.
 */
public class Requirement implements IRequirement {

    private final transient String code;
    private final transient String name;
    private transient String author = "";
    private transient String type = "";
    private transient String source = "";
    private transient String comments = "";
    private transient String description = "";
    private transient String justification = "";
    private transient String fitCriteria = "";
    private transient String test = "";
    private transient String integrationTool;
    private transient String integrationURL;
    /** Values of the custom fields, by field name. */
    private final transient Map<String, String> customFields = new HashMap<String, String>();
    /** Linked components; the list is kept, add to it. */
    private final transient List<ICanvasComponent> components = new ArrayList<ICanvasComponent>();
    /** Ids of the linked scenarios; the list is kept, add to it. */
    private final transient List<String> scenariosIDs = new ArrayList<String>();

    /**
     * @param code the code of the requirement, e.g. "REQ-1"
     * @param name the name of the requirement
     */
    public Requirement(final String code, final String name) {
        this.code = code;
        this.name = name;
    }

    @Override
    public String getApiCode() {
        return code;
    }

    @Override
    public String getApiName() {
        return name;
    }

    @Override
    public String getApiCustomFieldValue(final String field) {
        return customFields.get(field);
    }

    /**
     * @param field name of a custom field
     * @param value its value
     */
    public void setCustomFieldValue(final String field, final String value) {
        customFields.put(field, value);
    }

    @Override
    public String getApiIntegrationTool() {
        return integrationTool;
    }

    @Override
    public String getApiIntegrationURL() {
        return integrationURL;
    }

    /**
     * @param integrationTool the tool the requirement is integrated with
     * @param integrationURL the URL of the requirement in that tool
     */
    public void setIntegration(final String integrationTool, final String integrationURL) {
        this.integrationTool = integrationTool;
        this.integrationURL = integrationURL;
    }

    @Override
    public List<ICanvasComponent> getApiComponents() {
        return components;
    }

    @Override
    public List<String> getApiScenariosIDs() {
        return scenariosIDs;
    }

    @Override
    public String getApiAuthor() {
        return author;
    }

    /**
     * @param author the author field
     */
    public void setAuthor(final String author) {
        this.author = author;
    }

    @Override
    public String getApiType() {
        return type;
    }

    /**
     * @param type the type field
     */
    public void setType(final String type) {
        this.type = type;
    }

    @Override
    public String getApiSource() {
        return source;
    }

    /**
     * @param source the source field
     */
    public void setSource(final String source) {
        this.source = source;
    }

    @Override
    public String getApiComments() {
        return comments;
    }

    /**
     * @param comments the comments field
     */
    public void setComments(final String comments) {
        this.comments = comments;
    }

    @Override
    public String getApiDescription() {
        return description;
    }

    /**
     * @param description the description field
     */
    public void setDescription(final String description) {
        this.description = description;
    }

    @Override
    public String getApiJustification() {
        return justification;
    }

    /**
     * @param justification the justification field
     */
    public void setJustification(final String justification) {
        this.justification = justification;
    }

    @Override
    public String getApiFitCriteria() {
        return fitCriteria;
    }

    /**
     * @param fitCriteria the fit criteria field
     */
    public void setFitCriteria(final String fitCriteria) {
        this.fitCriteria = fitCriteria;
    }

    @Override
    public String getApiTest() {
        return test;
    }

    /**
     * @param test the test field
     */
    public void setTest(final String test) {
        this.test = test;
    }
}
