// Stand-in for the host program's API: a transition between two scenario nodes.
package com.synezo.prototyper.api.scenario;

import com.synezo.prototyper.api.ui.IStyle;

import java.util.List;

/**
 * A transition (arrow) from one scenario node to another.
 */
public interface IScenarioTransition {

    /**
     * @return the id of the transition
     */
    String getApiUuid();

    /**
     * @return the label of the transition
     */
    IScenarioTransitionText getApiTransitionText();

    /**
     * @return the node the transition leaves
     */
    IScenarioNode getApiSource();

    /**
     * @return the node the transition reaches
     */
    IScenarioNode getApiTarget();

    /**
     * @return where the transition leaves the source, as fractions of its size (x, y)
     */
    float[] getApiSourceAnchor();

    /**
     * @return where the transition reaches the target, as fractions of its size (x, y)
     */
    float[] getApiTargetAnchor();

    /**
     * @return the bend points as a flat x, y list in diagram coordinates
     */
    List<Integer> getApiBendPoints();

    /**
     * @return the style of the line
     */
    IStyle getApiStyle();
}
