// Stand-in for the host program's model: a screen (page) node of a scenario.
package com.synezo.evc.model.scenarios;

import com.synezo.prototyper.api.scenario.IScenarioScreen;
import com.synezo.prototyper.api.ui.canvas.IScreen;

/**
 * A scenario node that stands for a screen of the prototype (node type "Page").
 */
public class ScenarioScreen extends ScenarioNode implements IScenarioScreen {

    /** Id of the screen. */
    private final transient String screenId;

    /**
     * @param id id of the node
     * @param screen the screen the node stands for; its name names the node
     * @param left left of the node in the diagram
     * @param top top of the node in the diagram
     * @param width width of the node
     * @param height height of the node
     */
    public ScenarioScreen(final String id, final IScreen screen, final int left, final int top,
                          final int width, final int height) {
        super(id, screen.getApiName(), "Page", left, top, width, height);
        this.screenId = screen.getApiId();
    }

    @Override
    public String getApiScreenId() {
        return screenId;
    }
}
