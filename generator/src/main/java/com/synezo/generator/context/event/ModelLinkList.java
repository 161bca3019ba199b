package com.synezo.generator.context.event;

import java.util.List;

/**
 * Links of one canvas: the links of its components.
 *
 */
public final class ModelLinkList {

    /** Canvas id. */
    private final transient String canvasId;
    /** Links of the canvas components. */
    private final transient List<ModelLink> links;

    /**
     * Constructor.
     *
     * @param canvasId
     *          Canvas id
     * @param links
     *          Links of the canvas components
     */
    protected ModelLinkList(final String canvasId, final List<ModelLink> links) {
        super();
        this.canvasId = canvasId;
        this.links = links;
    }

    /**
     * @return the canvas id
     */
    public String getCanvasId() {
        return this.canvasId;
    }

    /**
     * @return the links of the canvas components
     */
    public List<ModelLink> getLinks() {
        return this.links;
    }

}
