package com.synezo.generator.context.event;

import java.util.List;

/**
 * Node of the script expression tree of an event. Each node names the template that renders it,
 * and the template reads the node's content through getAttributes.
 *
 */
public abstract class ModelExpression {

    /** Template name. */
    private final transient String template;

    /**
     * Constructor.
     *
     * @param template
     *          Template name
     */
    protected ModelExpression(final String template) {
        super();
        this.template = template;
    }

    /**
     * Wraps a value into an expression node. Nodes are kept as they are, lists become a
     * ModelExpressionArray of their processed elements, and any other value becomes a
     * ModelExpressionValue.
     *
     * @param value
     *          value, not null
     * @return expression node
     */
    protected ModelExpression processValue(final Object value) {
        final ModelExpression expression;
        if (value instanceof ModelExpression) {
            expression = (ModelExpression) value;
        } else if (value instanceof List) {
            final ModelExpressionArray array = new ModelExpressionArray();
            // ModelExpressionArray.add skips null elements and processes the others.
            for (Object element : (List<?>) value) {
                array.add(element);
            }
            expression = array;
        } else {
            expression = new ModelExpressionValue(value);
        }
        return expression;
    }

    /**
     * Checks the validity of an attribute name.
     *
     * @param attr
     *          Attribute name
     * @return true when the name is neither null nor empty
     */
    protected Boolean isValid(final String attr) {
        return attr != null && !attr.isEmpty();
    }

    /**
     * Gets the template name.
     *
     * @return template name
     */
    public String getTemplate() {
        return this.template;
    }

    /**
     * Gets the content of the node.
     *
     * @return the attributes
     */
    public abstract Object getAttributes();

}
