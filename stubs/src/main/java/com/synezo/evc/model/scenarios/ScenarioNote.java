// Stand-in for the host program's model: a note node of a scenario.
package com.synezo.evc.model.scenarios;

import com.synezo.prototyper.api.scenario.IScenarioNote;

/**
 * A scenario node that holds a text note (node type "Note").
 */
public class ScenarioNote extends ScenarioNode implements IScenarioNote {

    /** Text of the note. */
    private final transient String noteText;

    /**
     * @param id id of the node
     * @param noteText text of the note
     * @param left left of the note in the diagram
     * @param top top of the note in the diagram
     * @param width width of the note
     * @param height height of the note
     */
    public ScenarioNote(final String id, final String noteText, final int left, final int top,
                        final int width, final int height) {
        super(id, "", "Note", left, top, width, height);
        this.noteText = noteText;
    }

    @Override
    public String getApiNoteText() {
        return noteText;
    }
}
