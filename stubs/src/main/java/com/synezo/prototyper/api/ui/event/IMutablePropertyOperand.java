// Stand-in for the host program's API: an operand that reads a property of a target.
package com.synezo.prototyper.api.ui.event;

public interface IMutablePropertyOperand extends IOperand {

    ITarget getApiTarget();

    MutablePropertyType getApiMutablePropertyType();
}
