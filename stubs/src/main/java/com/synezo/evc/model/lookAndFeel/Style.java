// Stand-in for the host program's model: a style, the values of a component's style properties.
package com.synezo.evc.model.lookAndFeel;

import com.synezo.prototyper.api.ui.IStyle;
import com.synezo.prototyper.api.ui.StyleProperty;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A style: CSS values (such as "2px", "#FF0000", "rotate(45deg)") by style property. A property that
 * is not set has no value.
 */
public class Style implements IStyle {

    /** CSS keywords of the border styles, by their number. */
    private static final String[] BORDER_STYLES = {"none", "solid", "dashed", "dotted"};
    /** CSS keywords of the overflows, by their number. */
    private static final String[] OVERFLOWS = {"visible", "hidden", "scroll", "auto"};
    /** The first number in a value, e.g. "12" in "12px" or "45" in "rotate(45deg)". */
    private static final Pattern NUMBER = Pattern.compile("-?\\d+(\\.\\d+)?");

    /** Values by property, in the order they were first set. */
    private final transient Map<StyleProperty, String> properties = new LinkedHashMap<StyleProperty, String>();

    /**
     * @param property the property
     * @param value its CSS value, e.g. "12px"
     */
    public void setProperty(final StyleProperty property, final String value) {
        properties.put(property, value);
    }

    /**
     * Returns the live map of values: changes to it change the style.
     *
     * @return the values by property
     */
    @Override
    public Map<StyleProperty, String> getProperties() {
        return properties;
    }

    @Override
    public String getProperty(final StyleProperty property) {
        return properties.get(property);
    }

    /**
     * Returns the first number in the property's value, without its unit and decimals: "12px" gives
     * 12, "rotate(45deg)" gives 45, "1.5em" gives 1.
     *
     * @param property the property
     * @return the number, or null when the property is not set or holds no number
     */
    @Override
    public Integer getPropertyAsInteger(final StyleProperty property) {
        final String value = properties.get(property);
        if (value == null) {
            return null;
        }
        final Matcher matcher = NUMBER.matcher(value);
        return matcher.find() ? (int) Double.parseDouble(matcher.group()) : null;
    }

    /**
     * @return null: the stand-in's styles have no item styles
     */
    @Override
    public IStyle getOddPijama() {
        return null;
    }

    /**
     * @return null: the stand-in's styles have no item styles
     */
    @Override
    public IStyle getEvenPijama() {
        return null;
    }

    /**
     * Returns the CSS keyword of a border style number: 0 none, 1 solid, 2 dashed, 3 dotted.
     *
     * @param style the border style number
     * @return the CSS keyword; "none" for an unknown number
     */
    public static String getBorderStyleAttribute(final int style) {
        return (style >= 0 && style < BORDER_STYLES.length) ? BORDER_STYLES[style] : BORDER_STYLES[0];
    }

    /**
     * Returns the CSS keyword of an overflow number: 0 visible, 1 hidden, 2 scroll, 3 auto.
     *
     * @param overflow the overflow number
     * @return the CSS keyword; "visible" for null or an unknown number
     */
    public static String getOverflowAttribute(final Integer overflow) {
        return (overflow != null && overflow >= 0 && overflow < OVERFLOWS.length) ? OVERFLOWS[overflow] : OVERFLOWS[0];
    }
}
