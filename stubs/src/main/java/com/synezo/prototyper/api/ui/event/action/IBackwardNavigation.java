// Stand-in for the host program's API: the navigate-back action.
package com.synezo.prototyper.api.ui.event.action;

/**
 * Navigates back to the previous page.
 */
public interface IBackwardNavigation extends INavigate {

    /**
     * @return the transition to the page, or null
     */
    ITransition getApiTransition();
}
