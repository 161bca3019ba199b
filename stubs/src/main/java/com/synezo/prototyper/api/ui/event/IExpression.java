// Stand-in for the host program's API: an expression (a function or an operand).
package com.synezo.prototyper.api.ui.event;

public interface IExpression {
}
