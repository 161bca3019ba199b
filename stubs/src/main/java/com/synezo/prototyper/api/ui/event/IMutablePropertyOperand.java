// Stand-in for the host program's API: an operand that reads a property of a target.
package com.synezo.prototyper.api.ui.event;

/**
 * An operand that reads a property of a target (e.g. the value of an input).
 */
public interface IMutablePropertyOperand extends IOperand {

    /**
     * @return the target whose property is read
     */
    ITarget getApiTarget();

    /**
     * @return the property read
     */
    MutablePropertyType getApiMutablePropertyType();
}
