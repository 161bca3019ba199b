// Stand-in for the host program's model: a constant operand of an expression.
package com.synezo.evc.model.businessLogic.values;

import com.synezo.prototyper.api.ui.event.IConstant;

/**
 * A constant: a text or date value, or a constant with no value (computed by the script, or a
 * validation pattern).
 */
public class ExpressionConstant implements IConstant {

    /** Kind of constant. */
    private final transient ApiConstantType constantType;

    /** The value. */
    private final transient String value;

    /**
     * A constant with no value, e.g. WINDOW_WIDTH or IS_EMAIL.
     *
     * @param constantType kind of constant
     */
    public ExpressionConstant(final ApiConstantType constantType) {
        this(constantType, "");
    }

    /**
     * @param constantType kind of constant, e.g. TEXT
     * @param value the value
     */
    public ExpressionConstant(final ApiConstantType constantType, final String value) {
        this.constantType = constantType;
        this.value = value;
    }

    @Override
    public ApiConstantType getApiConstantType() {
        return constantType;
    }

    @Override
    public String getApiValue() {
        return value;
    }
}
