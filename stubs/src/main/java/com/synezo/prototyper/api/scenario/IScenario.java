// Stand-in for the host program's API: a scenario (a diagram of screens, images and notes).
package com.synezo.prototyper.api.scenario;

import com.synezo.prototyper.api.ui.event.IEvent;

import java.util.List;

public interface IScenario {

    String getApiId();

    String getApiName();

    /**
     * @return x, y, width and height of the area the nodes take in the diagram
     */
    int[] getApiBounds();

    List<IScenarioNode> getApiNodes();

    /**
     * @return the date of the last change, as text
     */
    String getApiLastDate();

    /**
     * @return the navigation events that lead to this scenario
     */
    List<IEvent> getApiNavigationEvents();
}
