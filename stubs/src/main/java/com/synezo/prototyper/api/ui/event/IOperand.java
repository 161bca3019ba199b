// Stand-in for the host program's API: an operand of an expression.
package com.synezo.prototyper.api.ui.event;

/**
 * An operand: a constant, a property of a target, a variable or a data field. Operands are
 * expressions, so they can be function parameters and action values.
 */
public interface IOperand extends IExpression {
}
