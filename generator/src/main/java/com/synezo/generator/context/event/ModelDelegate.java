package com.synezo.generator.context.event;

import java.util.List;

/**
 * One delegated event binding of a canvas script: the event names it listens to, the selector of
 * the elements it serves and the firers that handle it.
 *
 */
public final class ModelDelegate {

    /** Template name. */
    private final transient String template;
    /** Event names, space separated when several. */
    private final transient String event;
    /** True for the drag delegates and the enter/leave delegates, which also serve drag enter/leave. */
    private final transient boolean isDrag;
    /** Selector of the elements that fire the event. */
    private final transient String selector;
    /** Firers, null for the delegates that only restore or destroy a drag. */
    private final transient List<ModelFirer> firers;
    /** Whether a click firer is a data row or sits inside one; set on the click delegate only. */
    protected transient Boolean isClickInDataRow;

    /**
     * Constructor.
     *
     * @param template
     *          Template name
     * @param event
     *          Event names
     * @param isDrag
     *          true for drag and enter/leave delegates
     * @param selector
     *          Selector of the firing elements
     * @param firers
     *          Firers
     */
    protected ModelDelegate(final String template, final String event, final boolean isDrag, final String selector, final List<ModelFirer> firers) {
        super();
        this.template = template;
        this.event = event;
        this.isDrag = isDrag;
        this.selector = selector;
        this.firers = firers;
    }

    /**
     * @return the template name
     */
    public String getTemplate() {
        return this.template;
    }

    /**
     * @return the event names
     */
    public String getEvent() {
        return this.event;
    }

    /**
     * @return true for drag and enter/leave delegates
     */
    public boolean getIsDrag() {
        return this.isDrag;
    }

    /**
     * @return the selector of the firing elements
     */
    public String getSelector() {
        return this.selector;
    }

    /**
     * @return the firers, or null
     */
    public List<ModelFirer> getFirers() {
        return this.firers;
    }

    /**
     * @return whether a click firer is in a data row; null on every delegate but the click one
     */
    public Boolean getIsClickInDataRow() {
        return this.isClickInDataRow;
    }

}
