// Stand-in for the host program's model: the navigate-to-URL action.
package com.synezo.evc.model.events;

import com.synezo.prototyper.api.ui.event.action.IExternalNavigation;

/**
 * Navigates to a URL outside the prototype.
 */
public class ExternalNavigationActionEvent extends AbstractNavigationActionEvent implements IExternalNavigation {

    /** The URL. */
    private final transient String url;

    /**
     * @param url the URL, with or without its scheme
     */
    public ExternalNavigationActionEvent(final String url) {
        this.url = url;
    }

    @Override
    public String getApiURL() {
        return url;
    }
}
