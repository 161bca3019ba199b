// Stand-in for the host program's model: the scroll-to action.
package com.synezo.evc.model.events;

import com.synezo.prototyper.api.ui.event.ITarget;
import com.synezo.prototyper.api.ui.event.action.IScrollTo;

/**
 * Scrolls to its target along an axis.
 */
public class ScrollToActionEvent extends AbstractEffectActionEvent implements IScrollTo {

    /** The axis scrolled. */
    private final transient ApiScrollType scrollType;

    /**
     * @param scrollType the axis scrolled
     * @param targets the targets of the action
     */
    public ScrollToActionEvent(final ApiScrollType scrollType, final ITarget... targets) {
        super(targets);
        this.scrollType = scrollType;
    }

    @Override
    public ApiScrollType getApiScrollType() {
        return scrollType;
    }
}
