// Stand-in for the host program's API: the style properties of components and CSS rules.
package com.synezo.prototyper.api.ui;

import java.util.Locale;

/**
 * A style property. {@link #toString()} gives the CSS property name: the constant's name in lower
 * case with '_' turned into '-' (OVERFLOW_X gives "overflow-x"), except for the vendor, IE and item
 * variants, which give the CSS name they stand for (MOZILLA_BACKGROUND_GRADIENT gives
 * "background-image", ITEM_MARGIN_LEFT gives "margin-left").
 */
public enum StyleProperty {
    WIDTH, HEIGHT, VERTICAL_ALIGN, TEXT_ALIGN, BORDER_RIGHT_COLOR, FILL, STROKE, LEFT, TOP,
    BACKGROUND_COLOR, COLOR, BORDER_TOP_STYLE, BORDER_TOP_COLOR, BORDER, MARGIN, BACKGROUND_IMAGE,
    BACKGROUND_SIZE, Z_INDEX, POSITION, MARGIN_LEFT, MARGIN_RIGHT, OPACITY, BACKGROUND_REPEAT,
    BACKGROUND_POSITION_X, BACKGROUND_POSITION_Y, BACKGROUND_ATTACHMENT,
    MOZILLA_BACKGROUND_GRADIENT("background-image"),
    WEBKIT_BACKGROUND_GRADIENT("background-image"),
    WEBKIT_OLD_BACKGROUND_GRADIENT("background-image"),
    OPERA_BACKGROUND_GRADIENT("background-image"),
    BACKGROUND_GRADIENT("background-image"),
    MOZILLA_BACKGROUND_GRADIENT_SUFFIXED("background-image"),
    WEBKIT_BACKGROUND_GRADIENT_SUFFIXED("background-image"),
    WEBKIT_OLD_BACKGROUND_GRADIENT_SUFFIXED("background-image"),
    OPERA_BACKGROUND_GRADIENT_SUFFIXED("background-image"),
    BACKGROUND_GRADIENT_SUFFIXED("background-image"),
    BORDER_TOP_WIDTH, STROKE_WIDTH, STROKE_DASHARRAY, BORDER_RIGHT_STYLE, BORDER_RIGHT_WIDTH,
    BORDER_BOTTOM_STYLE, BORDER_BOTTOM_WIDTH, BORDER_BOTTOM_COLOR, BORDER_LEFT_STYLE, BORDER_LEFT_WIDTH,
    BORDER_LEFT_COLOR, BORDER_TOP_LEFT_RADIUS, BORDER_TOP_RIGHT_RADIUS, BORDER_BOTTOM_RIGHT_RADIUS,
    BORDER_BOTTOM_LEFT_RADIUS, BORDER_RADIUS, PADDING_TOP, PADDING_RIGHT, PADDING_BOTTOM, PADDING_LEFT,
    MARGIN_TOP, MARGIN_BOTTOM,
    ITEM_MARGIN_TOP("margin-top"),
    ITEM_MARGIN_BOTTOM("margin-bottom"),
    ITEM_MARGIN_LEFT("margin-left"),
    ITEM_MARGIN_RIGHT("margin-right"),
    WIDTH_UNIT, HEIGHT_UNIT, TEXT_DECORATION, FONT_FAMILY, FONT_SIZE, FONT_STYLE, FONT_WEIGHT,
    LINE_HEIGHT, OVERFLOW, OVERFLOW_X, OVERFLOW_Y, PADDING, CURSOR,
    WEBKIT_ROTATION_ANGLE("-webkit-transform"),
    MOZ_ROTATION_ANGLE("-moz-transform"),
    ROTATION_ANGLE("transform"),
    BOX_SHADOW, TEXT_SHADOW, SPACING_HORIZONTAL, SPACING_VERTICAL, FONT, BACKGROUND_POSITION,
    PIE_BACKGROUND_GRADIENT("-pie-background"),
    IE7_FILTER("filter"),
    IE_ROTATION_ANGLE("-ms-transform"),
    MAX_WIDTH, MAX_HEIGHT, SVG_BACKGROUND, OVERLAY, VISIBILITY, DISPLAY, MIN_HEIGHT, RIGHT, BACKGROUND,
    WHITE_SPACE, TRANSFORM_ORIGIN,
    WEBKIT_TRANSFORM_ORIGIN("-webkit-transform-origin"),
    MOZ_TRANSFORM_ORIGIN("-moz-transform-origin"),
    IE_TRANSFORM_ORIGIN("-ms-transform-origin"),
    BEHAVIOR;

    /** The CSS property name. */
    private final transient String cssName;

    StyleProperty() {
        this.cssName = name().toLowerCase(Locale.ENGLISH).replace('_', '-');
    }

    StyleProperty(final String cssName) {
        this.cssName = cssName;
    }

    @Override
    public String toString() {
        return cssName;
    }
}
