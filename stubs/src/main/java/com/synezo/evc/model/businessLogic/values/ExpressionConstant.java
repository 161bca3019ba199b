// Stand-in for the host program's model: a constant operand of an expression.
package com.synezo.evc.model.businessLogic.values;

import com.synezo.prototyper.api.ui.event.IConstant;

/**
 * A constant of a kind, with its value.
 */
public class ExpressionConstant implements IConstant {

    /** Kind of constant. */
    private final transient ApiConstantType constantType;

    /** The value. */
    private final transient String value;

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
