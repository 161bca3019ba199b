// Stand-in for the host program's API: the effect an action is shown with.
package com.synezo.prototyper.api.ui.event.effect;

import java.util.Map;

public interface IEffect {

    enum ApiEffectOption {
        /** Easing function name (String), e.g. "linear". */
        EASING,
        /** Duration in milliseconds (Integer). */
        DURATION,
        /** Direction (String), e.g. "left". */
        DIRECTION;
    }

    Map<ApiEffectOption, Object> getApiEffectOptions();

    IEffect.ApiEffectType getApiEffectType();

    /**
     * The kinds of effect. The name in lower case without "_" is the script name; the slides are
     * all "slide", told apart by the DIRECTION option.
     */
    enum ApiEffectType {
        NONE, FADE, SLIDE_LEFT, SLIDE_RIGHT, SLIDE_UP, SLIDE_DOWN, BOUNCE, PULSATE, SHAKE, SCALE;
    }
}
