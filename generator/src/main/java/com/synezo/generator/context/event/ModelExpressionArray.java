/*
 * A template expression holding a list: add stores each non-null value after passing it through
 * processValue, and getAttributes returns the live list in the order the values were added.
 */
package com.synezo.generator.context.event;

import java.util.ArrayList;
import java.util.List;

public final class ModelExpressionArray extends ModelExpression {
    private static final String TEMPLATE_EXPRESSION_ARRAY = "ExpressionArray";

    private final transient List<Object> attributes = new ArrayList<Object>(1);

    protected ModelExpressionArray() {
        super(TEMPLATE_EXPRESSION_ARRAY);
    }

    protected ModelExpressionArray(final String template) {
        super(template);
    }

    protected void add(final Object value) {
        // Null values are dropped without error, so the list never holds null.
        if (value != null) {
            this.attributes.add(processValue(value));
        }
    }

    @SuppressWarnings("unused")
    protected void addAll(final ModelExpressionArray values) {
        if (values != null) {
            // Entries are copied as they are, without running processValue again, because add
            // already applied it to them.
            this.attributes.addAll(values.attributes);
        }
    }

    @Override
    public List<Object> getAttributes() {
        return this.attributes;
    }
}
