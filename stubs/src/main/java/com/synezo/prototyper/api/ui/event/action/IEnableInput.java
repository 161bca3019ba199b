// Stand-in for the host program's API: the enable/disable-input action.
package com.synezo.prototyper.api.ui.event.action;

/**
 * Enables or disables its targets (inputs).
 */
public interface IEnableInput extends ITargetedAction {
}
