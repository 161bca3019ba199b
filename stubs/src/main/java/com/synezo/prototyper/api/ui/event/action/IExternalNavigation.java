// Stand-in for the host program's API: the navigate-to-URL action.
package com.synezo.prototyper.api.ui.event.action;

/**
 * Navigates to a URL outside the prototype.
 */
public interface IExternalNavigation extends INavigate {

    /**
     * @return the URL, with or without its scheme
     */
    String getApiURL();
}
