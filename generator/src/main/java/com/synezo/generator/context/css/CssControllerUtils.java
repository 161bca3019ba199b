/*
 * Turns the style properties of prototype components into CSS rule entries, one aspect at a time:
 * position, size, background, border, padding, margin, text, shadow, rotation, cursor and z-index.
 * Every setter reads the shared isNoEventRule flag: the no-event rule writes the base look with
 * fixed pixel values, and event rules write only what the style defines, some of it as JavaScript
 * expressions built on jimEvent.fn.getCurrentStyle. setGeneralAttributes and
 * setGeneralSVGAttributes call the setters in a set order and spread the output across an item
 * rule, a background rule and a padding, wrapper or clipping rule. imagePathPrefix is derived from
 * the flag and recomputed whenever the flag changes through the setter. canvasList must be set
 * before showCursorForEvent runs, because setCursor reaches it for web screens in the no-event
 * rule.
 */
package com.synezo.generator.context.css;

import com.synezo.evc.model.actions.Callout;
import com.synezo.evc.model.actions.RootComponent;
import com.synezo.evc.model.lookAndFeel.EVCColor;
import com.synezo.evc.model.lookAndFeel.Style;
import com.synezo.generator.application.ApplicationContext;
import com.synezo.generator.context.ControllerUtils;
import com.synezo.generator.engine.Paths;
import com.synezo.generator.engine.modeladaptor.TypeAdaptor;
import com.synezo.generator.engine.modeladaptor.TypeAdaptor.ActionType;
import com.synezo.generator.engine.modeladaptor.TypeAdaptor.ComponentType;
import com.synezo.prototyper.api.ui.IStyle;
import com.synezo.prototyper.api.ui.StyleProperty;
import com.synezo.prototyper.api.ui.canvas.ICanvas;
import com.synezo.prototyper.api.ui.canvas.ICanvas.ApiCanvasAlignmentType;
import com.synezo.prototyper.api.ui.canvas.IMaster;
import com.synezo.prototyper.api.ui.component.ICanvasComponent;
import com.synezo.prototyper.api.ui.component.ICellContainer;
import com.synezo.prototyper.api.ui.component.IDataGridCell;
import com.synezo.prototyper.api.ui.component.IDataRow;
import com.synezo.prototyper.api.ui.component.IDataView;
import com.synezo.prototyper.api.ui.component.IDocument;
import com.synezo.prototyper.api.ui.component.IFlash;
import com.synezo.prototyper.api.ui.component.IHeaderRow;
import com.synezo.prototyper.api.ui.component.IHtml;
import com.synezo.prototyper.api.ui.component.ILayout;
import com.synezo.prototyper.api.ui.component.ILine;
import com.synezo.prototyper.api.ui.component.IPanel;
import com.synezo.prototyper.api.ui.component.IRectangle;
import com.synezo.prototyper.api.ui.component.IRichText;
import com.synezo.prototyper.api.ui.component.IShape;
import com.synezo.prototyper.api.ui.component.ITable;
import com.synezo.prototyper.api.ui.component.ITextCell;
import com.synezo.prototyper.api.ui.component.ITextComponent;
import com.synezo.prototyper.api.ui.component.ITreeNode;
import com.synezo.prototyper.api.ui.component.IUrl;
import com.synezo.prototyper.api.ui.component.IWebsite;
import com.synezo.prototyper.api.ui.event.IBlock;
import com.synezo.prototyper.api.ui.event.ICase;
import com.synezo.prototyper.api.ui.event.IEvent;
import com.synezo.prototyper.api.ui.event.action.IAction;
import com.synezo.prototyper.api.ui.event.action.IInternalNavigation;
import com.synezo.prototyper.api.ui.simulation.SimulationDevice;
import com.synezo.util.datamanage.Utils;

import java.util.List;

/**
 * Holds one mode flag and the state derived from it, so a single instance writes either the
 * no-event rule or event rules until setIsNoEventRule switches it. Static helpers near the end
 * only test style properties and can be called without an instance.
 */
public class CssControllerUtils {

    /**
     * Pixel width taken off FILE components through a calc() width, as in calc(150px - 71px) for a
     * 150-pixel field.
     */
    private static final Integer FILE_ICON_MARGIN = 71;
    /**
     * Mode switch read by nearly every setter: true writes the complete base rule with fixed
     * values, false writes only the properties an event style carries.
     */
    protected transient Boolean isNoEventRule;
    protected final transient ApplicationContext applicationContext;
    /**
     * Cached image prefix for the current mode; setBackground reads this field, not
     * getImagePathPrefix, so it stays correct only because the constructor and setIsNoEventRule
     * both refresh it.
     */
    protected transient String imagePathPrefix;
    /**
     * Screens an internal navigation must target to count as a clickable action in
     * showCursorForEvent; it stays null until setCanvasList is called.
     */
    protected List<ICanvas> canvasList;

    /**
     * The public constructor starts in event-rule mode; subclasses reach the protected constructor
     * to start in the no-event mode.
     */
    public CssControllerUtils(ApplicationContext applicationContext) {
        this(false, applicationContext);
    }

    /**
     * applicationContext must be assigned before setImagePathPrefix runs, because the prefix is
     * looked up through it.
     */
    protected CssControllerUtils(final Boolean isNoEventRule, final ApplicationContext applicationContext) {
        this.isNoEventRule = isNoEventRule;
        this.applicationContext = applicationContext;
        setImagePathPrefix();
    }

    protected Boolean getIsNoEventRule() {
        return isNoEventRule;
    }

    /**
     * Changing the mode also recomputes the cached prefix, so background image URLs written
     * afterwards use the path for the new mode.
     */
    protected void setIsNoEventRule(final Boolean isNoEventRule) {
        this.isNoEventRule = isNoEventRule;
        setImagePathPrefix();
    }

    /**
     * Looks the prefix up afresh on each call through the application paths, passing the current
     * mode; the cached field is what the setters use.
     */
    protected String getImagePathPrefix() {
        return this.applicationContext.getPaths().getImagePathPrefix(this.isNoEventRule);
    }

    private final void setImagePathPrefix() {
        this.imagePathPrefix = getImagePathPrefix();
    }

    // -----------------------------------------------------------------------------------------------------------
//                                      GLOBAL ATTRIBUTES
    // -----------------------------------------------------------------------------------------------------------
    // Adds the property when building the no-event rule or when the style defines it
    private <S extends IStyle> void addProp(CssRule con, S style, StyleProperty property, String value) {
        if (isNoEventRule || (style.getProperty(property) != null)) {
            con.add(property, value);
        }
    }

    /**
     * Entry point for box components: con is the item rule, backgroundRule holds background,
     * border and box shadow, and paddingRule, when given, receives padding and the element that
     * adapt pads inside rounded corners.
     */
    protected <S extends IStyle> void setGeneralAttributes(CssRule con, CssRule backgroundRule, CssRule paddingRule,
            S style, ICanvasComponent component, String selector) {

        // Nothing is written unless the item rule, style and component are all present.
        if (con != null && style != null && component != null) {
            setPosition(con, style, component);
            setDimension(con, style, component);

            // A background rule aimed at the same selector as the item rule is left without the
            // extra calc-based width and height, since setDimension has just sized that element.
            if (!backgroundRule.getSelector().equals(con.getSelector())) {
                setBackgroundLayerDimension(backgroundRule, style, component);
            }
            // In the no-event rule the component-aware setPadding also sizes the padding element;
            // event rules use the selector-based variant, which writes padding values and, for
            // text cells and tree nodes, size expressions.
            if (paddingRule != null && isNoEventRule) {
                setPadding(paddingRule, style, component);
            } else if (paddingRule != null) {
                setPadding(paddingRule, style, paddingRule.getSelector(), component);
            }

            setBackground(backgroundRule, style, component);
            // Borders go on the background rule; the element adjusted for rounded corners is the
            // padding rule when there is one, otherwise the item rule.
            if (paddingRule != null) {
                setBorder(backgroundRule, paddingRule, style, component);
            } else {
                setBorder(backgroundRule, con, style, component);
            }
            // Opacity, rotation, cursor and z-index land on the item rule, while setShadow splits
            // box shadow onto the background rule and text shadow onto the item rule.
            setOpacity(con, style);
            setRotation(con, style, component);
            setShadow(backgroundRule, con, style);
            setCursor(con, component);
            setZIndex(con, component);

            // Non-rectangle shapes get no margin entries from this path.
            if (!isShape(component)) {
                setMargin(con, style, component);
            }
        }
    }

    /**
     * SVG markers are filled with the top border colour, written only when the style has some
     * border width and a top border colour.
     */
    protected <S extends IStyle> void setMarkersSVGAttributes(CssRule con, S style, ICanvasComponent component) {
        if (con != null && style != null && component != null && hasBorder(style)) {
            if (style.getProperty(StyleProperty.BORDER_TOP_COLOR) != null) {
                con.add(StyleProperty.FILL, style.getProperty(StyleProperty.BORDER_TOP_COLOR));
            }
        }
    }

    /**
     * SVG counterpart of setGeneralAttributes: the wrapper rule takes position, outer size,
     * opacity, rotation and z-index; con takes size, padding, background, border and cursor; the
     * clipping rule, when given, gets the same size; text shadow goes to contentRule.
     */
    protected <S extends IStyle> void setGeneralSVGAttributes(
            CssRule con, CssRule wrapperRule,
            CssRule shapertClippingRule, CssRule contentRule, S style,
            ICanvasComponent component, String selector) {
        if (con != null && style != null && component != null) {
            setPosition(wrapperRule, style, component);
            setDimension(wrapperRule, style, component);
            setDimension(con, style, component);
            if (shapertClippingRule != null) {
                setDimension(shapertClippingRule, style, component);
            }
            if (!con.getSelector().equals(con.getSelector())) {
                setBackgroundLayerDimension(con, style, component);
            }
            if (con != null && isNoEventRule) {
                setPadding(con, style, component);
            } else if (con != null) {
                setPadding(con, style, con.getSelector(), component);
            }

            setBackground(con, style, component);
            // The same rule is passed as background and item rule, so border styling and any
            // rounded-corner adaptation both act on con.
            setBorder(con, con, style, component);
            setShadow(con, contentRule, style);
            setCursor(con, component);

            setOpacity(wrapperRule, style);

            setRotation(wrapperRule, style, component);
            setZIndex(wrapperRule, component);
        }
    }

    /**
     * Only the no-event rule writes position: components whose layout is FREE get absolute top and
     * left, shapes in any other layout get relative, and all other cases write nothing.
     */
    public <S extends IStyle> void setPosition(CssRule con, S style, ICanvasComponent component) {
        if (isNoEventRule) {
            ILayout layout = component.getApiLayout();
            if (layout != null && layout.getApiLayoutType().equals(ILayout.ApiLayoutType.FREE)) {
                setFreePosition(con, style, "absolute");
            } else if (layout != null && isShape(component)) {
                con.add(StyleProperty.POSITION, "relative");
            }
        }
    }

    /**
     * The position value comes from the caller, so the same top and left handling serves other
     * position modes besides the absolute one setPosition passes.
     */
    protected <S extends IStyle> void setFreePosition(CssRule con, S style, String position) {
        if (con != null && style != null) {
            final String top = style.getProperty(StyleProperty.TOP);
            final String left = style.getProperty(StyleProperty.LEFT);
            // Position, top and left are written only when both top and left are defined.
            if (top != null && left != null) {
                con.add(StyleProperty.POSITION, position);
                con.add(StyleProperty.TOP, top);
                con.add(StyleProperty.LEFT, left);
            }
        }
    }

    /**
     * Strips what setFreePosition writes, together with the left and right margins, from a rule
     * that has already been filled.
     */
    protected void removePositionAttributes(final CssRule con) {
        if (con != null) {
            con.remove(StyleProperty.POSITION);
            con.remove(StyleProperty.TOP);
            con.remove(StyleProperty.LEFT);
            con.remove(StyleProperty.MARGIN_LEFT);
            con.remove(StyleProperty.MARGIN_RIGHT);
        }
    }

    /**
     * Removes both forms of size, since setDimension writes plain values in the no-event rule and
     * expressions in event rules.
     */
    protected void removeDimensionAttributes(final CssRule con) {
        if (con != null) {
            con.remove(StyleProperty.WIDTH);
            con.remove(StyleProperty.HEIGHT);
            con.removeExpression(StyleProperty.WIDTH);
            con.removeExpression(StyleProperty.HEIGHT);
        }
    }

    /**
     * OPACITY holds a transparency percentage that is inverted into a CSS fraction: 30 gives (100
     * - 30) / 100 = 0.7, written as "0.7".
     */
    protected <S extends IStyle> void setOpacity(CssRule con, S style) {
        if ((con != null && style != null)) {
            if (style.getProperty(StyleProperty.OPACITY) != null) {
                final Integer transparency = style.getPropertyAsInteger(StyleProperty.OPACITY);
                // A transparency of 0 is skipped in the no-event rule, where full opacity needs no
                // entry, but an event rule writes "1.0" so the event can restore full opacity.
                if (!(isNoEventRule && transparency == 0)) {
                    addProp(con, style, StyleProperty.OPACITY,
                            Float.toString((100 - transparency) / 100f));

                }
            }
        }
    }

    /**
     * Writes nothing unless hasBackground finds at least one background property or gradient.
     */
    protected <S extends IStyle> void setBackground(CssRule con, S style, ICanvasComponent component) {
        if (con != null && style != null) {
            if (hasBackground(style)) {

                if (style.getProperty(StyleProperty.BACKGROUND_COLOR) != null) {
                    con.add(StyleProperty.BACKGROUND_COLOR, style.getProperty(StyleProperty.BACKGROUND_COLOR));
                }

                final String bgImage = style.getProperty(StyleProperty.BACKGROUND_IMAGE);
                String backgroundImageRule = null;
                if (bgImage != null) {
                    // The image URL is built from the cached prefix, so the same image name gives
                    // a different path in the no-event rule and in event rules.
                    backgroundImageRule = getBackgroundImageRule(Paths.getImagePath(imagePathPrefix, bgImage));
                }

                // In event rules addProp drops each of these the style does not define; in the
                // no-event rule they are written whether defined or not.
                addProp(con, style, StyleProperty.BACKGROUND_REPEAT, style.getProperty(StyleProperty.BACKGROUND_REPEAT));
                addProp(con, style, StyleProperty.BACKGROUND_POSITION_X, style.getProperty(StyleProperty.BACKGROUND_POSITION_X));
                addProp(con, style, StyleProperty.BACKGROUND_POSITION_Y, style.getProperty(StyleProperty.BACKGROUND_POSITION_Y));
                addProp(con, style, StyleProperty.BACKGROUND_ATTACHMENT, style.getProperty(StyleProperty.BACKGROUND_ATTACHMENT));
                addProp(con, style, StyleProperty.BACKGROUND_SIZE, style.getProperty(StyleProperty.BACKGROUND_SIZE));

                // With a gradient, the image URL is put in front of every vendor gradient value,
                // for example "url('img/a.png'), " followed by the gradient; in CSS the first
                // listed background layer is drawn on top, so the image covers the gradient.
                if (hasGradient(style)) {
                    final String firstPartOfRule = (backgroundImageRule != null) ? backgroundImageRule + ", " : "";
                    if (isNoEventRule) {

                        con.add(StyleProperty.MOZILLA_BACKGROUND_GRADIENT, firstPartOfRule
                                + style.getProperty(StyleProperty.MOZILLA_BACKGROUND_GRADIENT));
                        con.add(StyleProperty.WEBKIT_BACKGROUND_GRADIENT, firstPartOfRule
                                + style.getProperty(StyleProperty.WEBKIT_BACKGROUND_GRADIENT));
                        con.add(StyleProperty.WEBKIT_OLD_BACKGROUND_GRADIENT, firstPartOfRule
                                + style.getProperty(StyleProperty.WEBKIT_OLD_BACKGROUND_GRADIENT));
                        con.add(StyleProperty.OPERA_BACKGROUND_GRADIENT, firstPartOfRule
                                + style.getProperty(StyleProperty.OPERA_BACKGROUND_GRADIENT));
                        con.add(StyleProperty.BACKGROUND_GRADIENT, firstPartOfRule
                                + style.getProperty(StyleProperty.BACKGROUND_GRADIENT));
                    } else {
                        con.add(StyleProperty.MOZILLA_BACKGROUND_GRADIENT_SUFFIXED, firstPartOfRule
                                + style.getProperty(StyleProperty.MOZILLA_BACKGROUND_GRADIENT));
                        con.add(StyleProperty.WEBKIT_BACKGROUND_GRADIENT_SUFFIXED, firstPartOfRule
                                + style.getProperty(StyleProperty.WEBKIT_BACKGROUND_GRADIENT));
                        con.add(StyleProperty.WEBKIT_OLD_BACKGROUND_GRADIENT_SUFFIXED, firstPartOfRule
                                + style.getProperty(StyleProperty.WEBKIT_OLD_BACKGROUND_GRADIENT));
                        con.add(StyleProperty.OPERA_BACKGROUND_GRADIENT_SUFFIXED, firstPartOfRule
                                + style.getProperty(StyleProperty.OPERA_BACKGROUND_GRADIENT));
                        con.add(StyleProperty.BACKGROUND_GRADIENT_SUFFIXED, firstPartOfRule
                                + style.getProperty(StyleProperty.BACKGROUND_GRADIENT));
                    }
                } else if (backgroundImageRule != null) {
                    addProp(con, style, StyleProperty.BACKGROUND_IMAGE, backgroundImageRule);
                } else {
                    addProp(con, style, StyleProperty.BACKGROUND_IMAGE, "none");
                }
            }
        }
    }

    /**
     * Wraps a path in the CSS url form with single quotes, so "img/a.png" becomes
     * url('img/a.png').
     */
    public String getBackgroundImageRule(final String imgPath) {
        final StringBuilder rule = new StringBuilder();
        rule.append("url('");
        rule.append(imgPath);
        rule.append("')");
        return rule.toString();
    }

    /**
     * Plain borders are always written; corner rounding follows only when some corner radius is
     * set.
     */
    protected <S extends IStyle> void setBorder(CssRule bgCon, CssRule itemCon, S style, ICanvasComponent component) {
        if (bgCon != null && style != null) {
            setNormalBorder(bgCon, style, component);
            if (hasRoundedBorder(style)) {
                if (isNoEventRule) {
                    // In the no-event rule the radius goes on the background rule and adapt then
                    // pushes the item content inward, except for panels.
                    setRoundedBorder(bgCon, style);
                    if (itemCon != null && !(component instanceof IPanel)) {
                        adapt(itemCon, style, component);
                    }
                } else {
                    // For event rules the event style's properties are copied over the component's
                    // own style map, with event values winning on equal keys, so the radius and
                    // side visibility are computed from size, margins and borders even when the
                    // event style sets only a radius.
                    final IStyle mergeStyle = component.getApiStyle();
                    mergeStyle.getProperties().putAll(style.getProperties());
                    setRoundedBorder(bgCon, mergeStyle);
                }
            }
        }
    }

    /**
     * Three branches: non-rectangle shapes get SVG stroke properties, box components in the
     * no-event rule get border triples only for visible sides, and box components in event rules
     * get every border property the style defines.
     */
    private <S extends IStyle> void setNormalBorder(CssRule con, S style, ICanvasComponent component) {

        if (con != null && style != null) {

            if (isShape(component)) {
                //set the general stroke style to the svg rect item
                if (isNoEventRule) {
                    if (isBorderVisible(style, StyleProperty.BORDER_TOP_STYLE)) {
                        Integer width = style.getPropertyAsInteger(StyleProperty.BORDER_TOP_WIDTH);
                        // Shapes other than lines get twice the top border width as stroke width:
                        // a 2-pixel border gives stroke-width 4px, while a line keeps 2px.
                        if (!(component instanceof ILine)) {
                            width = width * 2;
                        }
                        con.add(StyleProperty.STROKE_WIDTH, width + "px");
                        String pattern = "";
                        // The dash pattern comes from the top border width: dotted at width 2
                        // gives "2", dashed gives "6,2" (three times the width, then the width);
                        // other styles leave the pattern empty, so no dasharray is written.
                        if ("dotted".equals(style.getProperty(StyleProperty.BORDER_TOP_STYLE))) {
                            pattern += style.getPropertyAsInteger(StyleProperty.BORDER_TOP_WIDTH);
                        } else if ("dashed".equals(style.getProperty(StyleProperty.BORDER_TOP_STYLE))) {
                            pattern += (style.getPropertyAsInteger(StyleProperty.BORDER_TOP_WIDTH) * 3) + ","
                                    + style.getPropertyAsInteger(StyleProperty.BORDER_TOP_WIDTH);
                        }
                        if (!pattern.equals("")) {
                            con.add(StyleProperty.STROKE_DASHARRAY, pattern);
                        }
                        con.add(StyleProperty.STROKE, style.getProperty(StyleProperty.BORDER_TOP_COLOR));
                    }
                } else {
                    // Each stroke property in an event rule is written only when the event style
                    // defines its source.
                    if (style.getProperty(StyleProperty.BORDER_TOP_WIDTH) != null) {
                        Integer width = style.getPropertyAsInteger(StyleProperty.BORDER_TOP_WIDTH);
                        if (width != null) {
                            if (!(component instanceof ILine)) {
                                width = width * 2;
                            }
                            con.add(StyleProperty.STROKE_WIDTH, width + "px");
                        }
                    }
                    if (style.getProperty(StyleProperty.BORDER_TOP_STYLE) != null) {
                        // A border style of "none" sets stroke width to 0px, after any width
                        // written just above.
                        if (style.getProperty(StyleProperty.BORDER_TOP_STYLE).equals("none")) {
                            con.add(StyleProperty.STROKE_WIDTH, "0px");
                        } else {
                            String pattern = "";
                            // The event pattern is a runtime expression that halves the element's
                            // current stroke-width, undoing the doubling: a 4-pixel stroke gives
                            // "2" for dotted and "6,2" for dashed, matching the no-event values
                            // for a 2-pixel border.
                            final String selector = getSelector(component);
                            if ("dotted".equals(style.getProperty(StyleProperty.BORDER_TOP_STYLE))) {
                                pattern += "jimEvent.fn.getCurrentStyle('stroke-width', '" + selector + "') / 2";
                            } else if ("dashed".equals(style.getProperty(StyleProperty.BORDER_TOP_STYLE))) {
                                pattern += "new String((jimEvent.fn.getCurrentStyle('stroke-width', '" + selector + "')/2)*3"
                                        + " + ',' + "
                                        + "jimEvent.fn.getCurrentStyle('stroke-width', '" + selector + "') / 2)";
                            }
                            if (!pattern.equals("")) {
                                con.add(StyleProperty.STROKE_DASHARRAY, pattern);
                            }
                        }

                    }
                    if (style.getProperty(StyleProperty.BORDER_TOP_COLOR) != null) {
                        con.add(StyleProperty.STROKE, style.getProperty(StyleProperty.BORDER_TOP_COLOR));
                    }
                }

            } else if (isNoEventRule) {
                // A side is written only when its style is present and not "none", and then its
                // width, style and colour go together.
                if (isBorderVisible(style, StyleProperty.BORDER_TOP_STYLE)) {
                    con.add(StyleProperty.BORDER_TOP_WIDTH, style.getProperty(StyleProperty.BORDER_TOP_WIDTH));
                    con.add(StyleProperty.BORDER_TOP_STYLE, style.getProperty(StyleProperty.BORDER_TOP_STYLE));
                    con.add(StyleProperty.BORDER_TOP_COLOR, style.getProperty(StyleProperty.BORDER_TOP_COLOR));
                }
                if (isBorderVisible(style, StyleProperty.BORDER_RIGHT_STYLE)) {
                    con.add(StyleProperty.BORDER_RIGHT_WIDTH, style.getProperty(StyleProperty.BORDER_RIGHT_WIDTH));
                    con.add(StyleProperty.BORDER_RIGHT_STYLE, style.getProperty(StyleProperty.BORDER_RIGHT_STYLE));
                    con.add(StyleProperty.BORDER_RIGHT_COLOR, style.getProperty(StyleProperty.BORDER_RIGHT_COLOR));
                }
                if (isBorderVisible(style, StyleProperty.BORDER_BOTTOM_STYLE)) {
                    con.add(StyleProperty.BORDER_BOTTOM_WIDTH, style.getProperty(StyleProperty.BORDER_BOTTOM_WIDTH));
                    con.add(StyleProperty.BORDER_BOTTOM_STYLE, style.getProperty(StyleProperty.BORDER_BOTTOM_STYLE));
                    con.add(StyleProperty.BORDER_BOTTOM_COLOR, style.getProperty(StyleProperty.BORDER_BOTTOM_COLOR));
                }
                if (isBorderVisible(style, StyleProperty.BORDER_LEFT_STYLE)) {
                    con.add(StyleProperty.BORDER_LEFT_WIDTH, style.getProperty(StyleProperty.BORDER_LEFT_WIDTH));
                    con.add(StyleProperty.BORDER_LEFT_STYLE, style.getProperty(StyleProperty.BORDER_LEFT_STYLE));
                    con.add(StyleProperty.BORDER_LEFT_COLOR, style.getProperty(StyleProperty.BORDER_LEFT_COLOR));
                }
            } else {
                // Event rules pass all twelve border properties through addProp, so any the event
                // style leaves undefined are skipped.
                addProp(con, style, StyleProperty.BORDER_TOP_WIDTH, style.getProperty(StyleProperty.BORDER_TOP_WIDTH));
                addProp(con, style, StyleProperty.BORDER_TOP_STYLE, style.getProperty(StyleProperty.BORDER_TOP_STYLE));
                addProp(con, style, StyleProperty.BORDER_TOP_COLOR, style.getProperty(StyleProperty.BORDER_TOP_COLOR));
                addProp(con, style, StyleProperty.BORDER_RIGHT_WIDTH, style.getProperty(StyleProperty.BORDER_RIGHT_WIDTH));
                addProp(con, style, StyleProperty.BORDER_RIGHT_STYLE, style.getProperty(StyleProperty.BORDER_RIGHT_STYLE));
                addProp(con, style, StyleProperty.BORDER_RIGHT_COLOR, style.getProperty(StyleProperty.BORDER_RIGHT_COLOR));
                addProp(con, style, StyleProperty.BORDER_BOTTOM_WIDTH, style.getProperty(StyleProperty.BORDER_BOTTOM_WIDTH));
                addProp(con, style, StyleProperty.BORDER_BOTTOM_STYLE, style.getProperty(StyleProperty.BORDER_BOTTOM_STYLE));
                addProp(con, style, StyleProperty.BORDER_BOTTOM_COLOR, style.getProperty(StyleProperty.BORDER_BOTTOM_COLOR));
                addProp(con, style, StyleProperty.BORDER_LEFT_WIDTH, style.getProperty(StyleProperty.BORDER_LEFT_WIDTH));
                addProp(con, style, StyleProperty.BORDER_LEFT_STYLE, style.getProperty(StyleProperty.BORDER_LEFT_STYLE));
                addProp(con, style, StyleProperty.BORDER_LEFT_COLOR, style.getProperty(StyleProperty.BORDER_LEFT_COLOR));
            }
        }
    }

    /**
     * One radius from calculateBorderRadius is used for every rounded corner, written in CSS
     * shorthand order top-left, top-right, bottom-right, bottom-left. A corner is rounded only
     * when its own radius property exists and both sides meeting there are visible: radius 10 with
     * all sides solid but only top-left and bottom-right set gives "10px 0px 10px 0px".
     */
    public <S extends IStyle> void setRoundedBorder(CssRule con, S style) {
        if (con != null && style != null) {
            final long radius = calculateBorderRadius(style);
            // A zero radius is skipped in the no-event rule, but event rules still write "0px 0px
            // 0px 0px", so an event can take rounding away.
            if (radius != 0 || !isNoEventRule) {
                final String borderRadius = radius + "px";
                String shortHandProperty = "";

                final boolean hasLeft = isBorderVisible(style, StyleProperty.BORDER_LEFT_STYLE);
                final boolean hasTop = isBorderVisible(style, StyleProperty.BORDER_TOP_STYLE);
                final boolean hasBottom = isBorderVisible(style, StyleProperty.BORDER_BOTTOM_STYLE);
                final boolean hasRight = isBorderVisible(style, StyleProperty.BORDER_RIGHT_STYLE);

                if (style.getProperty(StyleProperty.BORDER_TOP_LEFT_RADIUS) != null && hasLeft && hasTop) {
                    shortHandProperty += borderRadius;
                } else {
                    shortHandProperty += "0px";
                }
                if (style.getProperty(StyleProperty.BORDER_TOP_RIGHT_RADIUS) != null && hasTop && hasRight) {
                    shortHandProperty += " " + borderRadius;
                } else {
                    shortHandProperty += " 0px";
                }
                if (style.getProperty(StyleProperty.BORDER_BOTTOM_RIGHT_RADIUS) != null && hasBottom && hasRight) {
                    shortHandProperty += " " + borderRadius;
                } else {
                    shortHandProperty += " 0px";
                }
                if (style.getProperty(StyleProperty.BORDER_BOTTOM_LEFT_RADIUS) != null && hasBottom && hasLeft) {
                    shortHandProperty += " " + borderRadius;
                } else {
                    shortHandProperty += " 0px";
                }
                con.add(StyleProperty.BORDER_RADIUS, shortHandProperty);
            }
        }
    }

    /**
     * Moves the content of a rounded component inward so it clears the corners: half the radius,
     * plus that side's border width, is added to the padding of each side that is visible together
     * with a visible neighbour.
     */
    protected <S extends IStyle> void adapt(final CssRule con, final S style,
            final ICanvasComponent component) {

        if ((TypeAdaptor.getComponentType(component) == ComponentType.RECTANGLE)
            || (TypeAdaptor.getComponentType(component) == ComponentType.IMAGE)) {
            return;
        }

        if (con != null && style != null) {
            final long radius = calculateBorderRadius(style);
            if (radius != 0) {
                final ComponentType type = TypeAdaptor.getComponentType(component);
                // The inset is half the radius rounded: radius 15 gives Math.round(7.5) = 8.
                final long radiusPadding = Math.round(radius / 2.0);
                long topPadding = style.getPropertyAsInteger(StyleProperty.PADDING_TOP);
                long rightPadding = style.getPropertyAsInteger(StyleProperty.PADDING_RIGHT);
                long bottomPadding = style.getPropertyAsInteger(StyleProperty.PADDING_BOTTOM);
                long leftPadding = style.getPropertyAsInteger(StyleProperty.PADDING_LEFT);
                long topBorder = 0;
                long bottomBorder = 0;
                long leftBorder = 0;
                long rightBorder = 0;

                // A side qualifies only when a crossing side is visible too: top with left or
                // right, bottom with left or right, left and right with top or bottom.
                if (isBorderVisible(style, StyleProperty.BORDER_TOP_STYLE) && (isBorderVisible(style,
                        StyleProperty.BORDER_LEFT_STYLE) || isBorderVisible(style, StyleProperty.BORDER_RIGHT_STYLE))) {
                    topPadding += radiusPadding;
                    topBorder = style.getPropertyAsInteger(StyleProperty.BORDER_TOP_WIDTH);
                }

                if (isBorderVisible(style, StyleProperty.BORDER_RIGHT_STYLE) && (isBorderVisible(style,
                        StyleProperty.BORDER_TOP_STYLE) || isBorderVisible(style, StyleProperty.BORDER_BOTTOM_STYLE))) {
                    rightPadding += radiusPadding;
                    rightBorder = style.getPropertyAsInteger(StyleProperty.BORDER_RIGHT_WIDTH);
                }

                if (isBorderVisible(style, StyleProperty.BORDER_BOTTOM_STYLE) && (isBorderVisible(style,
                        StyleProperty.BORDER_LEFT_STYLE) || isBorderVisible(style, StyleProperty.BORDER_RIGHT_STYLE))) {
                    bottomPadding += radiusPadding;
                    bottomBorder = style.getPropertyAsInteger(StyleProperty.BORDER_BOTTOM_WIDTH);
                }

                if (isBorderVisible(style, StyleProperty.BORDER_LEFT_STYLE) && (isBorderVisible(style,
                        StyleProperty.BORDER_TOP_STYLE) || isBorderVisible(style, StyleProperty.BORDER_BOTTOM_STYLE))) {
                    leftPadding += radiusPadding;
                    leftBorder = style.getPropertyAsInteger(StyleProperty.BORDER_LEFT_WIDTH);
                }

                //set padding
                if (isItemPaddingPropertyNamePadding(component)) {
                    con.add(StyleProperty.PADDING_TOP, (topPadding + topBorder) + "px");
                    con.add(StyleProperty.PADDING_RIGHT, (rightPadding + rightBorder) + "px");
                    con.add(StyleProperty.PADDING_BOTTOM, (bottomPadding + bottomBorder) + "px");
                    con.add(StyleProperty.PADDING_LEFT, (leftPadding + leftBorder) + "px");
                } else {
                    con.add(StyleProperty.MARGIN_TOP, (topPadding + topBorder) + "px");
                    con.add(StyleProperty.MARGIN_RIGHT, (rightPadding + rightBorder) + "px");
                    con.add(StyleProperty.MARGIN_BOTTOM, (bottomPadding + bottomBorder) + "px");
                    con.add(StyleProperty.MARGIN_LEFT, (leftPadding + leftBorder) + "px");
                }

                // In the no-event rule, except for panels and tables, the content is also resized
                // so the outer size does not grow by the added insets.
                if (isNoEventRule && !type.equals(ComponentType.PANEL)
                        && !type.equals(ComponentType.TABLE)) {

                    final boolean isAutoFit = component instanceof ITextComponent && ((ITextComponent) component).getApiAutoFit();
                    final Integer maTop = style.getPropertyAsInteger(StyleProperty.ITEM_MARGIN_TOP);
                    final Integer maBottom = style.getPropertyAsInteger(StyleProperty.ITEM_MARGIN_BOTTOM);
                    final Integer maLeft = style.getPropertyAsInteger(StyleProperty.ITEM_MARGIN_LEFT);
                    final Integer maRight = style.getPropertyAsInteger(StyleProperty.ITEM_MARGIN_RIGHT);

                    // Fixed-size example: HEIGHT 100, adjusted top and bottom padding 13 each,
                    // borders 2 each and no margins give 100 - 13 - 13 - 2 - 2 = 70px.
                    if (!isAutoFit) {
                        con.add(StyleProperty.HEIGHT, (style.getPropertyAsInteger(StyleProperty.HEIGHT) - bottomPadding
                                - topPadding - bottomBorder - topBorder - maTop - maBottom) + "px");
                        final int width = (int) (style.getPropertyAsInteger(StyleProperty.WIDTH) - leftPadding
                                - rightPadding - leftBorder - rightBorder - maLeft - maRight);
                        if (type.equals(ComponentType.FILE)) {
                            con.add(StyleProperty.WIDTH, "calc(" + width + "px" + " - " + FILE_ICON_MARGIN + "px" + ")");
                        } else {
                            con.add(StyleProperty.WIDTH, width + "px");
                        }
                    } else {
                        con.add(StyleProperty.HEIGHT,
                                "calc(100% + " + (-bottomPadding - topPadding - bottomBorder - topBorder) + "px"
                                + ")");
                        con.add(StyleProperty.WIDTH,
                                "calc(100% + " + (-leftPadding - rightPadding - leftBorder - rightBorder) + "px"
                                + ")");
                    }

                }
            }
        }
    }

    /**
     * Joins width with "px ", the style name that Style maps the int to, and the colour's hex
     * form, separated by single spaces.
     */
    public String getBorderRule(final Integer width, final int style, final EVCColor color) {

        final StringBuilder rule = new StringBuilder();

        rule.append(width);
        rule.append("px ");
        rule.append(Style.getBorderStyleAttribute(style));
        rule.append(" ");
        rule.append(color.toHex());

        return rule.toString();
    }

    /**
     * Only the no-event rule sizes the background layer to fill its parent minus borders and item
     * margins: 1-pixel borders and 5-pixel margins on both sides give calc(100% + -12px); padding
     * is not taken off.
     */
    protected <S extends IStyle> void setBackgroundLayerDimension(
            final CssRule con, final S style, final ICanvasComponent component) {
        if (isNoEventRule) {
            final Integer boTop = style.getPropertyAsInteger(StyleProperty.BORDER_TOP_WIDTH);
            final Integer boBottom = style.getPropertyAsInteger(StyleProperty.BORDER_BOTTOM_WIDTH);
            final Integer boLeft = style.getPropertyAsInteger(StyleProperty.BORDER_LEFT_WIDTH);
            final Integer boRight = style.getPropertyAsInteger(StyleProperty.BORDER_RIGHT_WIDTH);
            final Integer maTop = style.getPropertyAsInteger(StyleProperty.ITEM_MARGIN_TOP);
            final Integer maBottom = style.getPropertyAsInteger(StyleProperty.ITEM_MARGIN_BOTTOM);
            final Integer maLeft = style.getPropertyAsInteger(StyleProperty.ITEM_MARGIN_LEFT);
            final Integer maRight = style.getPropertyAsInteger(StyleProperty.ITEM_MARGIN_RIGHT);

            con.add(StyleProperty.HEIGHT,
                    "calc(100% + " + (-boBottom - boTop - maBottom - maTop) + "px"
                    + ")");
            con.add(StyleProperty.WIDTH,
                    "calc(100% + " + (-boLeft - boRight - maLeft - maRight) + "px" + ")");
        }
    }

    /**
     * Sets the width and height of the component in the rule, as fixed values for the no-event rule or as
     * javascript expressions otherwise.
     *
     * @param con
     * @param style
     * @param component
     */
    protected <S extends IStyle> void setDimension(CssRule con, S style, ICanvasComponent component) {
	
        // Runs only when the style defines a width or a height; widths or heights in units other
        // than px are replaced by the component's pixel size, so everything below works in pixels.
        if (style != null && (style.getProperty(StyleProperty.WIDTH) != null
                    || style.getProperty(StyleProperty.HEIGHT) != null) ) {
            
            Integer height = style.getPropertyAsInteger(StyleProperty.HEIGHT);
            Integer width = style.getPropertyAsInteger(StyleProperty.WIDTH);
            if (!style.getProperty(StyleProperty.WIDTH_UNIT).equals("px")) {
                width = component.getApiWidthPx();
            }
            if (!style.getProperty(StyleProperty.HEIGHT_UNIT).equals("px")) {
                height = component.getApiHeightPx();
            }
            // Both units are fixed at px after the conversion above, so the "px" checks below
            // always pass and the subtractions always apply.
            final String widthUnit = "px";
            final String heightUnit = "px";

            if (isNoEventRule) {
                
                final Integer boTop = style.getPropertyAsInteger(StyleProperty.BORDER_TOP_WIDTH);
                final Integer boBottom = style.getPropertyAsInteger(StyleProperty.BORDER_BOTTOM_WIDTH);
                final Integer boLeft = style.getPropertyAsInteger(StyleProperty.BORDER_LEFT_WIDTH);
                final Integer boRight = style.getPropertyAsInteger(StyleProperty.BORDER_RIGHT_WIDTH);
                final Integer pTop = style.getPropertyAsInteger(StyleProperty.PADDING_TOP);
                final Integer pBottom = style.getPropertyAsInteger(StyleProperty.PADDING_BOTTOM);
                final Integer pLeft = style.getPropertyAsInteger(StyleProperty.PADDING_LEFT);
                final Integer pRight = style.getPropertyAsInteger(StyleProperty.PADDING_RIGHT);
                final Integer maTop = style.getPropertyAsInteger(StyleProperty.ITEM_MARGIN_TOP);
                final Integer maBottom = style.getPropertyAsInteger(StyleProperty.ITEM_MARGIN_BOTTOM);
                final Integer maLeft = style.getPropertyAsInteger(StyleProperty.ITEM_MARGIN_LEFT);
                final Integer maRight = style.getPropertyAsInteger(StyleProperty.ITEM_MARGIN_RIGHT);
                // Border and padding are summed as negative numbers so they can be added straight
                // onto a size.
                final Integer borderPaddingWidth = -boLeft - boRight - pLeft - pRight;
                final Integer borderPaddingHeight = -boTop - boBottom - pTop - pBottom;

                int newWidth = 0, newHeight = 0;
                // For boxes that are not tables, item margins are taken off and, for inner items,
                // borders and padding too, with the result clamped at 0: width 200, no margins,
                // 1-pixel borders and 4-pixel padding give 190 for an inner item and 200 for any
                // other.
                if (!isShape(component) && !(component instanceof ITable)) {
                    final boolean isInnerItem = (component instanceof ITextCell
                            || component instanceof ICellContainer
                            || component instanceof IUrl
                            || component instanceof IHtml
                            || component instanceof IDocument
                            || component instanceof IFlash
                            || component instanceof IWebsite);

                    newWidth = width;
                    newHeight = height;

                    if ("px".equals(widthUnit)) {
                        newWidth = Math.max((width - maLeft - maRight
                                + (isInnerItem ? borderPaddingWidth : 0)), 0);
                    }
                    if ("px".equals(heightUnit)) {
                        newHeight = Math.max((height - maTop - maBottom
                                + ((isInnerItem ? borderPaddingHeight : 0))), 0);
                    }
                } else {
                    // Shapes and tables lose only their item margins, without the clamp at zero.
                    newWidth = width - (("px".equals(widthUnit) ? (maLeft + maRight) : 0));
                    newHeight = height - (("px".equals(heightUnit) ? (maTop + maBottom) : 0));
                }

                boolean auto = false;
                if (component instanceof ITextComponent) {
                    auto = ((ITextComponent) component).getApiAutoFit();
                }

                // Auto-fit text gets width auto, except multi-line rich text, which keeps its
                // computed width; height is auto except for shapes.
                if (auto) {
                    if (!(component instanceof IRichText) || ((ITextComponent) component).isApiSingleLine()) {
                        con.add(StyleProperty.WIDTH, "auto");
                    } else {
                        con.add(StyleProperty.WIDTH, newWidth + "px");
                    }
                    if (isShape(component)) {
                        con.add(StyleProperty.HEIGHT, newHeight + "px");
                    } else {
                        con.add(StyleProperty.HEIGHT, "auto");
                    }
                } else if (isShape(component) || (component instanceof ITable)) {
                    con.add(StyleProperty.WIDTH, newWidth + "px");
                    con.add(StyleProperty.HEIGHT, newHeight + "px");
                } else {
                    // The style's original unit decides here: a width or height first given in
                    // another unit is written as 0px in the no-event rule, despite the pixel
                    // conversion above.
                    if (style.getProperty(StyleProperty.WIDTH_UNIT).equals("px")) {
                        con.add(StyleProperty.WIDTH, newWidth + "px");
                    } else {
                        con.add(StyleProperty.WIDTH, "0px");
                    }
                    if (style.getProperty(StyleProperty.HEIGHT_UNIT).equals("px")) {
                        con.add(StyleProperty.HEIGHT, newHeight + "px");
                    } else {
                        con.add(StyleProperty.HEIGHT, "0px");
                    }
                }

                // FILE components get the computed width again, wrapped in calc() with the icon
                // margin taken off, overriding the width just written.
                switch (TypeAdaptor.getComponentType(component)) {
                    case FILE: // subtract icon width
                        con.add(StyleProperty.WIDTH, "calc(" + newWidth + "px" + " - " + FILE_ICON_MARGIN + "px"
                                + ")");
                        break;
                    default:
                        break;
                }
            } else {
                final String selector = getSelector(component);
                // The event rule writes JavaScript expressions that are evaluated against the live
                // border and padding of the selector, not fixed numbers; the unit is concatenated.
                con.addExpression(StyleProperty.WIDTH, getWidthExpression(String.valueOf(width), selector) + " + 'px'");
                con.addExpression(StyleProperty.HEIGHT, getHeightExpression(String.valueOf(height), selector) + " + 'px'");
            }
        }
    }

    /**
     * Returns the expression to set the width of the item checking the javascript variables.
     *
     * @param width
     * @param selector
     * @return
     */
    protected String getWidthExpression(String width, final String selector) {
        // Builds an expression without a unit that takes the live left and right border widths and
        // paddings of the selector off the given width and stops at zero; setDimension appends +
        // 'px'. For width "200" the result starts Math.max(200 -
        // jimEvent.fn.getCurrentStyle('border-left-width', ...
        return "Math.max(" + width + " - jimEvent.fn.getCurrentStyle('border-left-width', '" + selector + "')"
                + " - jimEvent.fn.getCurrentStyle('border-right-width', '" + selector + "')"
                + " - jimEvent.fn.getCurrentStyle('padding-left', '" + selector + "')"
                + " - jimEvent.fn.getCurrentStyle('padding-right', '" + selector + "'),0)";
    }

    /**
     * Returns the expression to set the height of the item checking the javascript variables.
     *
     * @param height
     * @param selector
     * @return
     */
    protected String getHeightExpression(String height, final String selector) {
        // Same pattern as getWidthExpression, using the top and bottom borders and paddings.
        return "Math.max(" + height + " - jimEvent.fn.getCurrentStyle('border-top-width', '" + selector + "')"
                + " - jimEvent.fn.getCurrentStyle('border-bottom-width', '" + selector + "')"
                + " - jimEvent.fn.getCurrentStyle('padding-top', '" + selector + "')"
                + " - jimEvent.fn.getCurrentStyle('padding-bottom', '" + selector + "'),0)";
    }

    protected <S extends IStyle> void setVerticalAlignment(CssRule con, S style) {
        if ((con != null && style != null)) {
            // In event rules vertical-align is written only when the style defines it.
            addProp(con, style, StyleProperty.VERTICAL_ALIGN, style.getProperty(StyleProperty.VERTICAL_ALIGN));
        }
    }

    // -----------------------------------------------------------------------------------------------------------
//                                           FONT & TEXT ATTRIBUTES
    // -----------------------------------------------------------------------------------------------------------
    public <S extends IStyle> void setText(CssRule con, S style) {
        // Font family is quoted and given Arial as fallback: Verdana becomes 'Verdana',Arial.
        if ((con != null && style != null)) {
            addProp(con, style, StyleProperty.COLOR, style.getProperty(StyleProperty.COLOR));
            addProp(con, style, StyleProperty.TEXT_ALIGN, style.getProperty(StyleProperty.TEXT_ALIGN));
            addProp(con, style, StyleProperty.TEXT_DECORATION, style.getProperty(StyleProperty.TEXT_DECORATION));
            if (style.getProperty(StyleProperty.FONT_FAMILY) != null) {
                addProp(con, style, StyleProperty.FONT_FAMILY, "'" + style.getProperty(StyleProperty.FONT_FAMILY) + "'" + ",Arial");
            }
            addProp(con, style, StyleProperty.FONT_SIZE, style.getProperty(StyleProperty.FONT_SIZE));
            addProp(con, style, StyleProperty.FONT_STYLE, style.getProperty(StyleProperty.FONT_STYLE));
            addProp(con, style, StyleProperty.FONT_WEIGHT, style.getProperty(StyleProperty.FONT_WEIGHT));
        }
    }

    /**
     * Writes in every mode and checks neither argument for null; line height falls back to the
     * font size when LINE_HEIGHT has no integer value.
     */
    public <S extends IStyle> void setFont(CssRule con, S style) {
        final Integer lineHeight = style.getPropertyAsInteger(StyleProperty.LINE_HEIGHT);
        con.add(StyleProperty.LINE_HEIGHT,
                (lineHeight == null) ? style.getProperty(StyleProperty.FONT_SIZE)
                : style.getProperty(StyleProperty.LINE_HEIGHT));
        con.add(StyleProperty.FONT_SIZE, style.getProperty(StyleProperty.FONT_SIZE));
        if (style.getProperty(StyleProperty.FONT_FAMILY) != null) {
            con.add(StyleProperty.FONT_FAMILY, "'" + style.getProperty(StyleProperty.FONT_FAMILY) + "'" + ",Arial");
        }
    }

    /**
     * Sets the overflow css attribute for the no-event rule.
     *
     * @param con
     * @param overflow
     */
    protected void setOverflow(CssRule con, Integer overflow) {
        // Only the no-event rule gets overflow; Style translates the integer code into the CSS
        // value.
        if (isNoEventRule && con != null) {
            con.add(StyleProperty.OVERFLOW, Style.getOverflowAttribute(overflow));
        }
    }

    /**
     * Set the overflow css attributes of the divs; the wrap overflow is written as hidden.
     *
     * @param con
     * @param overflowX
     * @param overflowY
     */
    protected void setOverflow(CssRule con, ILayout.ApiOverflowType overflowX, ILayout.ApiOverflowType overflowY) {
        if (isNoEventRule && con != null) {
            // The layout's "wrap" value is written as hidden on either axis; other values pass
            // through as their string form.
            String overflow = overflowX.toString();
            con.add(StyleProperty.OVERFLOW_X, overflow.equals("wrap") ? "hidden" : overflow);
            overflow = overflowY.toString();
            con.add(StyleProperty.OVERFLOW_Y, overflow.equals("wrap") ? "hidden" : overflow);
        }
    }

    protected void setContainerPadding(CssRule con, int left, int right, int top, int bottom) {
        if (isNoEventRule && con != null) {
            // Arguments arrive left, right, top, bottom but the shorthand needs top, right,
            // bottom, left: left 1, right 2, top 3, bottom 4 give "3px 2px 4px 1px".
            con.add(StyleProperty.PADDING, top + "px " + right + "px " + bottom + "px " + left + "px");
        }
    }

    protected void setCursor(CssRule con, ICanvasComponent component) {
        // Cursors are set only on web screens in the no-event rule: pointer when a mouse event has
        // an action that counts, otherwise text for input-like types and pointer for tree nodes.
        if ((component.getApiCanvas().getApiDevice().equals(SimulationDevice.WEB))
                && isNoEventRule && con != null && component != null) {

            if (showCursorForEvent(component)) {
                con.add(StyleProperty.CURSOR, "pointer");
            } else {
                switch (TypeAdaptor.getComponentType(component)) {
                    case TEXT:
                    case PASSWORD:
                    case DATE:
                    case FILE:
                    case TEXTAREA:
                        con.add(StyleProperty.CURSOR, "text");
                        break;
                    case TREENODE:
                        con.add(StyleProperty.CURSOR, "pointer");
                        break;
                    default:
                        break;
                }
            }
        }
    }

    // -----------------------------------------------------------------------------------------------------------
//                                          PADDING & MARGIN ATTRIBUTES
    // -----------------------------------------------------------------------------------------------------------
    /**
     * Set the css padding of the component
     *
     * @param con
     * @param style
     */
    protected <S extends IStyle> void setPadding(CssRule con, S style, ICanvasComponent component) {
        // Reads borders, padding and item margins up front; the integer values are used in both
        // the sizing and the padding steps below.
        final Integer boTop = style.getPropertyAsInteger(StyleProperty.BORDER_TOP_WIDTH);
        final Integer boBottom = style.getPropertyAsInteger(StyleProperty.BORDER_BOTTOM_WIDTH);
        final Integer boLeft = style.getPropertyAsInteger(StyleProperty.BORDER_LEFT_WIDTH);
        final Integer boRight = style.getPropertyAsInteger(StyleProperty.BORDER_RIGHT_WIDTH);
        final Integer pTop = style.getPropertyAsInteger(StyleProperty.PADDING_TOP);
        final Integer pBottom = style.getPropertyAsInteger(StyleProperty.PADDING_BOTTOM);
        final Integer pLeft = style.getPropertyAsInteger(StyleProperty.PADDING_LEFT);
        final Integer pRight = style.getPropertyAsInteger(StyleProperty.PADDING_RIGHT);
        final Integer maTop = style.getPropertyAsInteger(StyleProperty.ITEM_MARGIN_TOP);
        final Integer maBottom = style.getPropertyAsInteger(StyleProperty.ITEM_MARGIN_BOTTOM);
        final Integer maLeft = style.getPropertyAsInteger(StyleProperty.ITEM_MARGIN_LEFT);
        final Integer maRight = style.getPropertyAsInteger(StyleProperty.ITEM_MARGIN_RIGHT);
        final ComponentType type = TypeAdaptor.getComponentType(component);

        // No-event sizing for everything except panels and tables: HEIGHT 50 with 4-pixel padding,
        // 1-pixel borders and no margins gives 50 - 4 - 4 - 1 - 1 = 40px, clamped at 0.
        if (isNoEventRule && !type.equals(ComponentType.PANEL)
                && !type.equals(ComponentType.TABLE)) {

            final boolean isAutoFit = component instanceof ITextComponent && ((ITextComponent) component).getApiAutoFit();
            if (!isAutoFit) {

                con.add(StyleProperty.HEIGHT, Math.max(0, (style.getPropertyAsInteger(StyleProperty.HEIGHT) - pBottom
                        - pTop - boBottom - boTop - maTop - maBottom)) + "px");

                final int width = Math.max(0,
                        (style.getPropertyAsInteger(StyleProperty.WIDTH) - pLeft - pRight - boLeft - boRight
                        - maLeft - maRight));
                if (type.equals(ComponentType.FILE)) {
                    con.add(StyleProperty.WIDTH, "calc(" + width + "px" + " - " + FILE_ICON_MARGIN + "px" + ")");
                } else {
                    con.add(StyleProperty.WIDTH, width + "px");
                }
            } else {
                con.add(StyleProperty.HEIGHT,
                        "calc(100% + " + (-pBottom - pTop - boBottom - boTop) + "px" + ")");
                con.add(StyleProperty.WIDTH,
                        "calc(100% + " + (-pLeft - pRight - boLeft - boRight) + "px" + ")");
            }

        }

        // Images get no inner spacing; other components get border plus padding on each side, for
        // example 1 + 4 = 5px, as padding in the no-event rule when the element type takes padding
        // and as margin in every other case.
        if (!type.equals(ComponentType.IMAGE)) {
            if (isNoEventRule && isItemPaddingPropertyNamePadding(component)) {
                con.add(StyleProperty.PADDING_TOP, (boTop + pTop) + "px");
                con.add(StyleProperty.PADDING_BOTTOM, (boBottom + pBottom) + "px");
                con.add(StyleProperty.PADDING_LEFT, (boLeft + pLeft) + "px");
                con.add(StyleProperty.PADDING_RIGHT, (boRight + pRight) + "px");
            } else {
                con.add(StyleProperty.MARGIN_TOP, (boTop + pTop) + "px");
                con.add(StyleProperty.MARGIN_BOTTOM, (boBottom + pBottom) + "px");
                con.add(StyleProperty.MARGIN_LEFT, (boLeft + pLeft) + "px");
                con.add(StyleProperty.MARGIN_RIGHT, (boRight + pRight) + "px");
            }
        }
    }

    /**
     * Returns true if the property name to set inner margins to the component is padding (for other kinds of compnentes
     * it is "margin"). This is because will be transformed to margin when generate the html due current HTML elements
     * are used to represented the prototype and the selected elements does not allow padding attributes.
     *
     * @param component the component to check, it may be not null
     * @return true if the property name is padding
     */
    public boolean isItemPaddingPropertyNamePadding(final ICanvasComponent component) {
        // Lists, selection lists, text areas, trees and menus return false, so their inner spacing
        // is written as margin; every other component type returns true.
        final ComponentType type = TypeAdaptor.getComponentType(component);
        return (!type.equals(ComponentType.CHECKBOXLIST)
                && !type.equals(ComponentType.RADIOBUTTONLIST)
                && !type.equals(ComponentType.MULTISELECTIONLIST)
                && !type.equals(ComponentType.SELECTIONLIST)
                && !type.equals(ComponentType.TEXTAREA)
                && !type.equals(ComponentType.TREE)
                && !type.equals(ComponentType.MENU));
    }

    /**
     * In the no-event rule only padding values that are not zero are written; event rules write
     * all four as padding or margin, whichever the element type takes.
     */
    protected <S extends IStyle> void setPadding(final CssRule con, final S style, final String selector, ICanvasComponent component) {
        if (con != null && style != null) {
            if (isNoEventRule) {
                if (hasPadding(style, StyleProperty.PADDING_TOP)) {
                    con.add(StyleProperty.PADDING_TOP, style.getProperty(StyleProperty.PADDING_TOP));
                }
                if (hasPadding(style, StyleProperty.PADDING_RIGHT)) {
                    con.add(StyleProperty.PADDING_RIGHT, style.getProperty(StyleProperty.PADDING_RIGHT));
                }
                if (hasPadding(style, StyleProperty.PADDING_BOTTOM)) {
                    con.add(StyleProperty.PADDING_BOTTOM, style.getProperty(StyleProperty.PADDING_BOTTOM));
                }
                if (hasPadding(style, StyleProperty.PADDING_LEFT)) {
                    con.add(StyleProperty.PADDING_LEFT, style.getProperty(StyleProperty.PADDING_LEFT));
                }
            } else {
                if ((component instanceof ITextCell) || (component instanceof ITreeNode)) {
                    // Because && binds tighter than ||, the ITextCell test only qualifies the
                    // right-padding check, and a tree node qualifies through left, top or bottom
                    // padding.
                    if ((component instanceof ITextCell) && hasPadding(style, StyleProperty.PADDING_RIGHT) || hasPadding(style, StyleProperty.PADDING_LEFT)
                            || hasPadding(style, StyleProperty.PADDING_TOP) || hasPadding(style, StyleProperty.PADDING_BOTTOM)) {
                        // These expressions keep the outer size when padding changes: current
                        // width 100 with current paddings 5 and 5 and new paddings 10 and 10 gives
                        // 100 + 5 + 5 - 10 - 10 = 90. They go in through add, not addExpression,
                        // and carry no unit.
                        con.add(StyleProperty.WIDTH, "jimEvent.fn.getCurrentStyle('width', '"
                                + selector + "') + "
                                + "jimEvent.fn.getCurrentStyle('padding-left', '" + selector + "') + "
                                + "jimEvent.fn.getCurrentStyle('padding-right', '" + selector + "') - "
                                + style.getPropertyAsInteger(StyleProperty.PADDING_LEFT) + " - "
                                + style.getPropertyAsInteger(StyleProperty.PADDING_RIGHT));
                        con.add(StyleProperty.HEIGHT, "jimEvent.fn.getCurrentStyle('height', '"
                                + selector + "') + "
                                + "jimEvent.fn.getCurrentStyle('padding-top', '" + selector + "') + "
                                + "jimEvent.fn.getCurrentStyle('padding-bottom', '" + selector + "') - "
                                + style.getPropertyAsInteger(StyleProperty.PADDING_TOP) + " - "
                                + style.getPropertyAsInteger(StyleProperty.PADDING_BOTTOM));
                    }
                }
                if (isItemPaddingPropertyNamePadding(component)) {
                    con.add(StyleProperty.PADDING_TOP, style.getProperty(StyleProperty.PADDING_TOP));
                    con.add(StyleProperty.PADDING_RIGHT, style.getProperty(StyleProperty.PADDING_RIGHT));
                    con.add(StyleProperty.PADDING_BOTTOM, style.getProperty(StyleProperty.PADDING_BOTTOM));
                    con.add(StyleProperty.PADDING_LEFT, style.getProperty(StyleProperty.PADDING_LEFT));
                } else {
                    con.add(StyleProperty.MARGIN_TOP, style.getProperty(StyleProperty.PADDING_TOP));
                    con.add(StyleProperty.MARGIN_RIGHT, style.getProperty(StyleProperty.PADDING_RIGHT));
                    con.add(StyleProperty.MARGIN_BOTTOM, style.getProperty(StyleProperty.PADDING_BOTTOM));
                    con.add(StyleProperty.MARGIN_LEFT, style.getProperty(StyleProperty.PADDING_LEFT));
                }
            }
        }
    }

    /**
     * Set the margin of the component
     *
     * @param con
     * @param style
     */
    protected <S extends IStyle> void setMargin(CssRule con, S style, ICanvasComponent component) {
        if ((con != null && style != null)) {
            // Shapes in event rules turn item margins into real CSS margins; every other case
            // copies the item-margin properties under their own keys.
            if ((isShape(component) && !isNoEventRule)) {
                //set the stroke margin for the figure rel with the item
                con.add(StyleProperty.MARGIN_LEFT, style.getProperty(StyleProperty.ITEM_MARGIN_LEFT));
                con.add(StyleProperty.MARGIN_BOTTOM, style.getProperty(StyleProperty.ITEM_MARGIN_BOTTOM));
                con.add(StyleProperty.MARGIN_RIGHT, style.getProperty(StyleProperty.ITEM_MARGIN_RIGHT));
                con.add(StyleProperty.MARGIN_TOP, style.getProperty(StyleProperty.ITEM_MARGIN_TOP));

            } else {
                con.add(StyleProperty.ITEM_MARGIN_LEFT, style.getProperty(StyleProperty.ITEM_MARGIN_LEFT));
                con.add(StyleProperty.ITEM_MARGIN_BOTTOM, style.getProperty(StyleProperty.ITEM_MARGIN_BOTTOM));
                con.add(StyleProperty.ITEM_MARGIN_RIGHT, style.getProperty(StyleProperty.ITEM_MARGIN_RIGHT));
                con.add(StyleProperty.ITEM_MARGIN_TOP, style.getProperty(StyleProperty.ITEM_MARGIN_TOP));
            }
        }
    }

    // -----------------------------------------------------------------------------------------------------------
//                                          SPECIAL CASE ATTRIBUTES
    // -----------------------------------------------------------------------------------------------------------
    protected <S extends IStyle> void setRotation(CssRule con, S style, ICanvasComponent component) {
        if ((con != null && style != null)) {
            // The no-event rule writes the three rotation properties only when some rotation is
            // set; event rules write them every time, whatever the style returns.
            if (isNoEventRule) {
                if (isRotated(style)) {
                    con.add(StyleProperty.WEBKIT_ROTATION_ANGLE, style.getProperty(StyleProperty.WEBKIT_ROTATION_ANGLE));
                    con.add(StyleProperty.MOZ_ROTATION_ANGLE, style.getProperty(StyleProperty.MOZ_ROTATION_ANGLE));
                    con.add(StyleProperty.ROTATION_ANGLE, style.getProperty(StyleProperty.ROTATION_ANGLE));
                }
            } else {
                con.add(StyleProperty.WEBKIT_ROTATION_ANGLE, style.getProperty(StyleProperty.WEBKIT_ROTATION_ANGLE));
                con.add(StyleProperty.MOZ_ROTATION_ANGLE, style.getProperty(StyleProperty.MOZ_ROTATION_ANGLE));
                con.add(StyleProperty.ROTATION_ANGLE, style.getProperty(StyleProperty.ROTATION_ANGLE));
            }
        }
    }

    protected String getMarginLeft(final Integer align) {
        // Alignment code 1 pins the left margin at 0px; any other code gives auto.
        return (align == 1)
                ? "0px" : "auto";
    }

    protected String getMarginRight(final Integer align) {
        // Code 3 pins the right margin; used with getMarginLeft, any code other than 1 or 3 gives
        // auto on both sides, which centres a fixed-width block.
        return (align == 3)
                ? "0px" : "auto";
    }

    // -----------------------------------------------------------------------------------------------------------
//                                          SHADOW ATTRIBUTES
    // -----------------------------------------------------------------------------------------------------------
    protected <S extends IStyle> void setShadow(final CssRule backgroundLayerRule, final CssRule con, final S style) {
        // Box shadow goes to the background layer and text shadow to the content rule, each
        // written independently.
        setBoxShadow(backgroundLayerRule, style);
        setTextShadow(con, style);
    }

    protected <S extends IStyle> void setBoxShadow(CssRule con, S style) {
        if ((con != null && style != null)) {
            final String boxShadowProperty = style.getProperty(StyleProperty.BOX_SHADOW);
            if (boxShadowProperty != null) {
                // An empty box shadow is skipped in the no-event rule but written in event rules,
                // where it replaces the base shadow.
                if (isNoEventRule) {
                    if (!boxShadowProperty.equals("")) {
                        addProp(con, style, StyleProperty.BOX_SHADOW, boxShadowProperty);
                    }
                } else {
                    addProp(con, style, StyleProperty.BOX_SHADOW, boxShadowProperty);
                }
            }
        }
    }

    protected <S extends IStyle> void setTextShadow(CssRule con, S style) {
        if ((con != null && style != null)) {
            final String textShadowProperty = style.getProperty(StyleProperty.TEXT_SHADOW);
            if (textShadowProperty != null) {
                // Same rule as box shadow: an empty value is skipped only in the no-event rule.
                if (isNoEventRule) {
                    if (!textShadowProperty.equals("")) {
                        addProp(con, style, StyleProperty.TEXT_SHADOW, textShadowProperty);
                    }
                } else {
                    addProp(con, style, StyleProperty.TEXT_SHADOW, textShadowProperty);
                }
            }
        }
    }

    // -----------------------------------------------------------------------------------------------------------
    //      SPACING
    // -----------------------------------------------------------------------------------------------------------
    protected <S extends IStyle> void setSpacing(final CssRule con, final S style) {
        if (con != null && style != null) {
            // Horizontal spacing becomes left padding, plus the left border width in the no-event
            // rule: spacing 4 and border 1 give 5px; an event rule writes 4px, and only when
            // spacing is defined.
            if (isNoEventRule || (style.getProperty(StyleProperty.SPACING_HORIZONTAL) != null)) {
                con.add(StyleProperty.PADDING_LEFT, (style.getPropertyAsInteger(StyleProperty.SPACING_HORIZONTAL)
                        + ((isNoEventRule) ? style.getPropertyAsInteger(StyleProperty.BORDER_LEFT_WIDTH) : 0))
                        + "px");
            }
            if (isNoEventRule || (style.getProperty(StyleProperty.SPACING_VERTICAL) != null)) {
                con.add(StyleProperty.PADDING_TOP, (style.getPropertyAsInteger(StyleProperty.SPACING_VERTICAL)
                        + ((isNoEventRule) ? style.getPropertyAsInteger(StyleProperty.BORDER_TOP_WIDTH) : 0))
                        + "px");
            }
            // Only the no-event rule sets right and bottom padding, equal to the border widths, so
            // the border room is kept on all four sides.
            if (isNoEventRule) {
                con.add(StyleProperty.PADDING_RIGHT, style.getProperty(StyleProperty.BORDER_RIGHT_WIDTH));
                con.add(StyleProperty.PADDING_BOTTOM, style.getProperty(StyleProperty.BORDER_BOTTOM_WIDTH));
            }
        }
    }

    // -----------------------------------------------------------------------------------------------------------
//                                          EVENT SUPPORT
    // -----------------------------------------------------------------------------------------------------------
    protected Boolean showCursorForEvent(final ICanvasComponent component) {

        // Returns true as soon as one click-type event (click, mouse down or up, double or right
        // click, toggle) has any action other than an internal navigation, or an internal
        // navigation to a screen in canvasList.
        if (component != null) {
            boolean otherActionsFound = false;
            for (IEvent event : component.getApiEvents()) {
                switch (event.getApiEventType()) {
                    case ON_CLICK:
                    case ON_MOUSE_DOWN:
                    case ON_MOUSE_UP:
                    case ON_DOUBLE_CLICK:
                    case ON_RIGHT_CLICK:
                    case ON_TOGGLE:
                        for (ICase eventCase : event.getApiCases()) {
                            for (IBlock block : eventCase.getApiBlocks()) {
                                for (IAction action : block.getApiActions()) {
                                    final ActionType type = TypeAdaptor.getActionType(action);
                                    if (type.equals(ActionType.INTERNALNAVIGATION)) {
                                        final IInternalNavigation navigation = (IInternalNavigation) action;
                                        // A navigation to a screen missing from canvasList does
                                        // not count, so such a link alone shows no pointer.
                                        if (canvasList.contains(navigation.getApiScreen())) {
                                            otherActionsFound = true;
                                        }
                                    } else {
                                        otherActionsFound = true;
                                    }
                                }
                            }
                        }
                        // The flag is never reset, but it is checked after each click-type event,
                        // so the first event with a counting action ends the loop.
                        if (otherActionsFound) {
                            return true;
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        return false;
    }

    /**
     * Folds the font longhands of a rule already filled into the font shorthand and removes them:
     * italic, bold, 12px, line height 16px and 'Arial',Arial give "italic bold 12px/16px
     * 'Arial',Arial". A "normal" style or weight is left out, and nothing changes without a font
     * size.
     */
    protected void shortenFontStyle(final CssRule con) {

        if (con != null) {
            final String style = con.get(StyleProperty.FONT_STYLE);
            final String weight = con.get(StyleProperty.FONT_WEIGHT);
            final String size = con.get(StyleProperty.FONT_SIZE);
            final String family = con.get(StyleProperty.FONT_FAMILY);
            final String lineHeight = con.get(StyleProperty.LINE_HEIGHT);
            if (size != null) {
                final StringBuilder fontCss = new StringBuilder();
                if (!"normal".equals(style)) {
                    fontCss.append(style);
                    fontCss.append(" ");
                }

                if (!"normal".equals(weight)) {
                    fontCss.append(weight);
                    fontCss.append(" ");
                }

                fontCss.append(size);
                if (lineHeight != null) {
                    fontCss.append("/");
                    fontCss.append(lineHeight);
                }
                fontCss.append(" ");

                fontCss.append(family);
                con.add(StyleProperty.FONT, fontCss.toString());

                con.remove(StyleProperty.FONT_STYLE);
                con.remove(StyleProperty.FONT_WEIGHT);
                con.remove(StyleProperty.FONT_SIZE);
                con.remove(StyleProperty.FONT_FAMILY);
                con.remove(StyleProperty.LINE_HEIGHT);
            }
        }
    }

    protected String getSelector(final ICanvasComponent component) {
        final StringBuilder selector = new StringBuilder();
        final ICanvas canvas = component.getApiCanvas();
        final String identity = ControllerUtils.getID(component);
        // A root component is addressed by its own id, with ".master" added on master canvases, as
        // in "#m1.master".
        if (component instanceof RootComponent) {
            selector.append("#");
            selector.append(ControllerUtils.getID(component));
            if (canvas instanceof IMaster) {
                selector.append(".master");
            }
        } else {
            // Other components are scoped under the canvas root id; inside a data view the closest
            // free data view id follows and the component is matched by class: "#s1 #c2" normally,
            // "#s1 #d3 .c2" inside data view d3.
            selector.append("#");
            selector.append(ControllerUtils.getID(canvas.getApiRoot()));
            selector.append(" ");
            if (Utils.isComponentIntoDataView(component)) {
                final IDataView dataView = Utils.getClosestFreeDataView(component);
                final String listID = ControllerUtils.getID(dataView);
                selector.append("#");
                selector.append(listID);
                selector.append(" ");
                selector.append(".");
            } else {
                selector.append("#");
            }

            selector.append(identity);
        }
        return selector.toString();
    }

    /**
     * Builds the selector of a shape's text wrapper by prefixing the id with "shapewrapper-" under
     * the root id, using a class inside data views: "#s1 #shapewrapper-c2" otherwise.
     */
    protected String getSVGTextSelector(final ICanvasComponent component) {
        final StringBuilder selector = new StringBuilder();
        final ICanvas canvas = component.getApiCanvas();
        final String identity = "shapewrapper-" + ControllerUtils.getID(component);
        selector.append("#");
        selector.append(ControllerUtils.getID(canvas.getApiRoot()));
        selector.append(" ");
        selector.append(Utils.isComponentIntoDataView(component) ? "." : "#");
        selector.append(identity);
        return selector.toString();
    }

    public void setSVGTextBoxBounds(
            final CssRule textContentRule,
            final CssRule textClippingRule,
            final ComponentType type,
            final IStyle style,
            final String selector,
            final ICanvasComponent component) {
        // Only the no-event rule positions the SVG text box: it is moved in by padding, margin
        // and, for callouts, border, and shrunk by the same amounts.
        if (isNoEventRule) {
            final int borderTopWidthToRemoveFromTextBox = type
                    .equals(ComponentType.CALLOUT) ? style
                    .getPropertyAsInteger(StyleProperty.BORDER_TOP_WIDTH) : 0;
            final int borderLeftWidthToRemoveFromTextBox = type
                    .equals(ComponentType.CALLOUT) ? style
                    .getPropertyAsInteger(StyleProperty.BORDER_LEFT_WIDTH) : 0;

            final Integer paTop = style
                    .getPropertyAsInteger(StyleProperty.PADDING_TOP);
            final Integer paBottom = style
                    .getPropertyAsInteger(StyleProperty.PADDING_BOTTOM);
            final Integer paLeft = style
                    .getPropertyAsInteger(StyleProperty.PADDING_LEFT);
            final Integer paRight = style
                    .getPropertyAsInteger(StyleProperty.PADDING_RIGHT);
            final Integer maTop = style.getPropertyAsInteger(StyleProperty.ITEM_MARGIN_TOP);
            final Integer maBottom = style.getPropertyAsInteger(StyleProperty.ITEM_MARGIN_BOTTOM);
            final Integer maLeft = style.getPropertyAsInteger(StyleProperty.ITEM_MARGIN_LEFT);
            final Integer maRight = style.getPropertyAsInteger(StyleProperty.ITEM_MARGIN_RIGHT);

            int x = 0;
            int y = 0;

            int textBoxWidth = component.getApiWidth();
            int textBoxHeight = component.getApiHeight();

            // Callouts start from the box origin and size the callout reports and take off padding
            // and twice the border width, ignoring item margins.
            if (type.equals(ComponentType.CALLOUT)) {
                x = (int) ((Callout) component).getApiBoxStartX();
                y = (int) ((Callout) component).getApiBoxStartY();
                textBoxWidth = (int) ((Callout) component).getApiBoxWidthValue();
                textBoxHeight = (int) ((Callout) component).getApiBoxHeightValue();

                textBoxWidth = textBoxWidth - paLeft - paRight - borderTopWidthToRemoveFromTextBox * 2;
                textBoxHeight = textBoxHeight - paTop - paBottom - borderLeftWidthToRemoveFromTextBox * 2;

            } else {
                // width of the text is compute sustracting the margins
                textBoxWidth = textBoxWidth - maLeft - maRight - paLeft - paRight - borderTopWidthToRemoveFromTextBox * 2;
                // height of the text is compute sustracting the margins
                textBoxHeight = textBoxHeight - maTop - maBottom - paTop - paBottom - borderLeftWidthToRemoveFromTextBox * 2;
            }

            x += paLeft + maLeft + borderLeftWidthToRemoveFromTextBox;
            y += paTop + maTop + borderTopWidthToRemoveFromTextBox;

            // The clipping rule is absolutely placed with hidden overflow, so text beyond the
            // computed box is cut off; the content rule gets the same width and height.
            textClippingRule.add(StyleProperty.LEFT, x + "px");
            textClippingRule.add(StyleProperty.TOP, y + "px");
            textClippingRule.add(StyleProperty.WIDTH, textBoxWidth + "px");
            textClippingRule.add(StyleProperty.HEIGHT, textBoxHeight + "px");
            textClippingRule.add(StyleProperty.POSITION, "absolute");
            textClippingRule.add(StyleProperty.OVERFLOW, "hidden");

            textContentRule.add(StyleProperty.WIDTH, textBoxWidth + "px");
            textContentRule.add(StyleProperty.HEIGHT, textBoxHeight + "px");
        }
    }

    // -----------------------------------------------------------------------------------------------------------
//                                                 HELPERS
    // -----------------------------------------------------------------------------------------------------------
    /**
     * The property must exist and not being equal to "none" to check for border
     *
     * @return border visibility
     */
    public static <S extends IStyle> Boolean isBorderVisible(final S style, final StyleProperty borderSegment) {
        // Missing and "none" both count as invisible; any other value, even an empty string,
        // counts as visible.
        if (style.getProperty(borderSegment) != null
                && (!style.getProperty(borderSegment).equals("none"))) {
            return true;
        }
        return false;
    }

    protected static <S extends IStyle> Boolean hasBackground(final S style) {
        // BACKGROUND_POSITION is also checked here, so a style holding only that property still
        // lets setBackground run.
        if (style.getProperty(StyleProperty.BACKGROUND_COLOR) == null
                && style.getProperty(StyleProperty.BACKGROUND_IMAGE) == null
                && style.getProperty(StyleProperty.BACKGROUND_POSITION) == null
                && style.getProperty(StyleProperty.BACKGROUND_POSITION_X) == null
                && style.getProperty(StyleProperty.BACKGROUND_POSITION_Y) == null
                && style.getProperty(StyleProperty.BACKGROUND_REPEAT) == null
                && style.getProperty(StyleProperty.BACKGROUND_SIZE) == null
                && !hasGradient(style)) {
            return false;
        }
        return true;
    }

    public static <S extends IStyle> Boolean hasRoundedBorder(final S style) {
        // True when at least one of the four corner radius properties is present, whatever its
        // value.
        if (style.getProperty(StyleProperty.BORDER_TOP_LEFT_RADIUS) == null
                && style.getProperty(StyleProperty.BORDER_TOP_RIGHT_RADIUS) == null
                && style.getProperty(StyleProperty.BORDER_BOTTOM_LEFT_RADIUS) == null
                && style.getProperty(StyleProperty.BORDER_BOTTOM_RIGHT_RADIUS) == null) {
            return false;
        }
        return true;
    }

    public static <S extends IStyle> Boolean hasBorder(final S style) {
        // True when any side has a border width property, whatever its value.
        if (style.getProperty(StyleProperty.BORDER_BOTTOM_WIDTH) == null
                && style.getProperty(StyleProperty.BORDER_TOP_WIDTH) == null
                && style.getProperty(StyleProperty.BORDER_LEFT_WIDTH) == null
                && style.getProperty(StyleProperty.BORDER_RIGHT_WIDTH) == null) {
            return false;
        }
        return true;
    }

    public static <S extends IStyle> Boolean hasGradient(final S style) {
        // The PIE and IE7 filter keys count as a gradient too, while the unprefixed
        // BACKGROUND_GRADIENT key is not checked.
        if (style.getProperty(StyleProperty.PIE_BACKGROUND_GRADIENT) == null
                && style.getProperty(StyleProperty.WEBKIT_BACKGROUND_GRADIENT) == null
                && style.getProperty(StyleProperty.WEBKIT_OLD_BACKGROUND_GRADIENT) == null
                && style.getProperty(StyleProperty.MOZILLA_BACKGROUND_GRADIENT) == null
                && style.getProperty(StyleProperty.OPERA_BACKGROUND_GRADIENT) == null
                && style.getProperty(StyleProperty.IE7_FILTER) == null) {
            return false;
        }
        return true;
    }

    public static <S extends IStyle> Boolean hasShadow(final S style) {
        // A shadow value of "none" counts as no shadow, for box and text shadow alike.
        if ((style.getProperty(StyleProperty.BOX_SHADOW) != null
                && !style.getProperty(StyleProperty.BOX_SHADOW).equals("none"))
                || ((style.getProperty(StyleProperty.TEXT_SHADOW) != null
                && !style.getProperty(StyleProperty.TEXT_SHADOW).equals("none")))) {
            return true;
        }
        return false;
    }

    protected static <S extends IStyle> Boolean hasPadding(
            final S style, final StyleProperty paddingSegment) {
        // Any non-zero integer counts as padding, negative values included.
        if ((style.getPropertyAsInteger(paddingSegment) != 0)) {
            return true;
        }
        return false;
    }

    protected static <S extends IStyle> Boolean hasSpacing(
            final S style, final StyleProperty spacingProperty) {
        // Any non-zero integer counts as spacing.
        if ((style.getPropertyAsInteger(spacingProperty) != 0)) {
            return true;
        }
        return false;
    }

    public static <S extends IStyle> Boolean isRotated(final S style) {
        // Presence of any one of the four rotation keys counts as rotated, whatever its value.
        if (style.getProperty(StyleProperty.WEBKIT_ROTATION_ANGLE) == null
                && style.getProperty(StyleProperty.MOZ_ROTATION_ANGLE) == null
                && style.getProperty(StyleProperty.IE_ROTATION_ANGLE) == null
                && style.getProperty(StyleProperty.ROTATION_ANGLE) == null) {
            return false;
        }
        return true;
    }

    /**
     * Calculates the border radius in pixels from the corner radius properties and the item size without margins.
     */
    protected static <S extends IStyle> long calculateBorderRadius(final S style) {
        // The four corner values are combined with bitwise OR, which yields the common value when
        // every set corner holds the same number. That value is treated as a percentage of half
        // the smaller side without margins: a 100 by 60 box with radius 50 gives round(60 * 50 /
        // 200) = 15 pixels.
        final Integer radius = (style.getPropertyAsInteger(StyleProperty.BORDER_TOP_LEFT_RADIUS)
                | style.getPropertyAsInteger(StyleProperty.BORDER_TOP_RIGHT_RADIUS)
                | style.getPropertyAsInteger(StyleProperty.BORDER_BOTTOM_LEFT_RADIUS)
                | style.getPropertyAsInteger(StyleProperty.BORDER_BOTTOM_RIGHT_RADIUS));
        final int width = style.getPropertyAsInteger(StyleProperty.WIDTH)
                - style.getPropertyAsInteger(StyleProperty.ITEM_MARGIN_LEFT) - style.getPropertyAsInteger(StyleProperty.ITEM_MARGIN_RIGHT);
        final int height = style.getPropertyAsInteger(StyleProperty.HEIGHT)
                - style.getPropertyAsInteger(StyleProperty.ITEM_MARGIN_TOP) - style.getPropertyAsInteger(StyleProperty.ITEM_MARGIN_BOTTOM);
        return Math.round(Math.min(width, height) * radius / 200.0);
    }

    protected void setCanvasAlignment(final CssRule con, final ICanvas canvas) {
        final ApiCanvasAlignmentType align = canvas.getApiCanvasAlignment();
        final boolean isWebPrototype = canvas.getApiDevice().equals(SimulationDevice.WEB);
        // Nothing is written when the canvas has no alignment; otherwise the canvas size becomes
        // max width and max height.
        if (con != null && align != null) {
            con.add(StyleProperty.POSITION, "relative");
            con.add(StyleProperty.MAX_WIDTH, canvas.getApiCanvasWidth() + "px");
            con.add(StyleProperty.MAX_HEIGHT, canvas.getApiCanvasHeight() + "px");
            // Centred web screens get margin 0 auto; screens for other devices fill their
            // container at 100%; web screens with another alignment keep only position and max
            // size.
            if (isWebPrototype && align.equals(ApiCanvasAlignmentType.CENTER)) {
                con.add(StyleProperty.MARGIN, "0 auto");
            } else if (!isWebPrototype) {
                con.add(StyleProperty.WIDTH, "100%");
                con.add(StyleProperty.HEIGHT, "100%");
            }
        }
    }

    protected void setZIndex(final CssRule con, final ICanvasComponent component) {
        // Components marked on top get z-index 100 in the no-event rule only.
        if (isNoEventRule && con != null && component != null && component.isApiOnTop()) {
            con.add(StyleProperty.Z_INDEX, "100");
        }
    }

    protected Boolean inDataView(final ICanvasComponent component) {
        // A component counts as inside a data view when its nearest data row is not the parent's
        // header row, or when it sits inside a data grid cell. A row whose parent has no header
        // does not count by itself.
        Boolean inDataRow = false;
        final IDataRow row = (IDataRow) Utils.getParent(component, IDataRow.class);
        if (row != null) {
            final IHeaderRow header = row.getApiParent().getApiHeader();
            if (header != null) {
                inDataRow = !header.equals(row);
            }
        }
        if (inDataRow) {
            return inDataRow;
        }
        final IDataGridCell gridCell = (IDataGridCell) Utils.getParent(component, IDataGridCell.class);
        if (gridCell != null) {
            return true;
        }
        return false;
    }

// -----------------------------------------------------------------------------------------------------------
//                                               GETTERS & SETTERS
// -----------------------------------------------------------------------------------------------------------
    public void setCanvasList(List<ICanvas> canvasList) {
        // Must be called before showCursorForEvent runs, which reaches canvasList through
        // setCursor on web screens.
        this.canvasList = canvasList;
    }

    private boolean isShape(ICanvasComponent component) {
        // Rectangles are IShape instances but are excluded here, so they are styled as boxes with
        // CSS borders instead of SVG strokes.
        return (((component instanceof IShape) && !(component instanceof IRectangle)));
    }

}
