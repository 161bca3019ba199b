// Stand-in for the host program's model: a function call in an expression.
package com.synezo.evc.model.businessLogic;

import com.synezo.prototyper.api.ui.event.FunctionType;
import com.synezo.prototyper.api.ui.event.IExpression;
import com.synezo.prototyper.api.ui.event.IFunction;

import java.util.Arrays;
import java.util.List;

/**
 * A function applied to its parameters, e.g. FEQUALS of an input's value and a constant.
 */
public class FunctionData implements IFunction {

    /** Kind of function. */
    private final transient FunctionType functionType;

    /** Parameters, in order. */
    private final transient List<IExpression> parameters;

    /**
     * @param functionType kind of function
     * @param parameters the parameters of the function
     */
    public FunctionData(final FunctionType functionType, final IExpression... parameters) {
        this.functionType = functionType;
        this.parameters = Arrays.asList(parameters);
    }

    @Override
    public List<IExpression> getApiParameters() {
        return parameters;
    }

    @Override
    public FunctionType getApiFunctionType() {
        return functionType;
    }
}
