// Stand-in for the host program's model: the simulation settings of a prototype.
package com.synezo.evc.model.projects;

import com.synezo.prototyper.api.scenario.IScenario;
import com.synezo.prototyper.api.ui.canvas.IScreen;
import com.synezo.prototyper.api.ui.simulation.ISimulationSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * The simulation settings of a prototype. The defaults: scale 100, not fitted to the screen,
 * scenarios included, no filtering, every mobile option on, no application icon. Requirements are
 * always included, scenario devices shown and the interactive areas highlighted; the simulation
 * never starts at the original width.
 */
public class SimulationSettings implements ISimulationSettings {

    private transient String appIcon;
    private transient String appIconName = "icon.png";
    private transient boolean includeScenarios = true;
    private transient boolean simulationFiltered;
    /** Screens simulated when filtered; the list is kept, add to it. */
    private final transient List<IScreen> screenList = new ArrayList<IScreen>();
    /** Scenarios simulated when filtered; the list is kept, add to it. */
    private final transient List<IScenario> scenarioList = new ArrayList<IScenario>();
    private transient boolean topPanel = true;
    private transient boolean rotate = true;
    private transient boolean gestureTool = true;
    private transient boolean zoom = true;
    private transient int scale = 100;
    private transient boolean fitScreen;

    @Override
    public String getApiAppIcon() {
        return appIcon;
    }

    /**
     * @param appIcon path of the application icon, relative to the prototype folder
     * @param appIconName file name the icon is written under, e.g. "icon.png"
     */
    public void setAppIcon(final String appIcon, final String appIconName) {
        this.appIcon = appIcon;
        this.appIconName = appIconName;
    }

    @Override
    public String getApiAppIconName() {
        return appIconName;
    }

    @Override
    public boolean hasApiIncludeScenarios() {
        return includeScenarios;
    }

    /**
     * @param includeScenarios whether the scenarios are part of the simulation
     */
    public void setIncludeScenarios(final boolean includeScenarios) {
        this.includeScenarios = includeScenarios;
    }

    @Override
    public boolean isApiSimulationFiltered() {
        return simulationFiltered;
    }

    /**
     * @param simulationFiltered whether only the screens and scenarios of the filter lists are
     *            simulated
     */
    public void setSimulationFiltered(final boolean simulationFiltered) {
        this.simulationFiltered = simulationFiltered;
    }

    @Override
    public List<IScreen> getApiScreenList() {
        return screenList;
    }

    @Override
    public boolean hasApiIncludeRequirements() {
        return true;
    }

    @Override
    public List<IScenario> getApiScenarioList() {
        return scenarioList;
    }

    @Override
    public boolean isApiShowScenarioDevices() {
        return true;
    }

    @Override
    public Boolean hasApiHighlight() {
        return true;
    }

    @Override
    public boolean isApiStartOnOriginalWidthMode() {
        return false;
    }

    @Override
    public boolean hasApiTopPanel() {
        return topPanel;
    }

    @Override
    public boolean hasApiRotate() {
        return rotate;
    }

    @Override
    public boolean hasApiGestureTool() {
        return gestureTool;
    }

    @Override
    public boolean hasApiZoom() {
        return zoom;
    }

    /**
     * @param topPanel whether the top panel is shown
     * @param rotate whether the rotate button is shown
     * @param gestureTool whether the gesture tool button is shown
     * @param zoom whether the zoom button is shown
     */
    public void setMobileOptions(final boolean topPanel, final boolean rotate, final boolean gestureTool,
                                 final boolean zoom) {
        this.topPanel = topPanel;
        this.rotate = rotate;
        this.gestureTool = gestureTool;
        this.zoom = zoom;
    }

    @Override
    public int getApiScale() {
        return scale;
    }

    /**
     * @param scale the scale of the simulation, in percent
     */
    public void setScale(final int scale) {
        this.scale = scale;
    }

    @Override
    public boolean hasApiFitScreen() {
        return fitScreen;
    }

    /**
     * @param fitScreen whether the simulation is fitted to the browser window
     */
    public void setFitScreen(final boolean fitScreen) {
        this.fitScreen = fitScreen;
    }
}
