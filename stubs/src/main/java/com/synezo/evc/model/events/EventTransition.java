// Stand-in for the host program's model: the transition of a navigation or a panel change.
package com.synezo.evc.model.events;

import com.synezo.prototyper.api.ui.event.action.ITransition;
import com.synezo.prototyper.api.ui.event.effect.IEffect;

/**
 * A transition, of one of the effect kinds.
 */
public class EventTransition implements ITransition {

    /** Kind of transition. */
    private final transient IEffect.ApiEffectType type;

    /**
     * @param type kind of transition, e.g. SLIDE_LEFT
     */
    public EventTransition(final IEffect.ApiEffectType type) {
        this.type = type;
    }

    /**
     * @return the kind of transition, e.g. "SLIDE_LEFT"
     */
    @Override
    public String toString() {
        return type.toString();
    }
}
