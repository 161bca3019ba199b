// Stand-in for the host program's API: one version of a requirement.
package com.synezo.prototyper.api.requirement;

import com.synezo.prototyper.api.ui.component.ICanvasComponent;

import java.util.List;

/**
 * One version of a requirement: its default fields, custom fields, integration and links to
 * components and scenarios.
 */
public interface IRequirement {

    /**
     * @return the code of the requirement, e.g. "REQ-1"
     */
    String getApiCode();

    /**
     * @return the name of the requirement
     */
    String getApiName();

    /**
     * @param field name of a custom field
     * @return the value of that custom field, or null when it has none
     */
    String getApiCustomFieldValue(String field);

    /**
     * @return the tool the requirement is integrated with, or null
     */
    String getApiIntegrationTool();

    /**
     * @return the URL of the requirement in the integrated tool, or null
     */
    String getApiIntegrationURL();

    /**
     * @return the components the requirement is linked to
     */
    List<ICanvasComponent> getApiComponents();

    /**
     * @return the ids of the scenarios the requirement is linked to
     */
    List<String> getApiScenariosIDs();

    /**
     * @return the author field
     */
    String getApiAuthor();

    /**
     * @return the type field
     */
    String getApiType();

    /**
     * @return the source field
     */
    String getApiSource();

    /**
     * @return the comments field
     */
    String getApiComments();

    /**
     * @return the description field
     */
    String getApiDescription();

    /**
     * @return the justification field
     */
    String getApiJustification();

    /**
     * @return the fit criteria field
     */
    String getApiFitCriteria();

    /**
     * @return the test field
     */
    String getApiTest();
}
