package com.synezo.generator.context.view;

import com.synezo.evc.model.actions.folders.AbstractFolder;
import com.synezo.evc.model.actions.folders.CanvasFolder;
import com.synezo.evc.model.actions.folders.FolderType;
import com.synezo.evc.model.projects.EVCProjectModel;
import com.synezo.generator.application.ApplicationContext;
import com.synezo.generator.context.requirements.RequirementsController;
import com.synezo.generator.engine.Generator;
import com.synezo.generator.engine.GeneratorException;
import com.synezo.generator.engine.Paths;
import com.synezo.prototyper.api.IPrototype;
import com.synezo.prototyper.api.scenario.IScenario;
import com.synezo.prototyper.api.ui.canvas.ICanvas;
import com.synezo.prototyper.api.ui.simulation.SimulationDevice;
import com.synezo.prototyper.api.ui.simulation.SimulationOrientation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * view controller for the review mode generation
 * 
 */
public class ViewControllerReview extends ViewController {

    /**
     * string template group of the review view
     */
    private static final String GROUP_URL = "com/synezo/generator/context/view/ViewReview.stg";

    /**
     * the requirements controller
     */
    private RequirementsController requirementsController;

    /**
     * constructor
     * 
     * @param applicationContext
     *            the application context
     */
    public ViewControllerReview(ApplicationContext applicationContext) {
        // Each review view owns its own requirements controller. It is only used from
        // processIndex, and only when requirements are both enabled and present.
        super(applicationContext);
        requirementsController = new RequirementsController( applicationContext );
    }

    @Override
    protected String getGroupURL() {
        return GROUP_URL;
    }

    /**
     * process the index context
     *
     * @return model of the index context
     */
    @Override
    protected ModelIndex processIndex() {
        // Starts from the parent's index model and overwrites or adds the review-specific fields.
        // simulationClasses is rebuilt from scratch here and then extended twice further down.
        ModelIndex index = super.processIndex();

        // We retrieve the application configuration variables to include preferences about the simulation
        final Object showSidePanel = applicationContext.getProperties().get( ApplicationContext.PropertyType.SHOWSIDEPANEL );
        final Boolean bHighlight = prototype.getApiSimulationSettings().hasApiHighlight();
        // A missing or non-Boolean side-panel property counts as true, so the side panel is shown
        // unless it is explicitly turned off.
        final Boolean bShowSidePanel = (showSidePanel instanceof Boolean) ? (Boolean) showSidePanel : true;

        // the prototype name
        index.title = prototype.getApiName();

        // the resources path
        index.applicationPath = paths.resourcesReference;

        // the navigation tree
        index.nodes = processNavigationTree();

        // Space-separated tokens. Example: with the side panel on and highlighting off, the value
        // is "<type> offline showComments noHighlight ". The noHighlight token carries its own
        // trailing space.
        index.simulationClasses = applicationContext.getApplicationType() + " offline" +
                (bShowSidePanel ? " showComments" : "") +
                (!bHighlight ? " noHighlight " : "");

        // Add the test script in case there is one
        index.setTestScript(applicationContext.getTestScript() );

        // includes
        index.include = new ModelInclude(applicationContext);

        // auto highlight
        index.autoHighlight = (bHighlight ? "on" : "off");

        // userType
        index.userType = applicationContext.getUserType().equals( Generator.USER_TYPE.FREE_BANNER ) ? "FREE" : "";

        // hasBanner
        index.hasBanner =  applicationContext.getUserType().equals( Generator.USER_TYPE.FREE_BANNER );

        // showSidePanel
        index.showSidePanel = bShowSidePanel;

        // the mobile options
        index.mobileOptions = processMobileOptions();

        // whether to show full browser width or not
        index.webDeviceFullBrowserWidth = !prototype.getApiSimulationSettings().isApiStartOnOriginalWidthMode();

        // the scenario navigation tree
        Boolean includeScenarios = prototype.getApiSimulationSettings().hasApiIncludeScenarios() &&
                (!prototype.getApiSimulationSettings().isApiSimulationFiltered() || prototype.getApiSimulationSettings().getApiScenarioList().size() > 0);

        // This is the same source list that processScenarioTree uses: the filtered scenarios when
        // the simulation is filtered, otherwise all of the prototype's scenarios.
        List<IScenario> scenariosList = prototype.getApiSimulationSettings().isApiSimulationFiltered()?
                                        prototype.getApiSimulationSettings().getApiScenarioList():
                                        prototype.getApiScenarios();
        // An empty list counts as no scenarios. So does a list holding only an empty scenario
        // named "default". In both cases noScenarios is added even if the settings ask for
        // scenarios.
        int size = scenariosList.size();
        if( size == 1 ) {
            // check if the scenario is the default scenario
            IScenario def = scenariosList.get( 0 );
            // if the default scenario is empty, don't include it
            if( def.getApiName().equals( "default" ) &&
                    def.getApiNodes().size() == 0 &&
                    def.getApiNavigationEvents().size() == 0 ) {
                // we don't include the scenarios
                includeScenarios = false;

            }
        }
        else if( size == 0) {
            includeScenarios = false;
        }
        // Only the class list reflects includeScenarios; the scenario nodes below are built either
        // way.
        index.simulationClasses = index.simulationClasses.concat( !includeScenarios ? " noScenarios" : "");
        // add the scenarios
        index.scenarioNodes = processScenarioTree();

        // whether to include requirements or not
        if( prototype.getApiSimulationSettings().hasApiIncludeRequirements() && prototype.getApiRequirements().size() > 0 ){
            // hasRequirements is set before generation is attempted and cleared if generation
            // throws.
            index.hasRequirements = true;
            try {
                index.requirementNodes = requirementsController.generateAsString();
            } catch (GeneratorException e) {
                // something wrong with requirements -> we don't include them
                index.hasRequirements = false;
            }
        }
        else{
            index.hasRequirements = false;
        }

        // This runs last, so showBanner, when present, is always the final token. TRIAL_BANNER and
        // FREE_BANNER both get it; only NO_BANNER omits it.
        index.simulationClasses = index.simulationClasses.concat(
                applicationContext.getUserType().equals(Generator.USER_TYPE.NO_BANNER)
                        ? "" : " showBanner"
        );
        return index;
    }

    /**
     * process the canvas includes
     *
     * @param canvas
     *            the canvas
     * @return the canvas includes model
     */
    @Override
    protected ModelInclude processCanvasIncludes(ICanvas canvas) {
        // Builds three stylesheet paths from one base. Example: base "out/", a screen with id "s1"
        // and time 42 give "out/resources/screens/s1-42.css", "...-ie.css" and "...-ie8.css".
        ModelInclude context = new ModelInclude();
        String include = Paths.getCanvasOutput(paths.base, canvas, applicationContext.getTime())
                .toString();
        context.style.add(include + ".css");
        context.styleIE.add(include + "-ie.css");
        context.styleIE8.add(include + "-ie8.css");
        return context;
    }

    /**
     * create the model for the scenario tree
     * @return list of scenario tree nodes
     */
    private List<ModelScenarioNavigationTreeNode> processScenarioTree(){
        List<ModelScenarioNavigationTreeNode> scenarios = new ArrayList<ModelScenarioNavigationTreeNode>();

        // filter scenarios if necessary; a copy is sorted, since other controllers read the
        // prototype's list at the same time
        List<IScenario> modelScenarios = new ArrayList<IScenario>(prototype.getApiSimulationSettings().isApiSimulationFiltered()?
                                            prototype.getApiSimulationSettings().getApiScenarioList():
                                            prototype.getApiScenarios());

        // sort the scenarios
        Collections.sort(modelScenarios, new Comparator<IScenario>() {
            @Override
            public int compare(IScenario scenario1, IScenario scenario2) {
                // String.compareTo orders by character code, so uppercase names sort before
                // lowercase ones ("Zeta" before "alpha").
                return scenario1.getApiName().compareTo(scenario2.getApiName());
            }
        });
        ModelScenarioNavigationTreeNode node;

        for (IScenario scenario : modelScenarios) {
            // Null entries are skipped rather than producing empty nodes.
            if (scenario != null) {
                node = new ModelScenarioNavigationTreeNode();
                node.text = scenario.getApiName();
                node.link = Paths.getScenarioURL(scenario);
                node.scenarioID = scenario.getApiId();
                scenarios.add(node);
            }
        }
        return scenarios;
    }

    /**
     * create the model for the navigation tree
     * 
     * @return the navigation model
     */
    private List<ModelNavigationTreeNode> processNavigationTree() {
        // The prototype must be an EVCProjectModel, or the cast fails. Only the last top-level
        // node gets "last" here; each nested level marks its own last node in
        // processNavigationTreeNode.
        List<ModelNavigationTreeNode> nodes = processNavigationTreeNode(((EVCProjectModel) prototype).getFolderManager().getRootFolder());
        if (nodes.size() >= 1) {
            nodes.get(nodes.size() - 1).classes.add("last");
        }
        return nodes;
    }

    /**
     * create the model for the navigation tree
     * 
     * @param folder
     *            the folder to process
     * @return the nodes under the specified folder
     */
    private List<ModelNavigationTreeNode> processNavigationTreeNode(AbstractFolder folder) {
        List<ModelNavigationTreeNode> nodes = new ArrayList<ModelNavigationTreeNode>();
        ModelNavigationTreeNode node;

        for (AbstractFolder child : folder.getChildFolders()) {
            node = new ModelNavigationTreeNode();
            String name = child.getName();
            // Children without a name are dropped together with their whole subtree.
            if (name != null) {
                node.text = name;

                // check if it's a folder or a canvas
                if (child.getType().equals(FolderType.CANVAS)) {
                    node.isFolder = false;

                    // A generable canvas gets a link and an id. A canvas outside the generable set
                    // is dropped when it has no children. Otherwise it is kept as a disabled entry
                    // without a link, so its children stay in the tree.
                    if (getGenerableCanvases().contains(((CanvasFolder) child).getAbstractCanvas())) {
                        node.link = Paths.getCanvasURL(((CanvasFolder) child).getAbstractCanvas());
                        node.canvasId = ((CanvasFolder) child).getAbstractCanvas().getCompleteUserId();
                    }
                    else if(child.getChildFolders().isEmpty()){
                        // we don't include the canvas
                        continue;
                    }
                    else if (!child.getChildFolders().isEmpty()) {
                        node.isDisabled = true;
                    }
                }
                else {
                    // Folders get "#" as their link and no canvas id.
                    node.isFolder = true;
                    node.link = "#";
                    node.classes.add("folder");
                }

                // check if it's a leaf node
                if (child.getChildFolders().isEmpty()) {
                    node.classes.add("leaf");
                }
                else {
                    node.classes.add("closed");
                    node.nodes = processNavigationTreeNode(child);
                    if (node.nodes.size() != 0) {
                        node.nodes.get(node.nodes.size() - 1).classes.add("last");
                    }
                }

                // include the node if it's not an empty folder
                if (!node.isFolder || node.nodes.size() != 0) {
                    nodes.add(node);
                }
            }
        }
        return nodes;
    }

    /**
     * Generate the mobile options for the simulation
     *
     * @return the mobile options for the current prototype
     */
    private ModelMobileOptions processMobileOptions() {
        // An initial canvas set on the application context takes precedence over the prototype's
        // initial screen.
        ICanvas initialCanvas = applicationContext.getInitialCanvas() != null ? applicationContext
                .getInitialCanvas() : prototype.getApiInitialScreen();

        SimulationDevice device = initialCanvas.getApiDevice();

        ModelMobileOptions options = new ModelMobileOptions();
        // Locale.ENGLISH keeps the lower-casing independent of the default locale. Under a Turkish
        // locale, an "I" would otherwise become a dotless i.
        options.device = device.name().toLowerCase(Locale.ENGLISH);
        options.isMobilePrototype = applicationContext.isMobile();
        options.isMobileCustomSize = hasAndroid(prototype);
        options.isMobilePortrait = SimulationOrientation.getOrientation(initialCanvas
                .getApiOrientation()).compareTo(SimulationOrientation.PORTRAIT) == 0;
        // The top panel needs both the setting and a mobile prototype. The other buttons follow
        // their settings alone.
        options.showTopPanel = prototype.getApiSimulationSettings().hasApiTopPanel() && options.isMobilePrototype;
        options.showRotateButton = prototype.getApiSimulationSettings().hasApiRotate();
        options.showToolButton = prototype.getApiSimulationSettings().hasApiGestureTool();
        options.showZoomButton = prototype.getApiSimulationSettings().hasApiZoom();
        return options;
    }

    /**
     * Returns true if the prototype has any Android or Custom case
     *
     * @param prototype
     *            the prototype
     * @return true if the prototype has any Android or Custom case
     */
    private Boolean hasAndroid(IPrototype prototype) {
        // True at the first canvas with an Android or custom device; false when the prototype has
        // no canvases.
        boolean hasCustomCase = false;
        for (ICanvas canvas : prototype.getApiCanvases()) {
            if (canvas.getApiDevice().isAndroidDevice() || canvas.getApiDevice().isCustomDevice()) {
                hasCustomCase = true;
                break;
            }
        }
        return hasCustomCase;
    }
}
