// Stand-in for the host program's API: the transition of a navigation or of a panel change.
package com.synezo.prototyper.api.ui.event.action;

/**
 * The transition shown when a screen or a panel replaces another. Its toString is its kind, an
 * effect type name such as "SLIDE_LEFT".
 */
public interface ITransition {
}
