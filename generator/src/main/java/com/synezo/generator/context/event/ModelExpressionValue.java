/*
 * A template expression wrapping one value, which is stored unchanged and returned by
 * getAttributes; the ExpressionValue template applies unless a constructor is given another.
 */
package com.synezo.generator.context.event;

public final class ModelExpressionValue extends ModelExpression {

    private static final String TEMPLATE_EXPRESSION_VALUE = "ExpressionValue";
    private transient Object attributes;

    protected ModelExpressionValue(final Object value) {
        super(TEMPLATE_EXPRESSION_VALUE);
        this.attributes = value;
    }

    protected ModelExpressionValue(final String template, final Object value) {
        super(template);
        this.attributes = value;
    }

    @Override
    public Object getAttributes() {
        return this.attributes;
    }
}
