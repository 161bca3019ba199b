// Stand-in for the host program's API: the scroll-to action.
package com.synezo.prototyper.api.ui.event.action;

/**
 * Scrolls the page (or the container) to its target.
 */
public interface IScrollTo extends IEffectAction, ITargetedAction {

    /**
     * @return the axis scrolled
     */
    IScrollTo.ApiScrollType getApiScrollType();

    /**
     * The axis scrolled: horizontal, vertical or both.
     */
    enum ApiScrollType {
        X, Y, XY;
    }
}
