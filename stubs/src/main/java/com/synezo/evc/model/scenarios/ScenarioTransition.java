// Stand-in for the host program's model: a transition between two scenario nodes.
package com.synezo.evc.model.scenarios;

import com.synezo.prototyper.api.scenario.IScenarioNode;
import com.synezo.prototyper.api.scenario.IScenarioTransition;

import java.util.ArrayList;
import java.util.List;

/**
 * A transition (arrow) from one scenario node to another. It joins the two node centres, and runs
 * straight unless bend points are added.
 */
public class ScenarioTransition implements IScenarioTransition {

    private final transient String uuid;
    private final transient IScenarioNode source;
    private final transient IScenarioNode target;
    private final transient ScenarioTransitionText transitionText;
    private final transient ScenarioStyle style = new ScenarioStyle();
    /** Bend points as a flat x, y list; add to it. */
    private final transient List<Integer> bendPoints = new ArrayList<Integer>();

    /**
     * Builds a transition and adds it to the outgoing transitions of its source.
     *
     * @param uuid id of the transition
     * @param source the node the transition leaves
     * @param target the node the transition reaches
     * @param text the text of its label
     */
    public ScenarioTransition(final String uuid, final IScenarioNode source, final IScenarioNode target,
                              final String text) {
        this.uuid = uuid;
        this.source = source;
        this.target = target;
        this.transitionText = new ScenarioTransitionText(text);
        source.getApiOutgoingEdges().add(this);
    }

    @Override
    public String getApiUuid() {
        return uuid;
    }

    @Override
    public ScenarioTransitionText getApiTransitionText() {
        return transitionText;
    }

    @Override
    public IScenarioNode getApiSource() {
        return source;
    }

    @Override
    public IScenarioNode getApiTarget() {
        return target;
    }

    @Override
    public float[] getApiSourceAnchor() {
        return new float[] {0.5f, 0.5f};
    }

    @Override
    public float[] getApiTargetAnchor() {
        return new float[] {0.5f, 0.5f};
    }

    @Override
    public List<Integer> getApiBendPoints() {
        return bendPoints;
    }

    /**
     * @return the style of the line (its colour is the right border colour)
     */
    @Override
    public ScenarioStyle getApiStyle() {
        return style;
    }
}
