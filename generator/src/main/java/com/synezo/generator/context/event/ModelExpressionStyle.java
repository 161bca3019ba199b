package com.synezo.generator.context.event;

import com.synezo.prototyper.api.ui.StyleProperty;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * One CSS rule of a change-style action: a selector with its static properties and script
 * expressions, each set stored under the browser variant it belongs to.
 *
 */
public final class ModelExpressionStyle extends ModelExpression {

    /** Template name. */
    private static final String TEMPLATE_EXPRESSION_STYLE = "ExpressionStyle"; //$NON-NLS-1$

    /** Selector. */
    private final transient String selector;
    /** Property sets by variant, in the order they were added. */
    private final transient Map<StyleRule, Map<StyleProperty, String>> attributes = new LinkedHashMap<StyleRule, Map<StyleProperty, String>>(2);

    /**
     * Enumeration of the property sets of a rule.
     *
     */
    public enum StyleRule {
        /** Static properties. */
        ATTRIBUTES(false),
        /** Script expressions. */
        EXPRESSIONS(true),
        /** Static properties for IE. */
        ATTRIBUTES_IE(false),
        /** Script expressions for IE. */
        EXPRESSIONS_IE(true),
        /** Static properties for IE 8 or lower. */
        ATTRIBUTES_IE_LTE8(false),
        /** Script expressions for IE 8 or lower. */
        EXPRESSIONS_IE_LTE8(true);

        /** Whether the values are script expressions rather than CSS values. */
        private final boolean expression;

        /**
         * Constructor.
         *
         * @param expression
         *          true for sets of script expressions
         */
        StyleRule(final boolean expression) {
            this.expression = expression;
        }

        /**
         * Tells the templates whether the values of this set are script expressions, written as
         * they are, or CSS values, written as strings.
         *
         * @return true for sets of script expressions
         */
        public boolean isExpression() {
            return this.expression;
        }

        @Override
        public String toString() {
            // The lowercased constant name is the key the templates write, e.g.
            // "attributes_ie_lte8".
            return name().toLowerCase(Locale.ENGLISH);
        }
    }

    /**
     * Constructor.
     *
     * @param selector
     *          Selector of the rule
     */
    protected ModelExpressionStyle(final String selector) {
        super(TEMPLATE_EXPRESSION_STYLE);
        this.selector = selector;
    }

    /**
     * Adds a property set to the rule.
     *
     * @param key
     *          variant of the set
     * @param values
     *          values by property
     */
    protected void add(final StyleRule key, final Map<StyleProperty, String> values) {
        // Null or empty sets are ignored, so the templates only see variants with content. The map
        // is stored as given, not copied.
        if (values != null && !values.isEmpty()) {
            this.attributes.put(key, values);
        }
    }

    /**
     * Gets the selector.
     *
     * @return selector
     */
    public String getSelector() {
        return this.selector;
    }

    /**
     * @return the property sets by variant
     */
    @Override
    public Map<StyleRule, Map<StyleProperty, String>> getAttributes() {
        // Returns the internal map, not a copy.
        return this.attributes;
    }

}
