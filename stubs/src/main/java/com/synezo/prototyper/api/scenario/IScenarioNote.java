// Stand-in for the host program's API: a note node of a scenario.
package com.synezo.prototyper.api.scenario;

public interface IScenarioNote extends IScenarioNode {

    String getApiNoteText();
}
