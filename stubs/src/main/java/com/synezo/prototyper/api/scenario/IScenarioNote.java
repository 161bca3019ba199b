// Stand-in for the host program's API: a note node of a scenario.
package com.synezo.prototyper.api.scenario;

/**
 * A scenario node that holds a text note.
 */
public interface IScenarioNote extends IScenarioNode {

    /**
     * @return the text of the note
     */
    String getApiNoteText();
}
