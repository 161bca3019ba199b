// Stand-in for the host program's API: the navigate-to-scenario action.
package com.synezo.prototyper.api.ui.event.action;

import com.synezo.prototyper.api.scenario.IScenario;

/**
 * Navigates to a scenario of the prototype.
 */
public interface IScenarioNavigation extends INavigate {

    /**
     * @return the scenario navigated to
     */
    IScenario getApiScenario();
}
