package com.synezo.generator.context.event;

import java.util.List;

/**
 * One case of an event: its blocks, run with the case's execution type after its delay.
 *
 */
public final class ModelCase {

    /** Template name. */
    private final transient String template;
    /** Blocks. */
    private final transient List<ModelBlock> blocks;
    /** Execution type name; set by EventController, null until then. */
    protected transient String exectype;
    /** Execution delay; set by EventController, null until then. */
    protected transient Integer delay;

    /**
     * Constructor.
     *
     * @param template
     *          Template name
     * @param blocks
     *          Blocks
     */
    protected ModelCase(final String template, final List<ModelBlock> blocks) {
        super();
        this.template = template;
        this.blocks = blocks;
    }

    /**
     * @return the template name
     */
    public String getTemplate() {
        return this.template;
    }

    /**
     * @return the blocks
     */
    public List<ModelBlock> getBlocks() {
        return this.blocks;
    }

    /**
     * @return the execution type name
     */
    public String getExectype() {
        return this.exectype;
    }

    /**
     * @return the execution delay
     */
    public Integer getDelay() {
        return this.delay;
    }

}
