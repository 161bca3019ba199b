// Stand-in for the host program's API: the set-focus action.
package com.synezo.prototyper.api.ui.event.action;

/**
 * Gives the focus to its target.
 */
public interface ISetFocus extends ITargetedAction {
}
