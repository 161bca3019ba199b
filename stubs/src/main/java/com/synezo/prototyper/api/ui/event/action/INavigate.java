// Stand-in for the host program's API: a navigation action and its popup window.
package com.synezo.prototyper.api.ui.event.action;

/**
 * A navigation, and the window it opens when it opens a popup.
 */
public interface INavigate extends IAction {

    /**
     * @return true if the page opens in a popup window
     */
    boolean isApiPopup();

    /**
     * @return true if the page opens in a new tab
     */
    boolean isApiNewTab();

    /**
     * @return the width of the popup window
     */
    Integer getApiWidth();

    /**
     * @return the height of the popup window
     */
    Integer getApiHeight();

    /**
     * @return true if the popup window is centered
     */
    Boolean isApiCentered();

    /**
     * @return the top of the popup window
     */
    Integer getApiTop();

    /**
     * @return the left of the popup window
     */
    Integer getApiLeft();

    /**
     * @return true if the popup window has scroll bars
     */
    boolean hasApiScrollBars();

    /**
     * @return true if the popup window can be resized
     */
    boolean isApiResizable();
}
