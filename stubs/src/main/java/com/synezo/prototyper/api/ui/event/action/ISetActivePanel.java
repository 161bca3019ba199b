// Stand-in for the host program's API: the set-active-panel action.
package com.synezo.prototyper.api.ui.event.action;

/**
 * Makes its targets (panels) the shown panel of their dynamic panel.
 */
public interface ISetActivePanel extends ITargetedAction {

    /**
     * @return the transition to the panel, or null
     */
    ITransition getApiTransition();
}
