// Stand-in for the host program's model: the base of canvases (screens, templates, masters).
package com.synezo.evc.model.actions;

import com.synezo.evc.model.events.EventFirer;
import com.synezo.evc.model.lookAndFeel.Style;
import com.synezo.prototyper.api.ui.UnitProperty;
import com.synezo.prototyper.api.ui.canvas.ICanvas;
import com.synezo.prototyper.api.ui.component.ApiPinType;
import com.synezo.prototyper.api.ui.component.ICanvasComponent;
import com.synezo.prototyper.api.ui.component.ILayout;
import com.synezo.prototyper.api.ui.event.IEvent;
import com.synezo.prototyper.api.ui.simulation.SimulationDevice;
import com.synezo.siteXmlDef.Igu.model.AbstractModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A canvas: a page of the prototype with its size, device and root component, aligned left, in
 * portrait, its background not growing with the content. A canvas is also the top of its component
 * tree: as a component its only child is its root component, and its style, layout and size are
 * the root's.
 */
public abstract class AbstractCanvas extends AbstractModel implements ICanvas, ICanvasComponent {

    /** Identifier, unique among the canvases of its kind. */
    private final transient String id;
    /** Name shown to the user. */
    private final transient String name;
    /** The root component. */
    private final transient RootComponent root;
    /** The host's runtime listeners of the canvas. */
    private final transient EventFirer eventFirer = new EventFirer();
    /** The device the canvas is designed for. */
    private transient SimulationDevice device = SimulationDevice.WEB;
    /** Width, in pixels. */
    private transient int canvasWidth = 1024;
    /** Height, in pixels. */
    private transient int canvasHeight = 768;

    /**
     * Creates a canvas of 1024x768 for the web, with an empty root component.
     *
     * @param id identifier, unique among the canvases of its kind
     * @param name name shown to the user
     */
    protected AbstractCanvas(final String id, final String name) {
        this.id = id;
        this.name = name;
        this.root = new RootComponent(this);
    }

    /**
     * @return the prefix of the canvas kind in identifiers: "s-", "t-" or "m-"
     */
    protected abstract String getIdPrefix();

    @Override
    public String getApiId() {
        return id;
    }

    @Override
    public String getApiName() {
        return name;
    }

    /**
     * Returns the identifier of the canvas as the generated page uses it.
     *
     * @return the kind's prefix and the identifier, e.g. "s-home"
     */
    @Override
    public String getCompleteUserId() {
        return getIdPrefix() + getApiId();
    }

    /**
     * @return the root component, to which the host adds the canvas's components
     */
    @Override
    public RootComponent getApiRoot() {
        return root;
    }

    /**
     * @return the host's runtime listeners of the canvas
     */
    public EventFirer getEventFirer() {
        return eventFirer;
    }

    /**
     * Returns the events of every component of the canvas, the root's first, then depth first in
     * child order.
     *
     * @return a new list of the events
     */
    @Override
    public List<IEvent> getApiAllEvents() {
        final List<IEvent> allEvents = new ArrayList<IEvent>();
        collectEvents(root, allEvents);
        return allEvents;
    }

    /**
     * Adds the events of a component and of its descendants.
     *
     * @param component the component
     * @param allEvents the list to add to
     */
    private static void collectEvents(final ICanvasComponent component, final List<IEvent> allEvents) {
        allEvents.addAll(component.getApiEvents());
        for (ICanvasComponent child : component.getApiChildren()) {
            collectEvents(child, allEvents);
        }
    }

    @Override
    public SimulationDevice getApiDevice() {
        return device;
    }

    /**
     * @param device the device the canvas is designed for (WEB unless set)
     */
    public void setDevice(final SimulationDevice device) {
        this.device = device;
    }

    @Override
    public int getApiCanvasWidth() {
        return canvasWidth;
    }

    @Override
    public int getApiCanvasHeight() {
        return canvasHeight;
    }

    /**
     * Sets the size of the canvas, and so of its root component.
     *
     * @param canvasWidth width, in pixels
     * @param canvasHeight height, in pixels
     */
    public void setCanvasSize(final int canvasWidth, final int canvasHeight) {
        this.canvasWidth = canvasWidth;
        this.canvasHeight = canvasHeight;
    }

    @Override
    public ApiCanvasAlignmentType getApiCanvasAlignment() {
        return ApiCanvasAlignmentType.LEFT;
    }

    @Override
    public ApiCanvasBackgroundGrowth getApiCanvasBackgroundGrowth() {
        return ApiCanvasBackgroundGrowth.NONE;
    }

    @Override
    public String getApiOrientation() {
        return "PORTRAIT";
    }

    // ICanvasComponent: the canvas as the top of its component tree.

    /**
     * @return this canvas
     */
    @Override
    public ICanvas getApiCanvas() {
        return this;
    }

    /**
     * @return null: a canvas has no parent
     */
    @Override
    public ICanvasComponent getApiParent() {
        return null;
    }

    /**
     * @return the root component, the only child of a canvas
     */
    @Override
    public List<? extends ICanvasComponent> getApiChildren() {
        return Collections.singletonList(root);
    }

    /**
     * @return an empty list: the events of a canvas are held by its root component
     */
    @Override
    public List<IEvent> getApiEvents() {
        return Collections.emptyList();
    }

    /**
     * @return the root component's layout
     */
    @Override
    public ILayout getApiLayout() {
        return root.getApiLayout();
    }

    /**
     * @return the root component's style
     */
    @Override
    public Style getApiStyle() {
        return root.getApiStyle();
    }

    @Override
    public Integer getApiWidthPx() {
        return canvasWidth;
    }

    @Override
    public Integer getApiHeightPx() {
        return canvasHeight;
    }

    @Override
    public int getApiWidth() {
        return canvasWidth;
    }

    @Override
    public int getApiHeight() {
        return canvasHeight;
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
    public int getApiTop() {
        return 0;
    }

    @Override
    public int getApiLeft() {
        return 0;
    }

    @Override
    public boolean isApiOnTop() {
        return false;
    }

    @Override
    public String getApiToolTip() {
        return "";
    }

    @Override
    public ApiPinType getApiVerticalPinType() {
        return ApiPinType.NONE;
    }

    @Override
    public ApiPinType getApiHorizontalPinType() {
        return ApiPinType.NONE;
    }

    @Override
    public boolean isApiHidden() {
        return false;
    }
}
