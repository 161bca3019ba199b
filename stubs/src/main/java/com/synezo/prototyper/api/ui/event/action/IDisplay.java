// Stand-in for the host program's API: the show/hide action.
package com.synezo.prototyper.api.ui.event.action;

/**
 * Shows, hides or toggles its targets.
 */
public interface IDisplay extends IEffectAction, ITargetedAction {
}
