// Stand-in for the host program's API: an action shown with an effect.
package com.synezo.prototyper.api.ui.event.action;

import com.synezo.prototyper.api.ui.event.effect.IEffect;

/**
 * An action shown with an effect (display, move, resize, scroll, rotate).
 */
public interface IEffectAction extends IAction {

    /**
     * @return the effect, or null for none
     */
    IEffect getApiEffect();
}
