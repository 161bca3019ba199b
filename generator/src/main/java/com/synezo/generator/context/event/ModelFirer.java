package com.synezo.generator.context.event;

import java.util.List;

/**
 * Handler of one event of one element: the selector of the firing element and the cases run when
 * it fires.
 *
 */
public final class ModelFirer {

    /** Template name. */
    private final transient String template;
    /** Selector of the firing element. */
    private final transient String selector;
    /** Cases, null for the mouse-over leave firer. */
    private final transient List<ModelCase> cases;

    /**
     * Constructor.
     *
     * @param template
     *          Template name
     * @param selector
     *          Selector of the firing element
     * @param cases
     *          Cases, may be null
     */
    protected ModelFirer(final String template, final String selector, final List<ModelCase> cases) {
        super();
        this.template = template;
        this.selector = selector;
        this.cases = cases;
    }

    /**
     * @return the template name
     */
    public String getTemplate() {
        return this.template;
    }

    /**
     * @return the selector of the firing element
     */
    public String getSelector() {
        return this.selector;
    }

    /**
     * @return the cases, or null
     */
    public List<ModelCase> getCases() {
        return this.cases;
    }

}
