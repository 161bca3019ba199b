// Stand-in for the host program's API: a transition between two scenario nodes.
package com.synezo.prototyper.api.scenario;

import com.synezo.prototyper.api.ui.IStyle;

import java.util.List;

public interface IScenarioTransition {

    String getApiUuid();

    /**
     * @return the label of the transition
     */
    IScenarioTransitionText getApiTransitionText();

    IScenarioNode getApiSource();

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

    IStyle getApiStyle();
}
