// Stand-in for the host program's model: the style of a scenario node, transition or label.
package com.synezo.evc.model.scenarios;

import com.synezo.evc.model.lookAndFeel.Style;
import com.synezo.prototyper.api.ui.StyleProperty;

/**
 * The style of a scenario element. It starts with the scenario defaults: black 8pt Arial text
 * centred on the default grey, a solid grey border and a dark grey line.
 */
public class ScenarioStyle extends Style {

    /**
     * Builds a style with the scenario defaults.
     */
    public ScenarioStyle() {
        setProperty(StyleProperty.COLOR, "#000000");
        setProperty(StyleProperty.BACKGROUND_COLOR, "#E5E5E5");
        setProperty(StyleProperty.FONT_FAMILY, "Arial");
        setProperty(StyleProperty.FONT_SIZE, "8pt");
        setProperty(StyleProperty.FONT_STYLE, "normal");
        setProperty(StyleProperty.FONT_WEIGHT, "normal");
        setProperty(StyleProperty.TEXT_DECORATION, "none");
        setProperty(StyleProperty.TEXT_ALIGN, "center");
        setProperty(StyleProperty.VERTICAL_ALIGN, "middle");
        setProperty(StyleProperty.BORDER_TOP_STYLE, "solid");
        setProperty(StyleProperty.BORDER_TOP_COLOR, "#B2B2B2");
        setProperty(StyleProperty.BORDER_RIGHT_COLOR, "#434343");
    }
}
