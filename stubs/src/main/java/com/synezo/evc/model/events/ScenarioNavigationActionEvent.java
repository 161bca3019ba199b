// Stand-in for the host program's model: the navigate-to-scenario action.
package com.synezo.evc.model.events;

import com.synezo.prototyper.api.scenario.IScenario;
import com.synezo.prototyper.api.ui.event.action.IScenarioNavigation;

/**
 * Navigates to a scenario.
 */
public class ScenarioNavigationActionEvent extends AbstractNavigationActionEvent implements IScenarioNavigation {

    /** The scenario navigated to. */
    private final transient IScenario scenario;

    /**
     * @param scenario the scenario navigated to
     */
    public ScenarioNavigationActionEvent(final IScenario scenario) {
        this.scenario = scenario;
    }

    @Override
    public IScenario getApiScenario() {
        return scenario;
    }
}
