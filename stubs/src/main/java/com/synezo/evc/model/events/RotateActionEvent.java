// Stand-in for the host program's model: the rotate action.
package com.synezo.evc.model.events;

import com.synezo.prototyper.api.ui.event.IExpression;
import com.synezo.prototyper.api.ui.event.ITarget;
import com.synezo.prototyper.api.ui.event.action.IRotate;

/**
 * Rotates its targets to or by an angle.
 */
public class RotateActionEvent extends AbstractEffectActionEvent implements IRotate {

    /** How the angle applies. */
    private final transient ApiRotateType rotateType;

    /** The angle, in degrees. */
    private final transient IExpression angle;

    /**
     * @param rotateType how the angle applies
     * @param angle the angle, in degrees
     * @param targets the targets of the action
     */
    public RotateActionEvent(final ApiRotateType rotateType, final IExpression angle, final ITarget... targets) {
        super(targets);
        this.rotateType = rotateType;
        this.angle = angle;
    }

    @Override
    public IExpression getApiAngle() {
        return angle;
    }

    @Override
    public ApiRotateType getApiRotateType() {
        return rotateType;
    }
}
