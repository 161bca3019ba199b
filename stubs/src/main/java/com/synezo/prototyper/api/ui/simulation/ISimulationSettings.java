// Stand-in for the host program's API: the simulation settings of a prototype.
package com.synezo.prototyper.api.ui.simulation;

import com.synezo.prototyper.api.scenario.IScenario;
import com.synezo.prototyper.api.ui.canvas.IScreen;

import java.util.List;

public interface ISimulationSettings {

    /**
     * @return the path of the application icon, relative to the prototype folder, or null
     */
    String getApiAppIcon();

    /**
     * @return the file name the application icon is written under
     */
    String getApiAppIconName();

    /**
     * @return true when the scenarios are part of the simulation
     */
    boolean hasApiIncludeScenarios();

    /**
     * @return true when only the screens and scenarios of the lists below are simulated
     */
    boolean isApiSimulationFiltered();

    /**
     * @return the screens simulated when the simulation is filtered
     */
    List<IScreen> getApiScreenList();

    /**
     * @return true when the requirements are part of the simulation
     */
    boolean hasApiIncludeRequirements();

    /**
     * @return the scenarios simulated when the simulation is filtered
     */
    List<IScenario> getApiScenarioList();

    /**
     * @return true when scenario screens are shown inside their device
     */
    boolean isApiShowScenarioDevices();

    /**
     * @return true when the interactive areas are highlighted
     */
    Boolean hasApiHighlight();

    /**
     * @return true when the simulation starts at the original canvas width
     */
    boolean isApiStartOnOriginalWidthMode();

    /**
     * @return true when the mobile top panel is shown
     */
    boolean hasApiTopPanel();

    /**
     * @return true when the rotate button is shown
     */
    boolean hasApiRotate();

    /**
     * @return true when the gesture tool button is shown
     */
    boolean hasApiGestureTool();

    /**
     * @return true when the zoom button is shown
     */
    boolean hasApiZoom();

    /**
     * @return the scale of the simulation, in percent
     */
    int getApiScale();

    /**
     * @return true when the simulation is fitted to the browser window
     */
    boolean hasApiFitScreen();
}
