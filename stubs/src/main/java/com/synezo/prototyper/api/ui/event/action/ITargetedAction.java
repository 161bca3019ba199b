// Stand-in for the host program's API: an action on targets.
package com.synezo.prototyper.api.ui.event.action;

import com.synezo.prototyper.api.ui.event.ITarget;

import java.util.List;

/**
 * An action on targets (components, variables).
 */
public interface ITargetedAction extends IAction {

    /**
     * @return the targets, in order
     */
    List<ITarget> getApiTargets();
}
