// Stand-in for the host program's model: an operand that reads a property of a target.
package com.synezo.evc.model.businessLogic.values;

import com.synezo.prototyper.api.ui.event.IMutablePropertyOperand;
import com.synezo.prototyper.api.ui.event.ITarget;
import com.synezo.prototyper.api.ui.event.MutablePropertyType;

/**
 * A property of a target, e.g. the VALUE of an input.
 */
public class ExpressionProperty implements IMutablePropertyOperand {

    /** The target. */
    private final transient ITarget target;

    /** The property. */
    private final transient MutablePropertyType propertyType;

    /**
     * @param target the target whose property is read
     * @param propertyType the property read
     */
    public ExpressionProperty(final ITarget target, final MutablePropertyType propertyType) {
        this.target = target;
        this.propertyType = propertyType;
    }

    @Override
    public ITarget getApiTarget() {
        return target;
    }

    @Override
    public MutablePropertyType getApiMutablePropertyType() {
        return propertyType;
    }
}
