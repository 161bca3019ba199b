package com.synezo.generator.context.event;

import java.util.List;

/**
 * One block of a case: a condition and the actions run when it holds.
 *
 */
public final class ModelBlock {

    /** Template name. */
    private final transient String template;
    /** Condition. */
    private final transient ModelCondition condition;
    /** Actions. */
    private final transient List<ModelExpression> actions;

    /**
     * Constructor.
     *
     * @param template
     *          Template name
     * @param condition
     *          Condition
     * @param actions
     *          Actions
     */
    protected ModelBlock(final String template, final ModelCondition condition, final List<ModelExpression> actions) {
        super();
        this.template = template;
        this.condition = condition;
        this.actions = actions;
    }

    /**
     * @return the template name
     */
    public String getTemplate() {
        return this.template;
    }

    /**
     * @return the condition
     */
    public ModelCondition getCondition() {
        return this.condition;
    }

    /**
     * @return the actions
     */
    public List<ModelExpression> getActions() {
        return this.actions;
    }

}
