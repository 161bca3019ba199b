// Stand-in for the host program's model: the effect of an action.
package com.synezo.evc.model.events;

import com.synezo.prototyper.api.ui.event.effect.IEffect;

import java.util.EnumMap;
import java.util.Map;

/**
 * An effect: a kind and its options (easing, duration, direction).
 */
public class EventEffect implements IEffect {

    /** Kind of effect. */
    private final transient ApiEffectType effectType;

    /** Options. */
    private final transient Map<ApiEffectOption, Object> options = new EnumMap<>(ApiEffectOption.class);

    /**
     * @param effectType kind of effect
     */
    public EventEffect(final ApiEffectType effectType) {
        this.effectType = effectType;
    }

    /**
     * @param option an option
     * @param value its value: a String for EASING and DIRECTION, an Integer (ms) for DURATION
     */
    public void setOption(final ApiEffectOption option, final Object value) {
        options.put(option, value);
    }

    @Override
    public Map<ApiEffectOption, Object> getApiEffectOptions() {
        return options;
    }

    @Override
    public ApiEffectType getApiEffectType() {
        return effectType;
    }
}
