// Stand-in for the host program's model: the common part of the actions shown with an effect.
package com.synezo.evc.model.events;

import com.synezo.prototyper.api.ui.event.ITarget;
import com.synezo.prototyper.api.ui.event.action.IEffectAction;
import com.synezo.prototyper.api.ui.event.effect.IEffect;

/**
 * An action on targets shown with an effect (none unless set).
 */
public abstract class AbstractEffectActionEvent extends AbstractTargetedActionEvent implements IEffectAction {

    /** The effect, or null. */
    private transient IEffect effect;

    /**
     * @param targets the targets of the action
     */
    protected AbstractEffectActionEvent(final ITarget... targets) {
        super(targets);
    }

    /**
     * @param effect the effect, or null for none
     */
    public void setEffect(final IEffect effect) {
        this.effect = effect;
    }

    @Override
    public IEffect getApiEffect() {
        return effect;
    }
}
