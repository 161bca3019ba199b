// Stand-in for the host program's API: the change-style action.
package com.synezo.prototyper.api.ui.event.action;

import com.synezo.prototyper.api.ui.IStyle;

/**
 * Applies a style to its targets (components).
 */
public interface IChangeStyle extends ITargetedAction {

    /**
     * @return the style applied (only the properties it defines change)
     */
    IStyle getApiStyle();
}
