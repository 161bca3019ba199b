// Stand-in for the host program's API: the navigate-to-screen action.
package com.synezo.prototyper.api.ui.event.action;

import com.synezo.prototyper.api.ui.canvas.ICanvas;

/**
 * Navigates to a screen of the prototype.
 */
public interface IInternalNavigation extends INavigate {

    /**
     * @return the screen navigated to
     */
    ICanvas getApiScreen();

    /**
     * @return the transition to the screen, or null
     */
    ITransition getApiTransition();
}
