// Stand-in for the host program's API: the label of a scenario transition.
package com.synezo.prototyper.api.scenario;

import com.synezo.prototyper.api.ui.IStyle;

/**
 * The label of a scenario transition.
 */
public interface IScenarioTransitionText {

    /**
     * @return the style of the label
     */
    IStyle getApiStyle();

    /**
     * @return the horizontal offset of the label from the middle of the transition
     */
    float getApiXOffset();

    /**
     * @return the vertical offset of the label from the middle of the transition
     */
    float getApiYOffset();

    /**
     * @return the text of the label
     */
    String getApiText();

    /**
     * @return true when the screens the transition joins are not linked by an interaction
     */
    boolean getApiAreScreensUnlinked();
}
