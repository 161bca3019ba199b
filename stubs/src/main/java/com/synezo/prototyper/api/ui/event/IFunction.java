// Stand-in for the host program's API: a function call in an expression.
package com.synezo.prototyper.api.ui.event;

import java.util.List;

public interface IFunction extends IExpression {

    List<IExpression> getApiParameters();

    FunctionType getApiFunctionType();
}
