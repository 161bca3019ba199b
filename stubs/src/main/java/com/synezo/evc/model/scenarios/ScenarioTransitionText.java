// Stand-in for the host program's model: the label of a scenario transition.
package com.synezo.evc.model.scenarios;

import com.synezo.prototyper.api.scenario.IScenarioTransitionText;
import com.synezo.prototyper.api.ui.StyleProperty;

/**
 * The label of a scenario transition: its text on a white background, placed at the middle of
 * the transition plus an offset.
 */
public class ScenarioTransitionText implements IScenarioTransitionText {

    private final transient String text;
    private final transient ScenarioStyle style = new ScenarioStyle();
    private transient float xOffset;
    private transient float yOffset;

    /**
     * @param text the text of the label
     */
    public ScenarioTransitionText(final String text) {
        this.text = text;
        style.setProperty(StyleProperty.BACKGROUND_COLOR, "#FFFFFF");
    }

    @Override
    public ScenarioStyle getApiStyle() {
        return style;
    }

    @Override
    public float getApiXOffset() {
        return xOffset;
    }

    @Override
    public float getApiYOffset() {
        return yOffset;
    }

    /**
     * @param xOffset horizontal offset of the label from the middle of the transition
     * @param yOffset vertical offset of the label from the middle of the transition
     */
    public void setOffset(final float xOffset, final float yOffset) {
        this.xOffset = xOffset;
        this.yOffset = yOffset;
    }

    @Override
    public String getApiText() {
        return text;
    }

    @Override
    public boolean getApiAreScreensUnlinked() {
        return false;
    }
}
