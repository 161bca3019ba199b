// Stand-in for the host program's API: the effect an action is shown with.
package com.synezo.prototyper.api.ui.event.effect;

import java.util.Map;

/**
 * The effect an action is shown with: a kind and its options.
 */
public interface IEffect {

    /**
     * Options of an effect.
     */
    enum ApiEffectOption {
        /** Easing function name (String), e.g. "linear". */
        EASING,
        /** Duration in milliseconds (Integer). */
        DURATION,
        /** Direction (String), e.g. "left". */
        DIRECTION;
    }

    /**
     * @return the options of the effect
     */
    Map<ApiEffectOption, Object> getApiEffectOptions();

    /**
     * @return the kind of effect
     */
    IEffect.ApiEffectType getApiEffectType();

    /**
     * The kinds of effect. The name in lower case without "_" is the script name; the slides are
     * all "slide", told apart by the DIRECTION option.
     */
    enum ApiEffectType {
        NONE, FADE, SLIDE_LEFT, SLIDE_RIGHT, SLIDE_UP, SLIDE_DOWN, BOUNCE, PULSATE, SHAKE, SCALE;
    }
}
