// Stand-in for the host program's API: a screen (page) node of a scenario.
package com.synezo.prototyper.api.scenario;

public interface IScenarioScreen extends IScenarioNode {

    /**
     * @return the id of the screen, or null when the node is not linked to one
     */
    String getApiScreenId();
}
