// Stand-in for the host program's model: the play-audio action.
package com.synezo.evc.model.events;

import com.synezo.prototyper.api.ui.event.ITarget;
import com.synezo.prototyper.api.ui.event.action.IPlayAudio;

/**
 * Plays its targets (audio files).
 */
public class PlayAudioActionEvent extends AbstractTargetedActionEvent implements IPlayAudio {

    /**
     * @param targets the targets of the action
     */
    public PlayAudioActionEvent(final ITarget... targets) {
        super(targets);
    }
}
