// Stand-in for the host program's model: the common part of the navigation actions.
package com.synezo.evc.model.events;

import com.synezo.prototyper.api.ui.event.action.INavigate;

/**
 * A navigation in the same window (not a popup; the popup values are the host's defaults).
 */
public abstract class AbstractNavigationActionEvent extends AbstractActionEvent implements INavigate {

    /**
     * @return false: the page opens in the same tab
     */
    public boolean isApiNewTab() {
        return false;
    }

    @Override
    public boolean isApiPopup() {
        return false;
    }

    @Override
    public Integer getApiWidth() {
        return 800;
    }

    @Override
    public Integer getApiHeight() {
        return 600;
    }

    @Override
    public Boolean isApiCentered() {
        return true;
    }

    @Override
    public Integer getApiTop() {
        return 0;
    }

    @Override
    public Integer getApiLeft() {
        return 0;
    }

    @Override
    public boolean hasApiScrollBars() {
        return true;
    }

    @Override
    public boolean isApiResizable() {
        return true;
    }
}
