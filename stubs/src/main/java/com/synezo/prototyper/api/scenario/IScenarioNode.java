// Stand-in for the host program's API: a node of a scenario.
package com.synezo.prototyper.api.scenario;

import com.synezo.prototyper.api.ui.IStyle;

import java.util.List;

/**
 * A node of a scenario diagram. The figure (left, top, width, height) sits inside the node box
 * (node left, top, width, height).
 */
public interface IScenarioNode {

    List<IScenarioTransition> getApiOutgoingEdges();

    String getApiId();

    /**
     * @return the kind of node: "Page", "Image" or "Note"
     */
    String getApiNodeType();

    String getApiName();

    int getApiWidth();

    int getApiHeight();

    int getApiNodeWidth();

    int getApiNodeHeight();

    int getApiLeft();

    int getApiTop();

    int getApiNodeLeft();

    int getApiNodeTop();

    IStyle getApiStyle();
}
