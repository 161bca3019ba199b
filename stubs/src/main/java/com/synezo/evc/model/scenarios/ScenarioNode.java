// Stand-in for the host program's model: a node of a scenario.
package com.synezo.evc.model.scenarios;

import com.synezo.prototyper.api.scenario.IScenarioNode;
import com.synezo.prototyper.api.scenario.IScenarioTransition;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of a scenario. Its node box is its figure.
 */
public abstract class ScenarioNode implements IScenarioNode {

    private final transient String id;
    private final transient String name;
    private final transient String nodeType;
    private final transient int left;
    private final transient int top;
    private final transient int width;
    private final transient int height;
    private final transient ScenarioStyle style = new ScenarioStyle();
    /** Transitions leaving the node; a new transition adds itself here. */
    private final transient List<IScenarioTransition> outgoingEdges = new ArrayList<IScenarioTransition>();

    /**
     * @param id id of the node
     * @param name name of the node
     * @param nodeType kind of node: "Page" or "Note"
     * @param left left of the figure in the diagram
     * @param top top of the figure in the diagram
     * @param width width of the figure
     * @param height height of the figure
     */
    protected ScenarioNode(final String id, final String name, final String nodeType,
                           final int left, final int top, final int width, final int height) {
        this.id = id;
        this.name = name;
        this.nodeType = nodeType;
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    @Override
    public List<IScenarioTransition> getApiOutgoingEdges() {
        return outgoingEdges;
    }

    @Override
    public String getApiId() {
        return id;
    }

    @Override
    public String getApiNodeType() {
        return nodeType;
    }

    @Override
    public String getApiName() {
        return name;
    }

    @Override
    public int getApiWidth() {
        return width;
    }

    @Override
    public int getApiHeight() {
        return height;
    }

    @Override
    public int getApiNodeWidth() {
        return width;
    }

    @Override
    public int getApiNodeHeight() {
        return height;
    }

    @Override
    public int getApiLeft() {
        return left;
    }

    @Override
    public int getApiTop() {
        return top;
    }

    @Override
    public int getApiNodeLeft() {
        return left;
    }

    @Override
    public int getApiNodeTop() {
        return top;
    }

    @Override
    public ScenarioStyle getApiStyle() {
        return style;
    }
}
