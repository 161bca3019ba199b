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

/**
 * A prototype: its canvases, scenarios, requirements, data and simulation settings.
 */
public interface IPrototype {

    /**
     * @return the distinct devices used by the canvases of the prototype
     */
    List<SimulationDevice> getApiCanvasDevices();

    /**
     * @return the simulation settings of the prototype
     */
    ISimulationSettings getApiSimulationSettings();

    /**
     * @return the scenarios of the prototype
     */
    List<IScenario> getApiScenarios();

    /**
     * @return the folder of the prototype on disk
     */
    String getApiPath();

    /**
     * @return every canvas of the prototype: screens, templates and masters
     */
    List<ICanvas> getApiCanvases();

    /**
     * @return the name of the prototype
     */
    String getApiName();

    /**
     * @return the templates of the prototype
     */
    List<ITemplate> getApiTemplates();

    /**
     * @return the masters of the prototype
     */
    List<IMaster> getApiMasters();

    /**
     * @return the requirements of the prototype
     */
    List<IRootRequirement> getApiRequirements();

    /**
     * @return the labels of the default requirement fields to show
     */
    List<String> getApiVisibleDefaultRequirementFields();

    /**
     * @return the names of the custom requirement fields to show
     */
    List<String> getApiVisibleCustomRequirementFields();

    /**
     * @return the screens of the prototype
     */
    List<IScreen> getApiScreens();

    /**
     * @return the screen the simulation starts on
     */
    IScreen getApiInitialScreen();

    /**
     * @return the variables of the prototype
     */
    List<IVariable> getApiVariables();

    /**
     * @return the data masters of the prototype
     */
    List<IDataMaster> getApiDataMasters();

    /**
     * @return the comments annotated in the prototype
     */
    List<IComment> getApiComments();
}
