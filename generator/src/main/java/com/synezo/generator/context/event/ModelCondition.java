package com.synezo.generator.context.event;

/**
 * Condition of a block. EventController fills only the parts the condition has; the others stay
 * null.
 *
 */
public final class ModelCondition {

    /** Template name. */
    private final transient String template;
    /** Element name of the drop target. */
    protected transient String dropTarget;
    /** Key code. */
    protected transient Integer whichKey;
    /** Control key modifier. */
    protected transient Boolean hasCtrl;
    /** Shift key modifier. */
    protected transient Boolean hasShift;
    /** Alt key modifier. */
    protected transient Boolean hasAlt;
    /** Condition expression. */
    protected transient ModelExpression expression;
    /** Name of the variable the condition watches. */
    protected transient String variableTarget;

    /**
     * Constructor.
     *
     * @param template
     *          Template name
     */
    protected ModelCondition(final String template) {
        super();
        this.template = template;
    }

    /**
     * @return the template name
     */
    public String getTemplate() {
        return this.template;
    }

    /**
     * @return the element name of the drop target
     */
    public String getDropTarget() {
        return this.dropTarget;
    }

    /**
     * @return the key code
     */
    public Integer getWhichKey() {
        return this.whichKey;
    }

    /**
     * @return the control key modifier
     */
    public Boolean getHasCtrl() {
        return this.hasCtrl;
    }

    /**
     * @return the shift key modifier
     */
    public Boolean getHasShift() {
        return this.hasShift;
    }

    /**
     * @return the alt key modifier
     */
    public Boolean getHasAlt() {
        return this.hasAlt;
    }

    /**
     * @return the condition expression
     */
    public ModelExpression getExpression() {
        return this.expression;
    }

    /**
     * @return the name of the watched variable
     */
    public String getVariableTarget() {
        return this.variableTarget;
    }

}
