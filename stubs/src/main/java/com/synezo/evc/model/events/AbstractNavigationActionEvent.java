// Stand-in for the host program's model: the common part of the navigation actions.
package com.synezo.evc.model.events;

import com.synezo.prototyper.api.ui.event.action.INavigate;

/**
 * A navigation: in the same window unless it opens a new tab or a popup window (centered,
 * resizable and with scroll bars unless set otherwise).
 */
public abstract class AbstractNavigationActionEvent extends AbstractActionEvent implements INavigate {

    /** Opens in a new tab. */
    private transient boolean newTab;

    /** Opens in a popup window. */
    private transient boolean popup;

    /** Popup width. */
    private transient Integer width = 800;

    /** Popup height. */
    private transient Integer height = 600;

    /** Popup centered. */
    private transient Boolean centered = true;

    /** Popup top. */
    private transient Integer top = 0;

    /** Popup left. */
    private transient Integer left = 0;

    /** Popup scroll bars. */
    private transient boolean scrollBars = true;

    /** Popup resizable. */
    private transient boolean resizable = true;

    /**
     * @param newTab true to open in a new tab
     */
    public void setNewTab(final boolean newTab) {
        this.newTab = newTab;
    }

    /**
     * Opens the page in a centered popup window.
     *
     * @param width width of the window
     * @param height height of the window
     */
    public void setPopup(final Integer width, final Integer height) {
        this.popup = true;
        this.width = width;
        this.height = height;
    }

    /**
     * Places the popup window instead of centering it.
     *
     * @param left left of the window
     * @param top top of the window
     */
    public void setPopupPosition(final Integer left, final Integer top) {
        this.centered = false;
        this.left = left;
        this.top = top;
    }

    /**
     * @param scrollBars true if the popup window has scroll bars
     * @param resizable true if the popup window can be resized
     */
    public void setPopupOptions(final boolean scrollBars, final boolean resizable) {
        this.scrollBars = scrollBars;
        this.resizable = resizable;
    }

    /**
     * @return true if the page opens in a new tab
     */
    public boolean isApiNewTab() {
        return newTab;
    }

    @Override
    public boolean isApiPopup() {
        return popup;
    }

    @Override
    public Integer getApiWidth() {
        return width;
    }

    @Override
    public Integer getApiHeight() {
        return height;
    }

    @Override
    public Boolean isApiCentered() {
        return centered;
    }

    @Override
    public Integer getApiTop() {
        return top;
    }

    @Override
    public Integer getApiLeft() {
        return left;
    }

    @Override
    public boolean hasApiScrollBars() {
        return scrollBars;
    }

    @Override
    public boolean isApiResizable() {
        return resizable;
    }
}
