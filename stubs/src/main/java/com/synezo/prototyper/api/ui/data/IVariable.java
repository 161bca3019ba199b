// Stand-in for the host program's API: a variable of the prototype.
package com.synezo.prototyper.api.ui.data;

import com.synezo.prototyper.api.ui.event.IOperand;
import com.synezo.prototyper.api.ui.event.ITarget;

/**
 * A variable of the prototype, usable as an operand of the interactions. Its id (getApiId) is the
 * variable's name.
 */
public interface IVariable extends ITarget, IOperand {

    /**
     * @return the value the variable holds when the simulation starts; null for none
     */
    String getApiDefaultValue();
}
