// Stand-in for the host program's model: a scenario (a diagram of screens, images and notes).
package com.synezo.evc.model.scenarios;

import com.synezo.prototyper.api.scenario.IScenario;
import com.synezo.prototyper.api.scenario.IScenarioNode;
import com.synezo.prototyper.api.scenario.IScenarioTransition;
import com.synezo.prototyper.api.ui.event.IEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * A scenario: a diagram of nodes joined by transitions. Its bounds are worked out from the nodes
 * and bend points, with a margin.
 */
public class Scenario implements IScenario {

    /** Space kept around the diagram, in pixels. */
    private static final int MARGIN = 10;

    private final transient String id;
    private final transient String name;
    /** Nodes of the scenario; add to it. */
    private final transient List<IScenarioNode> nodes = new ArrayList<IScenarioNode>();
    /** Navigation events that lead to the scenario; add to it. */
    private final transient List<IEvent> navigationEvents = new ArrayList<IEvent>();

    /**
     * @param id id of the scenario
     * @param name name of the scenario
     */
    public Scenario(final String id, final String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public String getApiId() {
        return id;
    }

    @Override
    public String getApiName() {
        return name;
    }

    /**
     * @return x, y, width and height of the box around every node and bend point plus a margin;
     *         all 0 for an empty scenario
     */
    @Override
    public int[] getApiBounds() {
        if (nodes.isEmpty()) {
            return new int[] {0, 0, 0, 0};
        }
        int minX = Integer.MAX_VALUE;
        int minY = Integer.MAX_VALUE;
        int maxX = Integer.MIN_VALUE;
        int maxY = Integer.MIN_VALUE;
        for (IScenarioNode node : nodes) {
            minX = Math.min(minX, node.getApiLeft());
            minY = Math.min(minY, node.getApiTop());
            maxX = Math.max(maxX, node.getApiLeft() + node.getApiWidth());
            maxY = Math.max(maxY, node.getApiTop() + node.getApiHeight());
            for (IScenarioTransition edge : node.getApiOutgoingEdges()) {
                final List<Integer> points = edge.getApiBendPoints();
                for (int i = 0; i + 1 < points.size(); i += 2) {
                    minX = Math.min(minX, points.get(i));
                    maxX = Math.max(maxX, points.get(i));
                    minY = Math.min(minY, points.get(i + 1));
                    maxY = Math.max(maxY, points.get(i + 1));
                }
            }
        }
        return new int[] {minX - MARGIN, minY - MARGIN, maxX - minX + 2 * MARGIN, maxY - minY + 2 * MARGIN};
    }

    @Override
    public List<IScenarioNode> getApiNodes() {
        return nodes;
    }

    @Override
    public String getApiLastDate() {
        return "";
    }

    @Override
    public List<IEvent> getApiNavigationEvents() {
        return navigationEvents;
    }
}
