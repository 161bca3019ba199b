// Stand-in for the host program's model: the navigate-to-screen action.
package com.synezo.evc.model.events;

import com.synezo.prototyper.api.ui.canvas.ICanvas;
import com.synezo.prototyper.api.ui.event.action.IInternalNavigation;
import com.synezo.prototyper.api.ui.event.action.ITransition;

/**
 * Navigates to a screen, with no transition.
 */
public class InternalNavigationActionEvent extends AbstractNavigationActionEvent implements IInternalNavigation {

    /** The screen navigated to. */
    private final transient ICanvas screen;

    /**
     * @param screen the screen navigated to
     */
    public InternalNavigationActionEvent(final ICanvas screen) {
        this.screen = screen;
    }

    @Override
    public ICanvas getApiScreen() {
        return screen;
    }

    @Override
    public ITransition getApiTransition() {
        return null;
    }
}
