package com.synezo.generator.context.css;

import com.synezo.generator.application.ApplicationContext;
import com.synezo.generator.engine.Paths;
import com.synezo.prototyper.api.ui.IStyle;
import com.synezo.prototyper.api.ui.StyleProperty;
import com.synezo.prototyper.api.ui.component.ICanvasComponent;

/**
 * Turns prototype component styles into the CSS rules of the Internet Explorer stylesheets. The
 * rules are those of CssControllerUtils with the properties Internet Explorer needs added on top:
 * <ul>
 * <li>IE 9 and later ("-ie.css"): gradients drawn by PIE (the PIE gradient property and the PIE
 * behavior) and the IE rotation;</li>
 * <li>IE 8 and earlier ("-ie8.css"): gradients as the IE filter, and the PIE behavior for rounded
 * borders and box shadows, which these versions cannot draw; they have no rotation.</li>
 * </ul>
 * The IE values come from the style itself (PIE_BACKGROUND_GRADIENT, IE7_FILTER,
 * IE_ROTATION_ANGLE), which the base class reads only to detect gradients and rotations.
 */
public class CssControllerUtilsIE extends CssControllerUtils {

    /** True for the IE 8 and earlier stylesheet, false for IE 9 and later. */
    private final transient Boolean lte8;

    /**
     * Constructor.
     *
     * @param lte8
     *          true for the IE 8 and earlier stylesheet, false for IE 9 and later
     * @param applicationContext
     *          Application context
     */
    protected CssControllerUtilsIE(final Boolean lte8, final ApplicationContext applicationContext) {
        super(applicationContext);
        this.lte8 = lte8;
    }

    @Override
    protected <S extends IStyle> void setBackground(final CssRule con, final S style, final ICanvasComponent component) {
        super.setBackground(con, style, component);
        if (con != null && style != null && hasGradient(style)) {
            if (lte8) {
                // The filter replaces the whole background, so no image layer is put in front. A
                // gradient style without the filter value adds nothing (null is ignored).
                con.add(StyleProperty.IE7_FILTER, style.getProperty(StyleProperty.IE7_FILTER));
            } else if (style.getProperty(StyleProperty.PIE_BACKGROUND_GRADIENT) != null) {
                // Same layer order as the other gradients: the image, when present, is drawn above
                // the gradient.
                final String bgImage = style.getProperty(StyleProperty.BACKGROUND_IMAGE);
                final String firstPartOfRule = (bgImage != null)
                        ? getBackgroundImageRule(Paths.getImagePath(imagePathPrefix, bgImage)) + ", " : "";
                con.add(StyleProperty.PIE_BACKGROUND_GRADIENT,
                        firstPartOfRule + style.getProperty(StyleProperty.PIE_BACKGROUND_GRADIENT));
                addPieBehavior(con);
            }
        }
    }

    @Override
    public <S extends IStyle> void setRoundedBorder(final CssRule con, final S style) {
        super.setRoundedBorder(con, style);
        if (lte8 && con != null && con.get(StyleProperty.BORDER_RADIUS) != null) {
            addPieBehavior(con);
        }
    }

    @Override
    protected <S extends IStyle> void setBoxShadow(final CssRule con, final S style) {
        super.setBoxShadow(con, style);
        if (lte8 && con != null && con.get(StyleProperty.BOX_SHADOW) != null) {
            addPieBehavior(con);
        }
    }

    @Override
    protected <S extends IStyle> void setRotation(final CssRule con, final S style, final ICanvasComponent component) {
        super.setRotation(con, style, component);
        // IE 9 takes its own rotation property. Styles without it add nothing, since CssRule.add
        // ignores a null value.
        if (!lte8 && con != null && style != null) {
            con.add(StyleProperty.IE_ROTATION_ANGLE, style.getProperty(StyleProperty.IE_ROTATION_ANGLE));
        }
    }

    /**
     * Attaches the PIE behavior, which draws the gradients, rounded borders and shadows Internet
     * Explorer cannot.
     *
     * @param con
     *          the rule
     */
    private void addPieBehavior(final CssRule con) {
        // Internet Explorer resolves a behavior URL against the page, not the stylesheet. The
        // canvases are shown inside the index page at the output root, so the path starts at the
        // base, e.g. "./resources/jim/javascript/PIE.htc".
        con.add(StyleProperty.BEHAVIOR, "url('" + applicationContext.getPaths().base + Paths.PIE_PATH + "')");
    }

}
