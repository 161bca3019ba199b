// Stand-in for the host program's API: one version of a requirement.
package com.synezo.prototyper.api.requirement;

import com.synezo.prototyper.api.ui.component.ICanvasComponent;

import java.util.List;

public interface IRequirement {

    /**
     * @return the code of the requirement, e.g. "REQ-1"
     */
    String getApiCode();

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

    String getApiAuthor();

    String getApiType();

    String getApiSource();

    String getApiComments();

    String getApiDescription();

    String getApiJustification();

    String getApiFitCriteria();

    String getApiTest();
}
