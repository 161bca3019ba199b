// Stand-in for the host program's API: the rotate action.
package com.synezo.prototyper.api.ui.event.action;

import com.synezo.prototyper.api.ui.event.IExpression;

/**
 * Rotates its targets to an angle or by an angle.
 */
public interface IRotate extends IEffectAction, ITargetedAction {

    /**
     * @return the angle, in degrees
     */
    IExpression getApiAngle();

    /**
     * @return how the angle applies
     */
    IRotate.ApiRotateType getApiRotateType();

    /**
     * How the angle applies.
     */
    enum ApiRotateType {
        ROTATE_TO, ROTATE_BY;
    }
}
