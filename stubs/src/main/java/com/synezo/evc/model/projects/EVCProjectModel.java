// Stand-in for the host program's model: a prototype (project) and everything it holds.
package com.synezo.evc.model.projects;

import com.synezo.evc.model.actions.folders.FolderManager;
import com.synezo.evc.model.files.EVCFileHandler;
import com.synezo.evc.model.lookAndFeel.FontManager;
import com.synezo.prototyper.api.IComment;
import com.synezo.prototyper.api.IPrototype;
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

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A prototype: its canvases, scenarios, requirements, data, files, fonts, navigation tree and
 * settings. The lists the getters return are the ones the prototype keeps (add to them), except
 * getApiCanvases, getApiCanvasDevices and getResources, which build a new list on each call.
 */
public class EVCProjectModel implements IPrototype {

    /**
     * The uses of a file of the prototype.
     */
    public enum ResourceFilter {
        /** Used by the canvases (images, fonts, sounds, documents...). */
        UI,
        /** Attached to comments. */
        COMMENT;
    }

    /** Folder of the prototype on disk. */
    private final transient String path;

    /** Name of the prototype. */
    private final transient String name;

    private final transient List<IScreen> screens = new ArrayList<IScreen>();
    private final transient List<ITemplate> templates = new ArrayList<ITemplate>();
    private final transient List<IMaster> masters = new ArrayList<IMaster>();
    private final transient List<IScenario> scenarios = new ArrayList<IScenario>();
    private final transient List<IRootRequirement> requirements = new ArrayList<IRootRequirement>();
    private final transient List<String> visibleDefaultRequirementFields = new ArrayList<String>();
    private final transient List<String> visibleCustomRequirementFields = new ArrayList<String>();
    private final transient List<IVariable> variables = new ArrayList<IVariable>();
    private final transient List<IComment> comments = new ArrayList<IComment>();
    private final transient List<IDataMaster> dataMasters = new ArrayList<IDataMaster>();

    /** Files of the prototype, each with its use. */
    private final transient Map<EVCFileHandler<?>, ResourceFilter> resources =
            new LinkedHashMap<EVCFileHandler<?>, ResourceFilter>();

    /** Images shown in the scenarios. */
    private final transient List<EVCFileHandler<?>> scenarioResources = new ArrayList<EVCFileHandler<?>>();

    private final transient FontManager fontManager = new FontManager();
    private final transient FolderManager folderManager = new FolderManager();

    private final transient ISimulationSettings simulationSettings = new SimulationSettings();
    private transient IScreen initialScreen;
    private transient Version madeWithVersion = new Version(8, 0, 0);

    /**
     * @param path folder of the prototype on disk
     * @param name name of the prototype
     */
    public EVCProjectModel(final String path, final String name) {
        this.path = path;
        this.name = name;
    }

    @Override
    public String getApiPath() {
        return path;
    }

    @Override
    public String getApiName() {
        return name;
    }

    @Override
    public List<IScreen> getApiScreens() {
        return screens;
    }

    @Override
    public List<ITemplate> getApiTemplates() {
        return templates;
    }

    @Override
    public List<IMaster> getApiMasters() {
        return masters;
    }

    /**
     * @return a new list of the screens, then the templates, then the masters
     */
    @Override
    public List<ICanvas> getApiCanvases() {
        final List<ICanvas> canvases = new ArrayList<ICanvas>();
        canvases.addAll(screens);
        canvases.addAll(templates);
        canvases.addAll(masters);
        return canvases;
    }

    /**
     * @return a new list of the distinct devices of the canvases, in order of first use
     */
    @Override
    public List<SimulationDevice> getApiCanvasDevices() {
        final List<SimulationDevice> devices = new ArrayList<SimulationDevice>();
        for (ICanvas canvas : getApiCanvases()) {
            if (!devices.contains(canvas.getApiDevice())) {
                devices.add(canvas.getApiDevice());
            }
        }
        return devices;
    }

    /**
     * @return the initial screen if one was set, otherwise the first screen (null without screens)
     */
    @Override
    public IScreen getApiInitialScreen() {
        if (initialScreen == null && !screens.isEmpty()) {
            return screens.get(0);
        }
        return initialScreen;
    }

    /**
     * @param initialScreen the screen the simulation starts on
     */
    public void setInitialScreen(final IScreen initialScreen) {
        this.initialScreen = initialScreen;
    }

    @Override
    public List<IScenario> getApiScenarios() {
        return scenarios;
    }

    @Override
    public List<IRootRequirement> getApiRequirements() {
        return requirements;
    }

    @Override
    public List<String> getApiVisibleDefaultRequirementFields() {
        return visibleDefaultRequirementFields;
    }

    @Override
    public List<String> getApiVisibleCustomRequirementFields() {
        return visibleCustomRequirementFields;
    }

    @Override
    public List<IVariable> getApiVariables() {
        return variables;
    }

    @Override
    public List<IComment> getApiComments() {
        return comments;
    }

    @Override
    public List<IDataMaster> getApiDataMasters() {
        return dataMasters;
    }

    @Override
    public ISimulationSettings getApiSimulationSettings() {
        return simulationSettings;
    }

    /**
     * @return the version of the host program the prototype was made with
     */
    public Version getMadeWithVersion() {
        return madeWithVersion;
    }

    /**
     * @param madeWithVersion the version of the host program the prototype was made with
     */
    public void setMadeWithVersion(final Version madeWithVersion) {
        this.madeWithVersion = madeWithVersion;
    }

    /**
     * @return the fonts the prototype embeds
     */
    public FontManager getFontManager() {
        return fontManager;
    }

    /**
     * @return the navigation tree of the canvases
     */
    public FolderManager getFolderManager() {
        return folderManager;
    }

    /**
     * @param file the file
     * @param filter its use
     */
    public void addResource(final EVCFileHandler<?> file, final ResourceFilter filter) {
        resources.put(file, filter);
    }

    /**
     * @param resourceFilters the uses wanted
     * @return a new list of the files with one of those uses, in the order they were added
     */
    public List<EVCFileHandler<?>> getResources(final List<ResourceFilter> resourceFilters) {
        final List<EVCFileHandler<?>> list = new ArrayList<EVCFileHandler<?>>();
        for (Map.Entry<EVCFileHandler<?>, ResourceFilter> entry : resources.entrySet()) {
            if (resourceFilters.contains(entry.getValue())) {
                list.add(entry.getKey());
            }
        }
        return list;
    }

    /**
     * @return the images shown in the scenarios; add to it
     */
    public List<EVCFileHandler<?>> getScenarioResources() {
        return scenarioResources;
    }
}
