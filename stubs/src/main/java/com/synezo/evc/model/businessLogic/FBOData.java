// Stand-in for the host program's model: a data function on the records of a data master.
package com.synezo.evc.model.businessLogic;

import com.synezo.prototyper.api.ui.data.IDataMaster;
import com.synezo.prototyper.api.ui.event.FunctionType;
import com.synezo.prototyper.api.ui.event.IExpression;

/**
 * A data function on a data master (FNEW, FMODIFY...). FNEW takes one parameter per field of the
 * data master; FMODIFY takes the records first, then one parameter per field.
 */
public class FBOData extends FunctionData {

    /** The data master. */
    private final transient IDataMaster businessObject;

    /**
     * @param functionType kind of function
     * @param businessObject the data master
     * @param parameters the parameters of the function
     */
    public FBOData(final FunctionType functionType, final IDataMaster businessObject, final IExpression... parameters) {
        super(functionType, parameters);
        this.businessObject = businessObject;
    }

    /**
     * @return the data master
     */
    public IDataMaster getBusinessObject() {
        return businessObject;
    }
}
