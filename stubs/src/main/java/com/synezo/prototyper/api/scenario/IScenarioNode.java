// Stand-in for the host program's API: a node of a scenario.
package com.synezo.prototyper.api.scenario;

import com.synezo.prototyper.api.ui.IStyle;

import java.util.List;

/**
 * A node of a scenario diagram. The figure (left, top, width, height) sits inside the node box
 * (node left, top, width, height).
 */
public interface IScenarioNode {

    /**
     * @return the transitions that leave this node
     */
    List<IScenarioTransition> getApiOutgoingEdges();

    /**
     * @return the id of the node
     */
    String getApiId();

    /**
     * @return the kind of node: "Page", "Image" or "Note"
     */
    String getApiNodeType();

    /**
     * @return the name of the node
     */
    String getApiName();

    /**
     * @return the width of the figure
     */
    int getApiWidth();

    /**
     * @return the height of the figure
     */
    int getApiHeight();

    /**
     * @return the width of the node box
     */
    int getApiNodeWidth();

    /**
     * @return the height of the node box
     */
    int getApiNodeHeight();

    /**
     * @return the left of the figure
     */
    int getApiLeft();

    /**
     * @return the top of the figure
     */
    int getApiTop();

    /**
     * @return the left of the node box
     */
    int getApiNodeLeft();

    /**
     * @return the top of the node box
     */
    int getApiNodeTop();

    /**
     * @return the style of the node
     */
    IStyle getApiStyle();
}
