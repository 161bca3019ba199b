// Stand-in for the host program's API: the play-audio action.
package com.synezo.prototyper.api.ui.event.action;

/**
 * Plays its targets (audio files).
 */
public interface IPlayAudio extends ITargetedAction {
}
