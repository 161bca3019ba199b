// Stand-in for the host program's model: one version of a requirement.
package com.synezo.siteXmlDef.Igu.model.requirements;

import com.synezo.prototyper.api.requirement.IRequirement;
import com.synezo.prototyper.api.ui.component.ICanvasComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One version of a requirement. Text fields default to ""; the source, comments, justification
 * and fit criteria stay empty and the requirement is integrated with no tool.
 */
public class Requirement implements IRequirement {

    private final transient String code;
    private final transient String name;
    private transient String author = "";
    private transient String type = "";
    private transient String description = "";
    private transient String test = "";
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
        return null;
    }

    @Override
    public String getApiIntegrationURL() {
        return null;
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
        return "";
    }

    @Override
    public String getApiComments() {
        return "";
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
        return "";
    }

    @Override
    public String getApiFitCriteria() {
        return "";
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
