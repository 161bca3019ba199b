// Stand-in for the host program's API: the label of a scenario transition.
package com.synezo.prototyper.api.scenario;

import com.synezo.prototyper.api.ui.IStyle;

public interface IScenarioTransitionText {

    IStyle getApiStyle();

    /**
     * @return the horizontal offset of the label from the middle of the transition
     */
    float getApiXOffset();

    /**
     * @return the vertical offset of the label from the middle of the transition
     */
    float getApiYOffset();

    String getApiText();

    /**
     * @return true when the screens the transition joins are not linked by an interaction
     */
    boolean getApiAreScreensUnlinked();
}
