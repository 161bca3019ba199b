// Stand-in for the host program's model: the style of a scenario node, transition or label.
package com.synezo.evc.model.scenarios;

import com.synezo.prototyper.api.ui.IStyle;
import com.synezo.prototyper.api.ui.StyleProperty;

import java.util.EnumMap;
import java.util.Map;

/**
 * The style of a scenario element: CSS values by property. It starts with the scenario defaults:
 * black 8pt Arial text centred on the default grey, a solid grey border and a dark grey line.
 */
public class ScenarioStyle implements IStyle {

    /** Values by property. */
    private final transient Map<StyleProperty, String> properties =
            new EnumMap<StyleProperty, String>(StyleProperty.class);

    /**
     * Builds a style with the scenario defaults.
     */
    public ScenarioStyle() {
        properties.put(StyleProperty.COLOR, "#000000");
        properties.put(StyleProperty.BACKGROUND_COLOR, "#E5E5E5");
        properties.put(StyleProperty.FONT_FAMILY, "Arial");
        properties.put(StyleProperty.FONT_SIZE, "8pt");
        properties.put(StyleProperty.FONT_STYLE, "normal");
        properties.put(StyleProperty.FONT_WEIGHT, "normal");
        properties.put(StyleProperty.TEXT_DECORATION, "none");
        properties.put(StyleProperty.TEXT_ALIGN, "center");
        properties.put(StyleProperty.VERTICAL_ALIGN, "middle");
        properties.put(StyleProperty.BORDER_TOP_STYLE, "solid");
        properties.put(StyleProperty.BORDER_TOP_COLOR, "#B2B2B2");
        properties.put(StyleProperty.BORDER_RIGHT_COLOR, "#434343");
    }

    /**
     * @param property a property
     * @param value its CSS value, e.g. "#FF0000"; null removes it
     */
    public void setProperty(final StyleProperty property, final String value) {
        if (value == null) {
            properties.remove(property);
        } else {
            properties.put(property, value);
        }
    }

    @Override
    public Map<StyleProperty, String> getProperties() {
        return properties;
    }

    /**
     * @return null: scenario elements have no odd row style
     */
    @Override
    public IStyle getOddPijama() {
        return null;
    }

    /**
     * @return null: scenario elements have no even row style
     */
    @Override
    public IStyle getEvenPijama() {
        return null;
    }

    /**
     * @return the number the value starts with (e.g. 8 for "8pt"), or null when it has none
     */
    @Override
    public Integer getPropertyAsInteger(final StyleProperty property) {
        final String value = properties.get(property);
        if (value == null) {
            return null;
        }
        int end = 0;
        while (end < value.length() && Character.isDigit(value.charAt(end))) {
            end++;
        }
        return end == 0 ? null : Integer.valueOf(value.substring(0, end));
    }

    @Override
    public String getProperty(final StyleProperty property) {
        return properties.get(property);
    }
}
