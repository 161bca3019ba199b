// Stand-in for the host program's API: a function call in an expression.
package com.synezo.prototyper.api.ui.event;

import java.util.List;

/**
 * A function applied to its parameters.
 */
public interface IFunction extends IExpression {

    /**
     * @return the parameters of the function, in order
     */
    List<IExpression> getApiParameters();

    /**
     * @return the kind of function
     */
    FunctionType getApiFunctionType();
}
