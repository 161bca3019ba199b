package com.synezo.generator.context.css;

import com.synezo.prototyper.api.ui.StyleProperty;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * CSS rule: a selector with its static properties and, for event rules, the script expressions
 * that compute a property when the event runs.
 *
 */
public final class CssRule {

    /** Selector. */
    private transient String selector;
    /** Static CSS attributes. */
    private final transient Map<StyleProperty, String> attributes;
    /** Script expressions, one per property. */
    private final transient Map<StyleProperty, String> expressions;

    /**
     * CssRule constructor.
     *
     * @param newSelector
     *          Rule to select elements
     */
    public CssRule(final String newSelector) {
        super();

        this.selector = newSelector;
        // LinkedHashMap keeps properties in the order they were first added, so repeated adds keep
        // the original position.
        this.attributes = new LinkedHashMap<StyleProperty, String>();
        this.expressions = new LinkedHashMap<StyleProperty, String>();
    }

    /**
     * Gets the Style Property value.
     *
     * @param attr
     *          Style Property
     * @return value, or null when the property has no static value
     */
    public String get(final StyleProperty attr) {
        return this.attributes.get(attr);
    }

    /**
     * Adds a Style Property to the rule.
     *
     * @param attr
     *          Style Property
     * @param value
     *          Value
     */
    public void add(final StyleProperty attr, final String value) {
        // A null value is ignored and leaves any existing entry in place; use remove to clear a
        // property.
        if (value != null) {
            this.attributes.put(attr, value);
        }
    }

    /**
     * Removes a Style Property from the rule. Its expression, if any, is kept.
     *
     * @param attr
     *          Style Property
     */
    public void remove(final StyleProperty attr) {
        if (attr != null) {
            this.attributes.remove(attr);
        }
    }

    /**
     * Adds a script expression that computes a Style Property.
     *
     * @param attr
     *          Style Property
     * @param expression
     *          script expression
     */
    public void addExpression(final StyleProperty attr, final String expression) {
        // Same convention as add: a null expression is ignored.
        if (expression != null) {
            this.expressions.put(attr, expression);
        }
    }

    /**
     * Gets the script expression of a Style Property.
     *
     * @param attr
     *          Style Property
     * @return expression, or null when none was added
     */
    public String getExpression(final StyleProperty attr) {
        return this.expressions.get(attr);
    }

    /**
     * Removes the script expression of a Style Property. Its static value, if any, is kept.
     *
     * @param attr
     *          Style Property
     */
    public void removeExpression(final StyleProperty attr) {
        if (attr != null) {
            this.expressions.remove(attr);
        }
    }

    /**
     * Checks whether the rule has nothing to emit.
     *
     * @return true when the rule has neither static properties nor expressions
     */
    public boolean isEmpty() {
        // Expressions count: an event rule that only carries expressions (e.g. the column widths
        // of CssController.setCellRules) must still be emitted.
        return this.attributes.isEmpty() && this.expressions.isEmpty();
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
     * Sets the selector.
     *
     * @param newSelector
     *          new selector
     */
    public void setSelector(final String newSelector) {
        this.selector = newSelector;
    }

    /**
     * Gets the static CSS attributes.
     *
     * @return css attributes
     */
    public Map<StyleProperty, String> getAttributes() {
        // Returns the internal map, not a copy.
        return this.attributes;
    }

    /**
     * Gets the script expressions.
     *
     * @return expressions by property
     */
    public Map<StyleProperty, String> getExpressions() {
        // Returns the internal map, not a copy.
        return this.expressions;
    }

}
