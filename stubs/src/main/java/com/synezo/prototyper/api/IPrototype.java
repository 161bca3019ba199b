// Stand-in for the host program's API: the prototype the generator turns into a web site.
package com.synezo.prototyper.api;

import com.synezo.prototyper.api.requirement.IRootRequirement;
import com.synezo.prototyper.api.scenario.IScenario;
import com.synezo.prototyper.api.ui.canvas.ICanvas;
import com.synezo.prototyper.api.ui.canvas.IMaster;
import com.synezo.prototyper.api.ui.canvas.IScreen;
import com.synezo.prototyper.api.ui.canvas.ITemplate;
import com.synezo.prototyper.api.ui.data.IDataMaster;
import com.synezo.prototyper.api.ui.data.IVariable;
import com.synezo.prototyper.api.ui.simulation.ISimulationSettings;
import com.synezo.prototyper.api.ui.simulation.SimulationDevice;

import java.util.List;

public interface IPrototype {

    /**
     * @return the distinct devices used by the canvases of the prototype
     */
    List<SimulationDevice> getApiCanvasDevices();

    ISimulationSettings getApiSimulationSettings();

    List<IScenario> getApiScenarios();

    /**
     * @return the folder of the prototype on disk
     */
    String getApiPath();

    /**
     * @return every canvas of the prototype: screens, templates and masters
     */
    List<ICanvas> getApiCanvases();

    String getApiName();

    List<ITemplate> getApiTemplates();

    List<IMaster> getApiMasters();

    List<IRootRequirement> getApiRequirements();

    /**
     * @return the labels of the default requirement fields to show
     */
    List<String> getApiVisibleDefaultRequirementFields();

    /**
     * @return the names of the custom requirement fields to show
     */
    List<String> getApiVisibleCustomRequirementFields();

    List<IScreen> getApiScreens();

    /**
     * @return the screen the simulation starts on
     */
    IScreen getApiInitialScreen();

    List<IVariable> getApiVariables();

    List<IDataMaster> getApiDataMasters();

    List<IComment> getApiComments();
}
