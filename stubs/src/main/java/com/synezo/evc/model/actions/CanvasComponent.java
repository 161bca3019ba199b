// Stand-in for the host program's model: the base of every component of a canvas.
package com.synezo.evc.model.actions;

import com.synezo.evc.model.lookAndFeel.LookNFeel;
import com.synezo.evc.model.lookAndFeel.Style;
import com.synezo.prototyper.api.ui.StyleProperty;
import com.synezo.prototyper.api.ui.UnitProperty;
import com.synezo.prototyper.api.ui.canvas.ICanvas;
import com.synezo.prototyper.api.ui.component.ApiPinType;
import com.synezo.prototyper.api.ui.component.ICanvasComponent;
import com.synezo.prototyper.api.ui.component.ILayout;
import com.synezo.prototyper.api.ui.event.IEvent;
import com.synezo.siteXmlDef.Igu.model.AbstractModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A component of a canvas: its place in the component tree, its bounds (in pixels), style, events
 * and look and feel. A component belongs to the canvas of its parent; the root component's parent
 * is its canvas. It is shown, has no tooltip, is not drawn on top and is not pinned.
 */
public abstract class CanvasComponent extends AbstractModel implements ICanvasComponent {

    /**
     * Properties every component's style has, "0px" unless set: the generator reads them as
     * numbers.
     */
    private static final StyleProperty[] NUMERIC_PROPERTIES = {
        StyleProperty.BORDER_TOP_WIDTH, StyleProperty.BORDER_RIGHT_WIDTH, StyleProperty.BORDER_BOTTOM_WIDTH,
        StyleProperty.BORDER_LEFT_WIDTH, StyleProperty.PADDING_TOP, StyleProperty.PADDING_RIGHT,
        StyleProperty.PADDING_BOTTOM, StyleProperty.PADDING_LEFT, StyleProperty.ITEM_MARGIN_TOP,
        StyleProperty.ITEM_MARGIN_RIGHT, StyleProperty.ITEM_MARGIN_BOTTOM, StyleProperty.ITEM_MARGIN_LEFT,
        StyleProperty.SPACING_HORIZONTAL, StyleProperty.SPACING_VERTICAL};
    /** Font size of a component's style unless set. */
    private static final String DEFAULT_FONT_SIZE = "12px";

    /** Identifier, unique in the canvas; null lets the generator use the uuid. */
    private final transient String id;
    /** The container of the component; the canvas for a root component. */
    private transient ICanvasComponent parent;
    /** Children, in order. */
    private final transient List<ICanvasComponent> children = new ArrayList<ICanvasComponent>();
    /** Interaction events fired by the component. */
    private final transient List<IEvent> events = new ArrayList<IEvent>();
    /** The style properties set on the component. */
    private final transient Style style = new Style();
    /** Left of the component in its parent. */
    private transient int left;
    /** Top of the component in its parent. */
    private transient int top;
    /** Width. */
    private transient int width;
    /** Height. */
    private transient int height;
    /** Look and feel (font). */
    private final transient LookNFeel lookNFeel = new LookNFeel();

    /**
     * Creates a component with no parent, at 0,0 and of size 0.
     *
     * @param id identifier, unique in the canvas; null lets the generator use the uuid
     */
    protected CanvasComponent(final String id) {
        this.id = id;
    }

    @Override
    public String getApiId() {
        return id;
    }

    /**
     * Adds a child at the end of the children: the child's parent becomes this component and its
     * canvas this component's canvas.
     *
     * @param <T> type of the child
     * @param child the child
     * @return the child
     */
    public <T extends CanvasComponent> T add(final T child) {
        child.setParent(this);
        children.add(child);
        return child;
    }

    /**
     * Sets the container of the component, without adding it to the container's children.
     *
     * @param parent the container
     */
    protected void setParent(final ICanvasComponent parent) {
        this.parent = parent;
    }

    /**
     * Returns the container that holds the component in the component tree. It is the API parent,
     * except where the API names another component (a data cell's table, a top-level menu node's
     * missing parent node).
     *
     * @return the container; the canvas for a root component
     */
    public ICanvasComponent getParent() {
        return parent;
    }

    @Override
    public ICanvasComponent getApiParent() {
        return parent;
    }

    @Override
    public ICanvas getApiCanvas() {
        return (parent == null) ? null : parent.getApiCanvas();
    }

    @Override
    public List<? extends ICanvasComponent> getApiChildren() {
        return Collections.unmodifiableList(children);
    }

    /**
     * Returns the children of a type, in order.
     *
     * @param <T> the type
     * @param type the type
     * @return a new list of the children of that type
     */
    protected <T> List<T> getChildren(final Class<T> type) {
        final List<T> list = new ArrayList<T>();
        for (ICanvasComponent child : children) {
            if (type.isInstance(child)) {
                list.add(type.cast(child));
            }
        }
        return list;
    }

    /**
     * Returns the live list of events: events added to it belong to the component.
     *
     * @return the interaction events fired by the component
     */
    @Override
    public List<IEvent> getApiEvents() {
        return events;
    }

    /**
     * @param event the event
     */
    public void addEvent(final IEvent event) {
        events.add(event);
    }

    /**
     * Returns the layout the component is placed in: a container's own layout, for other
     * components their parent's.
     *
     * @return the layout, or null outside a canvas
     */
    @Override
    public ILayout getApiLayout() {
        return (parent == null) ? null : parent.getApiLayout();
    }

    /**
     * Returns the style properties set on the component, to change them.
     *
     * @return the component's own style
     */
    public Style getStyle() {
        return style;
    }

    /**
     * Returns a new style holding the component's full style: "0px" for the border widths,
     * paddings, item margins and spacings and "12px" for the font size unless set, then the
     * properties set on the component, then its bounds (LEFT, TOP, WIDTH, HEIGHT, WIDTH_UNIT,
     * HEIGHT_UNIT). Changing the returned style does not change the component.
     *
     * @return the component's full style
     */
    @Override
    public Style getApiStyle() {
        final Style apiStyle = new Style();
        for (StyleProperty property : NUMERIC_PROPERTIES) {
            apiStyle.setProperty(property, "0px");
        }
        apiStyle.setProperty(StyleProperty.FONT_SIZE, DEFAULT_FONT_SIZE);
        apiStyle.getProperties().putAll(style.getProperties());
        apiStyle.setProperty(StyleProperty.LEFT, getApiLeft() + "px");
        apiStyle.setProperty(StyleProperty.TOP, getApiTop() + "px");
        apiStyle.setProperty(StyleProperty.WIDTH, getApiWidth() + getApiWidthUnit().toString());
        apiStyle.setProperty(StyleProperty.HEIGHT, getApiHeight() + getApiHeightUnit().toString());
        apiStyle.setProperty(StyleProperty.WIDTH_UNIT, getApiWidthUnit().toString());
        apiStyle.setProperty(StyleProperty.HEIGHT_UNIT, getApiHeightUnit().toString());
        return apiStyle;
    }

    /**
     * Sets the position and size of the component.
     *
     * @param left left in the parent, in pixels
     * @param top top in the parent, in pixels
     * @param width width, in pixels
     * @param height height, in pixels
     */
    public void setBounds(final int left, final int top, final int width, final int height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    @Override
    public int getApiLeft() {
        return left;
    }

    @Override
    public int getApiTop() {
        return top;
    }

    @Override
    public int getApiWidth() {
        return width;
    }

    @Override
    public int getApiHeight() {
        return height;
    }

    @Override
    public UnitProperty getApiWidthUnit() {
        return UnitProperty.PX;
    }

    @Override
    public UnitProperty getApiHeightUnit() {
        return UnitProperty.PX;
    }

    @Override
    public Integer getApiWidthPx() {
        return getApiWidth();
    }

    @Override
    public Integer getApiHeightPx() {
        return getApiHeight();
    }

    @Override
    public String getApiToolTip() {
        return "";
    }

    @Override
    public boolean isApiHidden() {
        return false;
    }

    @Override
    public boolean isApiOnTop() {
        return false;
    }

    @Override
    public ApiPinType getApiVerticalPinType() {
        return ApiPinType.NONE;
    }

    @Override
    public ApiPinType getApiHorizontalPinType() {
        return ApiPinType.NONE;
    }

    /**
     * @return the look and feel; never null
     */
    public LookNFeel getLookNFeel() {
        return lookNFeel;
    }
}
