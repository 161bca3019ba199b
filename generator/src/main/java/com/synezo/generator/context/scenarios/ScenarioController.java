/*
 * Generates an HTML page and a CSS file for each scenario picked by the prototype's simulation
 * settings, using the Scenarios.stg template group. generate drives the run: it loads SVG
 * resources into a name-to-text map, decides whether the project counts as old, builds a cached
 * ModelScenario through processScenario, and then assembles the CSS rules for nodes and
 * transitions. Transition geometry is computed while the model is built and kept in
 * transitionBendpoints, and the CSS pass later reads it to place transition labels, so each
 * scenario's model must be built before its CSS. Old projects render only pages that reference a
 * screen, with no notes, images or transitions.
 */
package com.synezo.generator.context.scenarios;

import com.synezo.evc.model.EVCPoint;
import com.synezo.evc.model.actions.SVGImage;
import com.synezo.evc.model.actions.Screen;
import com.synezo.evc.model.files.EVCFileHandler;
import com.synezo.evc.model.projects.EVCProjectModel;
import com.synezo.evc.model.projects.PrototypeDeviceData;
import com.synezo.evc.model.projects.Version;
import com.synezo.generator.application.ApplicationContext;
import com.synezo.generator.context.ContextController;
import com.synezo.generator.context.ControllerUtils;
import com.synezo.generator.context.css.CssControllerUtils;
import com.synezo.generator.context.css.CssRule;
import com.synezo.generator.engine.GeneratorException;
import com.synezo.generator.engine.Paths;
import com.synezo.generator.engine.attributerenderer.StringRenderer;
import com.synezo.prototyper.api.scenario.IScenario;
import com.synezo.prototyper.api.scenario.IScenarioImage;
import com.synezo.prototyper.api.scenario.IScenarioNode;
import com.synezo.prototyper.api.scenario.IScenarioNote;
import com.synezo.prototyper.api.scenario.IScenarioScreen;
import com.synezo.prototyper.api.scenario.IScenarioTransition;
import com.synezo.prototyper.api.scenario.IScenarioTransitionText;
import com.synezo.prototyper.api.ui.StyleProperty;
import com.synezo.prototyper.api.ui.canvas.ICanvas;
import com.synezo.prototyper.api.ui.canvas.IScreen;
import com.synezo.prototyper.api.ui.simulation.SimulationDevice;
import com.synezo.util.file.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.stringtemplate.v4.ST;

public class ScenarioController extends ContextController {

    private static final String SCENARIO = "scenario";
    private static final String TEMPLATE_SCENARIO = "Scenario";
    private static final String TEMPLATE_CSS = "Css";
    private static final String EXTENSION_CSS = ".css";
    /**
     * Line ends whose x or y values differ by less than this many units are snapped onto a common
     * value, so nearly horizontal or vertical segments render straight.
     */
    private static final int STRAIGHT_LINE_TOLERANCE = 10;
    
    private static final String PAGE = "Page";
    private static final String NOTE = "Note";
    private static final String IMAGE = "Image";

    /**
     * Template attribute that receives the list of CssRule objects in the Css template.
     */
    protected static final String RULES = "rules";
    private static final String GROUP_URL = "com/synezo/generator/context/scenarios/Scenarios.stg";    
    
    /**
     * Keyed by scenario instance; generate clears it at the start and at the end of a run, so
     * models never carry over between runs.
     */
    protected final transient Map<IScenario, ModelScenario> scenarioCache;
    /**
     * CSS class names of the 3x3 device frame pieces used for non-iOS devices, indexed
     * [row][column]; the empty center entry is never read because the frame loop skips cell (1,1).
     */
    private static final String[][] customParts = new String[][] {
        {"tlDevice","tcDevice","trDevice"},{"clDevice","","crDevice"},{"blDevice","bcDevice","brDevice"}
    };
    
    protected final transient CssControllerUtils utils;

    /**
     * Holds the constructor flag until generate runs; generate then keeps it true only when the
     * project was made with a version below 7.7.0.
     */
    protected transient boolean isOldProject;

    // Hash map between svg file name and svg content
    protected transient HashMap<String, String> svgs;
    
    /**
     * Maps an edge uuid to its polyline points in scenario-relative coordinates: the source border
     * point, each bendpoint, then the target border point, recorded before the arrow marker shift.
     * It is replaced with a new map for every scenario.
     */
    protected transient HashMap<String, List<Point>> transitionBendpoints;

    public ScenarioController(ApplicationContext applicationContext, boolean isOnline) {
        super(applicationContext);

        scenarioCache = new HashMap<>();
        // Provisional value; generate narrows it by the project's version before any scenario is
        // processed.
        this.isOldProject = isOnline;
        this.utils = new CssControllerUtils(applicationContext);
        // The page escapes the scenario and node names with format="html".
        group.registerRenderer(String.class, new StringRenderer());
    }

    @Override
    protected String getGroupURL() {
        return GROUP_URL;
    }

    @Override
    public void generate() throws GeneratorException {
        // Nothing is written when scenarios are excluded from the simulation or the prototype has
        // none.
        if (prototype.getApiSimulationSettings().hasApiIncludeScenarios() && prototype.getApiScenarios().size() > 0) {

            // Must be filled before processScenario, because image nodes look up their SVG text in
            // this map.
            this.svgs = this.buildSVGHashMap();

            // Check whether this prototype is an old prototype (older than 7.7.0) or not
            this.isOldProject = this.isOldProject && ((EVCProjectModel) this.prototype)
                    .getMadeWithVersion()
                    .compareTo(new Version(7, 7, 0)) < 0;

            // A run stopped by abortGeneration never reached the clean-up at its end.
            scenarioCache.clear();
            // A filtered simulation uses only the scenarios selected in the settings; otherwise
            // every scenario of the prototype is generated.
            List<IScenario> scenariosList = prototype.getApiSimulationSettings().isApiSimulationFiltered() ? prototype.getApiSimulationSettings().getApiScenarioList() : prototype.getApiScenarios();

            for (IScenario scenario : scenariosList) {
               
                if (scenario != null) {
                    // A fresh map per scenario means label positions only see the edges of the
                    // scenario being written.
                    this.transitionBendpoints = new HashMap<>();
                    String fileName = new StringBuilder()
                            .append(paths.output)
                            .append(paths.folderHTML)
                            .append(Paths.getScenarioURL(scenario))
                            .append(".html")
                            .toString();

                    final ST context = group.getInstanceOf(TEMPLATE_SCENARIO);

                    // bounds[0] and bounds[1] act as the origin subtracted from every node and
                    // bendpoint coordinate, and bounds[2] and bounds[3] become the wrapper's width
                    // and height.
                    int[] bounds = scenario.getApiBounds();
                    // Building the model fills transitionBendpoints, which
                    // processScenarioTransitionCssRule reads below, so this call has to come
                    // before the CSS loop.
                    context.add(SCENARIO, processScenario(scenario, bounds));

                    outputEngine.write(fileName, context, strategy);
                    
                    String scenarioID = scenario.getApiId();
                    // The CSS path is built from the output folder and the application context
                    // time; processScenarioIncludes builds the same name relative to paths.base,
                    // which is how the page links to this file.
                    String cssFileName = Paths.getScenarioOutput(paths.output, scenario, applicationContext.getTime()).append(EXTENSION_CSS)
                            .toString();

                    final ST cssContext = group.getInstanceOf(TEMPLATE_CSS);

                    List<CssRule> cssRules = new ArrayList<>();

                    for (IScenarioNode n : scenario.getApiNodes()) {
                        // If is an old project, it will only consider linked screens to the Scenario
                        // An old Scenario cannot have custom transitions
                        if(this.isOldProject && !(n instanceof IScenarioScreen)) {
                            continue;
                        }
                        // Node rules use the same origin as the model, so CSS positions line up
                        // with the transition coordinates.
                        cssRules.addAll(processScenarioItemCssRule(n, scenarioID, bounds[0], bounds[1]));
                        if(!this.isOldProject) {
                            for(IScenarioTransition edge: n.getApiOutgoingEdges()) {
                                cssRules.addAll(processScenarioTransitionCssRule(edge, scenarioID, bounds[0], bounds[1]));
                            }
                        }
                    }
                    // The wrapper gets the scenario's full extent, e.g. bounds {100, 50, 800, 600}
                    // gives width 800px and height 600px.
                    CssRule wrapper = new CssRule("#scenarioWrapper");
                    wrapper.add(StyleProperty.WIDTH, new StringBuilder().append(bounds[2]).append("px").toString());
                    wrapper.add(StyleProperty.HEIGHT, new StringBuilder().append(bounds[3]).append("px").toString());
                    cssRules.add(wrapper);
                    
                    cssContext.add(RULES, cssRules);

                    outputEngine.write(cssFileName, cssContext, strategy);
                }
            }

            // Releases the models once every page has been written.
            scenarioCache.clear();
        }
    }

    /**
     * Reads each SVG scenario resource whose file exists and keys its text by the SVG's system
     * file name. Text that does not pass isValidSVGFile is read again as UTF-16 and skipped if it
     * still fails. Any exception ends the loop, and the entries gathered so far are returned.
     */
    private HashMap<String, String> buildSVGHashMap(){
        HashMap<String,String> hm = new HashMap<>();

        try {
            for(EVCFileHandler<?> file : ((EVCProjectModel) this.prototype).getScenarioResources()){
                if(file instanceof SVGImage) {
                    File svg = new File(((SVGImage) file).getSVGPath());
                    if(svg.exists()) {
                        String svgText = FileUtils.readFile(((SVGImage) file).getSVGPath());


                        boolean utf16 = false;
                        if (svgText != null) {
                            if(!ControllerUtils.isValidSVGFile(svgText)){
                                byte[] encoded = FileUtils.readFileBytes(((SVGImage) file).getSVGPath());
                                svgText = new String(encoded, "UTF-16");
                                utf16 = true;
                            }
                        }
                        if(utf16 && !ControllerUtils.isValidSVGFile(svgText)) continue;
                        hm.put(((SVGImage) file).getSVGSystemFileName(), svgText);
                    }
                }
            }
            return hm;

        } catch (Exception e) {

        }
        return hm;
    }

    protected ModelScenario processScenario(IScenario scenario, int[] bounds) {
        // A cache hit returns the stored model unchanged, but the link graph below is still
        // computed on every call.
        ModelScenario scenarioModel = this.scenarioCache.get(scenario);
        
        HashMap<String, List<IScenarioNode>> graph = processScenarioLinks(scenario);

        if (scenarioModel == null) {
            List<ModelScenarioTransition> edgeContexts = new ArrayList<ModelScenarioTransition>();
            scenarioModel = new ModelScenario();
            scenarioModel.date = scenario.getApiLastDate();
            scenarioModel.identifier = scenario.getApiId();
            scenarioModel.name = scenario.getApiName();
            // Fills edgeContexts and transitionBendpoints as side effects while building the node
            // list.
            scenarioModel.nodes = processScenarioComponents(scenario, graph, edgeContexts, bounds);
            scenarioModel.edges = edgeContexts;
            scenarioModel.include = processScenarioIncludes(scenario);
            scenarioModel.isOld = this.isOldProject;
            scenarioModel.showDevices =  prototype.getApiSimulationSettings().isApiShowScenarioDevices();
            scenarioCache.put(scenario, scenarioModel);
        }

        return scenarioModel;
    }

    /**
     * Builds one component for each node that is kept and gathers the outgoing edges of kept nodes
     * into edgeContexts; each edge is taken only from its source node, so it appears once. In old
     * projects only pages with a screen id are kept, typed "OldPage", and no edges are gathered.
     */
    private List<ModelScenarioComponent> processScenarioComponents(IScenario scenario, HashMap<String, List<IScenarioNode>> graph, List<ModelScenarioTransition> edgeContexts, int[] bounds) {
        List<ModelScenarioComponent> contexts = new ArrayList<>();
        for (IScenarioNode node : scenario.getApiNodes()) {

            ModelScenarioComponent context = new ModelScenarioComponent();
            context.identifier = node.getApiId();
            context.type = node.getApiNodeType();
            context.name = node.getApiName();

            // Page node, must check if it has a screenID: else it will not create a link to the screen
            // nor the thumbnail
            if(context.type.equals(PAGE)) {
                String sId = ((IScenarioScreen)node).getApiScreenId();
                if(sId != null && !sId.isEmpty()) {
                    String linkedScreens = "";
                        // The graph only has entries for pages whose screen is a generable screen,
                        // so for other pages screenId and linkedScreens stay unset.
                        List<IScenarioNode> links = graph.get(node.getApiId());
                        if(links != null) {
                            context.screenId = sId;
                            for(int i = 0;i < links.size() - 1;i++) {
                                // Joins the ids with commas and no trailing comma, e.g. targets a,
                                // b and c give "a,b,c"; an empty list leaves "".
                                linkedScreens = linkedScreens.concat(links.get(i).getApiId() + ",");
                            }
                            if(!links.isEmpty()) linkedScreens = linkedScreens.concat(links.get(links.size() - 1).getApiId());
                            context.linkedScreens = linkedScreens;
                        }
    
                        ICanvas canvas = null;

                        for(IScreen s : prototype.getApiScreens()) {
                            if(s.getApiId().equals(sId)){
                                canvas = s;
                                break;
                            }
                        }

                        // A page whose screen is no longer in the prototype is shown as a web page.
                        SimulationDevice device = canvas == null ? SimulationDevice.WEB : ((IScreen) canvas).getApiDevice();
                        // If it's Web, don't create the "iphone" div
                        if(!device.equals(SimulationDevice.WEB)) {
                            context.mobile = true;
                            // Any non-web device that is not iOS gets the custom frame; Android
                            // devices are flagged as well.
                            if(!SimulationDevice.isIOSDevice(device)) context.isCustom = true;
                            if(device.isAndroidDevice()) context.isAndroid = true;
    
                        }

                        // If old project, the page is marked as old
                        if(isOldProject) {
                            // In old projects the page is added here; otherwise the block below
                            // adds it, so no node is added twice.
                            context.type = "OldPage";
                            contexts.add(context);
                        }
                    }
                }

                // Notes, images and transitions are only processed for new projects
                if(!isOldProject) {
                    if (context.type.equals(NOTE)) {
                        context.noteText = StringRenderer.escapeHTML(((IScenarioNote)node).getApiNoteText());
                        String valign = ((IScenarioNote)node).getApiStyle().getProperty(StyleProperty.VERTICAL_ALIGN);
                        String halign = ((IScenarioNote)node).getApiStyle().getProperty(StyleProperty.TEXT_ALIGN);
                        // The class name is the prefix followed directly by the raw style value of
                        // the note.
                        context.valign = new StringBuilder().append("valign").append(valign).toString();
                        context.halign = new StringBuilder().append("halign").append(halign).toString();
                    } else if (context.type.equals(IMAGE)) {
                        context.imageURL = paths.getImagePath(((IScenarioImage) node).getApiImageId());
    
                        // The SVG check relies only on the file extension of the resolved image
                        // path.
                        context.isSVG = context.imageURL.endsWith(".svg");
    
                        if(context.isSVG){
    
                            // The part after the last slash is matched against the svgs keys,
                            // which are the system file names of the resources.
                            String name = context.imageURL.substring(context.imageURL.lastIndexOf("/") + 1, context.imageURL.length());
                            if(this.svgs.containsKey(name)){
                                context.svgText = this.svgs.get(name);
                                // The prefix "n" plus the node id matches the "#n" element id used
                                // in the node CSS selectors.
                                context.svgText = ControllerUtils.cleanSVGText(context.svgText , new StringBuilder().append("n").append(context.identifier).toString(), false);
                            }
    
                        }
                    }
    
                    contexts.add(context);
    
                    List<ModelScenarioTransition> nodeEdges = new ArrayList<>();
                    for (IScenarioTransition edge : node.getApiOutgoingEdges()) {
                        ModelScenarioTransition e = new ModelScenarioTransition();
                        e.id = edge.getApiUuid();
    
                        // Label text is HTML-escaped here because the template inserts it as
                        // markup.
                        e.name = StringRenderer.escapeHTML(edge.getApiTransitionText().getApiText());
                        e.warning = edge.getApiTransitionText().getApiAreScreensUnlinked();
                        e.left = 0;
                        e.top = 0;
                        // Also stores the edge's points in transitionBendpoints for the later
                        // label placement.
                        e.bendPoints = processTransitionBendpoints(edge, bounds);
                        nodeEdges.add(e);
                    }
                    edgeContexts.addAll(nodeEdges);
                }
        }

        return contexts;
    }

    /**
     * Notes use their own width and height, other nodes the node-level size; getNodePosition
     * follows the same split, so a node's box is always built from a matching pair.
     */
    private Point getNodeSize(IScenarioNode node){
        Point size = new Point(0,0);

        // Notes use their own size instead of the node size
        if(node instanceof IScenarioNote){
            size.x = node.getApiWidth();
            size.y = node.getApiHeight();
        }else{
            size.x = node.getApiNodeWidth();
            size.y = node.getApiNodeHeight();
        }

        return size;

    }

    private Point getNodePosition(IScenarioNode node){
        Point pos = new Point(0,0);

        if(node instanceof IScenarioNote){
            pos.x = node.getApiLeft();
            pos.y = node.getApiTop();
        }else{
            pos.x = node.getApiNodeLeft();
            pos.y = node.getApiNodeTop();
        }

        return pos;
    }

    // This function can be divided in 3 parts (starting and ending points and bendpoints)
    // General procedure: adjust range from scenario to canvas coordinates
    //                    create bendPoints (can't use the provided endPoints)
    //                    get only the first (line-rect) intersection, considering center-bendPoint ray.
    //                    get end point with "bendPoints"
    protected String processTransitionBendpoints(IScenarioTransition edge, int[] bounds) {
        String bp = "";

        IScenarioNode source = edge.getApiSource();
        IScenarioNode target = edge.getApiTarget();
        
        // Node size
        Point sourceSize = getNodeSize(source);
        Point targetSize = getNodeSize(target);       
        
        // Node position
        Point sourcePos = getNodePosition(source);
        Point targetPos = getNodePosition(target);
        
        // Node position scenario to canvas proportion
        Point s = new Point(sourcePos.x - bounds[0], sourcePos.y - bounds[1]);
        Point t = new Point(targetPos.x - bounds[0], targetPos.y - bounds[1]);

        // Source and target nodes anchors
        Point sourceAnchor = new Point(edge.getApiSourceAnchor()[0], edge.getApiSourceAnchor()[1]);
        // Each anchor component is scaled by the node size, so 0 gives the left or top edge and 1
        // the right or bottom edge.
        Point si = new Point(s.x + sourceSize.x * sourceAnchor.x, s.y + sourceSize.y * sourceAnchor.y);
        Point targetAnchor = new Point(edge.getApiTargetAnchor()[0], edge.getApiTargetAnchor()[1]);
        Point ti = new Point(t.x + targetSize.x * targetAnchor.x, t.y + targetSize.y * targetAnchor.y);

        // Edge with no middlePoint
        if (edge.getApiBendPoints().size() == 0) {
            // Each end is clipped at its own node's border along the straight line joining the two
            // anchor points.
            Point p1 = processNodeTransitionIntersection(source, s, si, ti);
            Point p2 = processNodeTransitionIntersection(target, t, ti, si);
            // Nearly aligned ends are moved to their average, so both nodes share the straight
            // line.
            normalizeMeanStraightLine(p1, p2);

            ArrayList<Point> bps = new ArrayList<>();
            // Copies are stored because setTransitionMarkerLocation moves p2 in place; the label
            // midpoint must use the true line end.
            bps.add(p1.getCopy());
            bps.add(p2.getCopy());
            transitionBendpoints.put(edge.getApiUuid(), bps);
            setTransitionMarkerLocation(p2, p1);
            bp = new StringBuilder().append(p1.x).append(",")
                    .append(p1.y)
                    .append(" ")
                    .append(p2.x).append(",").append(p2.y)
                    .toString();
        }
        // Edge with middlePoint
        else {
            // The bendpoint list is flat x,y pairs; "second" is the first bendpoint and
            // "penultimate" the last one, which decide the direction of each end segment.
            List<Integer> blist = edge.getApiBendPoints();         
            Point second = new Point(blist.get(0) - bounds[0], blist.get(1) - bounds[1]);                
            Point penultimate = new Point(blist.get(blist.size() - 2) - bounds[0], blist.get(blist.size() - 1) - bounds[1]);

            Point p1 = processNodeTransitionIntersection(source, s, si, second);
            Point p2 = processNodeTransitionIntersection(target, t, ti, penultimate);
            // Only the end points move here, snapping onto their neighbouring bendpoint's x or y,
            // so the user-placed bendpoints stay where they are.
            normalizeFirstStraightLine(p1, second);
            normalizeFirstStraightLine(p2, penultimate);

            ArrayList<Point> bps = new ArrayList<>();
            bps.add(p1.getCopy());
            
            bp = new StringBuilder().append(p1.x).append(",").append(p1.y).append(" ").toString();
            
            
            // new bendpoint list
            for (int i = 0; i < blist.size(); i += 2) {
                int x = blist.get(i) - bounds[0];
                int y = blist.get(i + 1) - bounds[1];

                bps.add(new Point(x, y));
                
                bp = bp.concat(new StringBuilder().append(x).append(",").append(y).append(" ").toString());
            }

            bps.add(p2.getCopy());
            
            transitionBendpoints.put(edge.getApiUuid(), bps);

            // The arrow head follows the last segment, so the target end is pulled back toward the
            // last bendpoint.
            setTransitionMarkerLocation(p2, penultimate);
            
            
            bp = bp.concat(new StringBuilder().append(p2.x).append(",").append(p2.y).toString());
        }

        return bp;
    }
    
    /**
     * Moves only p1 onto p2's axis: p1 (100,53) and p2 (180,50) differ by 3 in y, so p1 becomes
     * (100,50), while the 80-unit x gap is kept.
     */
    private void normalizeFirstStraightLine(Point p1, Point p2) {
        if (Math.abs(p2.y - p1.y) < STRAIGHT_LINE_TOLERANCE) {
            p1.y = p2.y;
        }

        if (Math.abs(p2.x - p1.x) < STRAIGHT_LINE_TOLERANCE) {
            p1.x = p2.x;
        }
    }

    /**
     * Moves both points to their mean on an almost shared axis: p1 (100,53) and p2 (200,47) differ
     * by 6 in y, so both y values become (53+47)/2 = 50.
     */
    private void normalizeMeanStraightLine(Point p1, Point p2) {
        if (Math.abs(p2.y - p1.y) < STRAIGHT_LINE_TOLERANCE) {
            float aux = p2.y;
            p2.y = (p1.y + p2.y) / 2;
            p1.y = (p1.y + aux) / 2;
        }

        if (Math.abs(p2.x - p1.x) < STRAIGHT_LINE_TOLERANCE) {
            float aux = p2.x;
            p2.x = (p1.x + p2.x) / 2;
            p1.x = (p1.x + aux) / 2;
        }
    }

    /**
     * Pulls end 7 units back toward o to leave room for the arrow marker: end (100,0) and o (0,0)
     * give length 100, so end becomes (93,0). A zero-length vector leaves end unchanged.
     */
    private void setTransitionMarkerLocation(Point end, Point o) {
        Point v = new Point(end.x - o.x, end.y - o.y);
        float l = (float) Math.sqrt(v.x * v.x + v.y * v.y);
        if (l != 0) {
            v.x = -(v.x / l) * 7;
            v.y = -(v.y / l) * 7;
            end.x += v.x;
            end.y += v.y;
        }
    }

    // Intersection of the line from inner to bp with the node's border
    private Point processNodeTransitionIntersection(IScenarioNode node, Point n, Point inner, Point bp) {

        // The line is written as y = a*x + b through inner and bp, then crossed with the four
        // lines that carry the node's edges (n is the top-left corner).
        Point v = new Point(bp.x - inner.x, bp.y - inner.y);
        // A vertical line uses a tiny run instead of zero, which gives a very steep but finite
        // slope.
        float a = v.y / ((v.x != 0) ? v.x : 0.00001f);
        float b = inner.y - inner.x * a;

        Point nodeSize = getNodeSize(node);
        
        Point right = new Point(n.x + nodeSize.x, a * (n.x + nodeSize.x) + b);
        Point left = new Point(n.x, a * n.x + b);
        // For a horizontal line a is 0, so top and bot become non-finite and fail the range checks
        // below, leaving only the left and right sides.
        Point top = new Point((n.y - b) / a, n.y);
        Point bot = new Point((n.y + nodeSize.y - b) / a, n.y + nodeSize.y);

        Point[] results = {right, left, top, bot};
        Point[] vectors = {
            new Point(bp.x - right.x, bp.y - right.y),
            new Point(bp.x - left.x, bp.y - left.y),
            new Point(bp.x - top.x, bp.y - top.y),
            new Point(bp.x - bot.x, bp.y - bot.y)
        };
        // A side counts only when the crossing lies within that side's span and ahead of inner in
        // the direction of bp; -0.005 allows for float rounding when the crossing is at inner
        // itself.
        boolean[] valid = {
            // validate coordinates:
            // rightEdge:y is between node's Y bounds   and   with the same direction between bendpoint and center
            right.y >= n.y && right.y <= (n.y + nodeSize.y) && v.dotProduct(new Point(right.x - inner.x, right.y - inner.y)) >= -0.005,
            left.y >= n.y && left.y <= (n.y + nodeSize.y) && v.dotProduct(new Point(left.x - inner.x, left.y - inner.y)) >= -0.005,
            // upEdge:x is between node's X bounds   and   with the same direction between bendpoint and center
            top.x >= n.x && top.x <= (n.x + nodeSize.x) && v.dotProduct(new Point(top.x - inner.x, top.y - inner.y)) >= -0.005,
            bot.x >= n.x && bot.x <= (n.x + nodeSize.x) && v.dotProduct(new Point(bot.x - inner.x, bot.y - inner.y)) >= -0.005
        };
        // Return minimum intercection computed by norm of the vector
        // defined by the intersection and the bendpoint.
        Point min = new Point(n.x, n.y);
        // If no side is valid, the node's top-left corner is returned.
        double min_norm = Float.MAX_VALUE;
        for (int i = 0; i < 4; i++) {
            if (valid[i]) {
                double norm = Math.sqrt(vectors[i].x * vectors[i].x + vectors[i].y * vectors[i].y);
                // Among the valid crossings, the one closest to bp is kept, which is where the
                // line leaves the box toward the bendpoint.
                if (min_norm > norm) {
                    min_norm = norm;
                    min = results[i];
                }
            }
        }
        return min;
    }

    /**
     * Lists the scenario's CSS plus "-ie" and "-ie8" variants, all under paths.base, for the
     * page's include section.
     */
    protected ModelScenarioInclude processScenarioIncludes(IScenario scenario) {
        ModelScenarioInclude context = new ModelScenarioInclude();

        String include = Paths.getScenarioOutput(paths.base, scenario, applicationContext.getTime()).toString();
        context.style.add(new StringBuilder().append(include).append(EXTENSION_CSS).toString());
        context.styleIE.add(new StringBuilder().append(include).append("-ie").append(EXTENSION_CSS).toString());
        context.styleIE8.add(new StringBuilder().append(include).append("-ie8").append(EXTENSION_CSS).toString());
        return context;
    }
    
    private List<CssRule> processScenarioTransitionCssRule(IScenarioTransition edge, String scenarioID, int bx, int by) {
        // Selectors are scoped by the scenario class and the transition id "#t" plus uuid, which
        // keeps them unique across scenarios.
        CssRule nameRule = new CssRule(".sc-" + scenarioID + " #t" + edge.getApiUuid() + " .transitionName");
        CssRule containerRule = new CssRule(".sc-" + scenarioID + " #t" + edge.getApiUuid() + " .transitionNameContainer");
        IScenarioTransitionText text = edge.getApiTransitionText();

        CssRule markerRule = new CssRule("#t" + edge.getApiUuid() + ".transitionWrapper > svg > marker");
        CssRule polylineRule = new CssRule("#t" + edge.getApiUuid() + ".transitionWrapper > svg > polyline");

        // Color of the marker and the line
        String rgb = edge.getApiStyle().getProperty(StyleProperty.BORDER_RIGHT_COLOR);
        markerRule.add(StyleProperty.FILL, rgb);
        polylineRule.add(StyleProperty.STROKE, rgb);
        
        // Label
        Point labelPosition = getTransitionLabelPosition(edge);
        
        // The container is shifted 2 px left of the computed label point.
        containerRule.add(StyleProperty.LEFT, new StringBuilder().append(labelPosition.x-2).append("px").toString());
        containerRule.add(StyleProperty.TOP, new StringBuilder().append(labelPosition.y).append("px").toString());
        containerRule.add(StyleProperty.BACKGROUND_COLOR, text.getApiStyle().getProperty(StyleProperty.BACKGROUND_COLOR));

        utils.setText(nameRule, text.getApiStyle());
        // White label text would not show on the page, so it is replaced with black.
        if (nameRule.get(StyleProperty.COLOR).equals("#FFFFFF")) {
            nameRule.remove(StyleProperty.COLOR);
            nameRule.add(StyleProperty.COLOR, "black");
        }
        
        
        return Arrays.asList(nameRule, containerRule, markerRule, polylineRule);
    }

    /**
     * Puts the label at the polyline's midpoint plus the text offset, with the offset turned into
     * the direction of the middle segment so it stays with the line however the line is oriented.
     */
    private Point getTransitionLabelPosition(IScenarioTransition edge) {
        IScenarioTransitionText text = edge.getApiTransitionText();
        Point offset = new Point(text.getApiXOffset(), text.getApiYOffset());
        
        // Calculate middle point of the line
        Point v = new Point(0, 0);
        Point mid = getTransitionMidPoint(transitionBendpoints.get(edge.getApiUuid()),  v);
        
        // Rotate point from its original position
        
        // case x = 0 , vertical line;
        if(v.x == 0){
            float ox = offset.x;
            // up
            if(v.y < 0){
                offset.x = offset.y;
                offset.y = ox * -1;
            }
            // down
            else{
                offset.x = offset.y * -1;
                offset.y = ox;
            }
            
        }
        else if (v.y == 0){
            // left
            if(v.x < 0){
                // A leftward horizontal segment flips the offset to the other side; a rightward
                // one keeps it unchanged.
                offset.x *= -1;
                offset.y *= -1;
            }
        }
        else{
            double slope = v.y / v.x;
            // atan only returns angles between -90 and 90 degrees, so segments pointing west are
            // handled by negating the offset first, which adds the missing half turn.
            double angle = Math.atan(slope);
            
            // if vector pointing east->west, opposite direction of the offset
            if(v.x < 0) {
                offset.x *= -1;
                offset.y *= -1;
            }
            
            double ox = offset.x;
            double oy = offset.y;
            
            // A standard rotation by angle, truncated to whole units.
            offset.x = (int)(ox * Math.cos(angle) + oy * -1f * Math.sin(angle));
            offset.y = (int)(ox * Math.sin(angle) + oy * Math.cos(angle));
        }
        

        mid.add(offset);

        return mid;
    }


    // Calculates the location of the midpoint of the entire line and returns the middle segment vector
    private Point getTransitionMidPoint(List<Point> points, Point vector) {
        Point mid = new Point(0, 0);

        if (points.size() == 2) {
            mid.x = (points.get(1).x + points.get(0).x) / 2;
            mid.y = (points.get(1).y + points.get(0).y) / 2;

            vector.x = points.get(1).x - points.get(0).x;
            vector.y = points.get(1).y - points.get(0).y;
        } else if (points.size() > 2) {
            // Find total length and length percentages
            float length = 0;
            List<Float> lengths = new ArrayList<>();
            List<EVCPoint> vectors = new ArrayList<>();

            // Calculate all lengths
            for (int i = 0; i < points.size() - 1; i++) {
                EVCPoint v = new EVCPoint(points.get(i + 1).x - points.get(i).x, points.get(i + 1).y - points.get(i).y);
                float norm = (float) Math.sqrt(v.x * v.x + v.y * v.y);
                vectors.add(v);

                length += norm;
                lengths.add(norm);
            }

            float ratio = 0;

            // Iterate to find middle point
            for (int i = 0; i < lengths.size(); i++) {
                float newRatio = lengths.get(i) / length;

                // The loop stops at the first segment whose end reaches half of the path; if the
                // total length is 0, the ratios are NaN, no segment matches and the midpoint stays
                // (0,0).
                if (newRatio + ratio >= 0.5) {
                    Point start = points.get(i);

                    float[] normalized = new float[]{vectors.get(i).x / lengths.get(i), vectors.get(i).y / lengths.get(i)};
                    // The distance still to walk from this segment's start is half the total
                    // length minus the length already covered.
                    float restLength = 0.5f * length - ratio * length;
                    normalized[0] *= restLength;
                    normalized[1] *= restLength;

                    vector.x = vectors.get(i).x;
                    vector.y = vectors.get(i).y;

                    mid.x = (int) (start.x + normalized[0]);
                    mid.y = (int) (start.y + normalized[1]);

                    break;
                }
                ratio += newRatio;
            }
        }

        return mid;
    }


    /**
     * Returns the node's own position and size rule plus, for new projects, styling, image sizing
     * and the device thumbnail and frame rules. The node's own rule is added last.
     */
    private List<CssRule> processScenarioItemCssRule(IScenarioNode node, String scenarioID, int bx, int by) {

        List<CssRule> rules = new ArrayList<>();

        String selector = new StringBuilder().append(".sc-").append(scenarioID).append(" #n").append(node.getApiId()).toString();
        CssRule rule = new CssRule(selector);
        rule.add(StyleProperty.LEFT, new StringBuilder().append(node.getApiNodeLeft() - bx).append("px").toString());
        rule.add(StyleProperty.TOP, new StringBuilder().append(node.getApiNodeTop() - by).append("px").toString());

        // Adjust CSS properties for nodes with fixed size
        if (node instanceof IScenarioNote) {
            // Subtract an extra 2 pixels to handle border sizes (default borders size is 1)
            int border = CssControllerUtils.isBorderVisible(node.getApiStyle(), StyleProperty.BORDER_TOP_STYLE) ? 2 : 0;
            // Notes lose 10 px, and 2 more when the top border is visible: a 200 px wide note with
            // a border gets 188px.
            rule.add(StyleProperty.WIDTH, new StringBuilder().append(node.getApiWidth() - 10 - border).append("px").toString());
            rule.add(StyleProperty.HEIGHT, new StringBuilder().append(node.getApiHeight() - 10 - border).append("px").toString());
        } else {
            rule.add(StyleProperty.WIDTH, new StringBuilder().append(node.getApiNodeWidth()).append("px").toString());
            rule.add(StyleProperty.HEIGHT, new StringBuilder().append(node.getApiNodeHeight()).append("px").toString());
        }

        if(!isOldProject) {
            // Apply background color
            String bgColor = node.getApiStyle().getProperty(StyleProperty.BACKGROUND_COLOR);

            // "#E5E5E5" and "transparent" are not written, so those nodes keep whatever background
            // the page's stylesheet gives them.
            if (!bgColor.equals("#E5E5E5") && !bgColor.equals("transparent")) {
                rule.add(StyleProperty.BACKGROUND_COLOR, node.getApiStyle().getProperty(StyleProperty.BACKGROUND_COLOR));
            }

            // Add text properies, color + font
            utils.setText(rule, node.getApiStyle());
            
            // If color is white change to black to be visible
            if (rule.get(StyleProperty.COLOR).equals("#FFFFFF")) {
                rule.remove(StyleProperty.COLOR);
                rule.add(StyleProperty.COLOR, "black");
            }

            //Check if Note border is visible and add it properly
            if(node instanceof IScenarioNote &&
                    CssControllerUtils.isBorderVisible(node.getApiStyle(), StyleProperty.BORDER_TOP_STYLE)) {
                String borderColor = node.getApiStyle().getProperty(StyleProperty.BORDER_TOP_COLOR);
                rule.add(StyleProperty.BORDER, new StringBuilder().append("1px solid ").append(borderColor).toString());
            }

            if(node instanceof IScenarioImage) {
                // The node's first child takes the image size, which can differ from the node box
                // size.
                CssRule imageRule = new CssRule(new StringBuilder().append(selector).append(" > *:first-child").toString());
                imageRule.add(StyleProperty.WIDTH, new StringBuilder().append(node.getApiWidth()).append("px").toString());
                imageRule.add(StyleProperty.HEIGHT, new StringBuilder().append(node.getApiHeight()).append("px").toString());
                rules.add(imageRule);
            }

            // Pages whose screen is generable get a thumbnail of that screen, drawn inside a
            // device frame unless the screen is a web screen.
            if(isLinkedScreen(node)) {
                // If it is a linked screen, modifies the default node rule to adapt it to thumbnail
                IScreen screen = null;

                IScenarioScreen ss = (IScenarioScreen) node;
                for(IScreen s : prototype.getApiScreens()){
                    if(s.getApiId().equals(ss.getApiScreenId())){
                        screen = s;
                        break;
                    }
                }

                String imageSelector = new StringBuilder().append(".sc-").append(scenarioID).append(" #n").append(node.getApiId()).append(" .scenarioScreenThumbnail").toString();
                CssRule imgRule = new CssRule(imageSelector);
                // If it's not Web, it will create a CSS for the "iphone" div
                SimulationDevice device = screen.getApiDevice();
                if(!device.equals(SimulationDevice.WEB)) {

                    PrototypeDeviceData data = getDeviceData(device);
                    boolean isPortrait = screen.getApiOrientation().equals("PORTRAIT");
                    boolean isIOS = SimulationDevice.isIOSDevice(device);

                    float ratio = 1;

                    // Get the ratio, which is the proportion between the width of the mobile div
                    // And the data for the corresponding device scale

                    // Get ratio between scenario screen and jim ViewSettings size
                    if(isIOS) {
                        // ratio is the thumbnail scale: node width over the device image width
                        // (its height in landscape) for iOS, or over the canvas width plus the
                        // portrait frame width (the canvas height plus the landscape frame width)
                        // for other devices.
                        ratio = (float) node.getApiWidth() / (isPortrait ? data.getImageWidth() : data.getImageHeight());
                    } else {
                        ratio = (float) node.getApiWidth() / (isPortrait ? ((float) screen.getApiCanvasWidth() + data.getDxPortrait()) :  ( (float) screen.getApiCanvasHeight() + data.getDxLandscape()));
                    }
                    
                    // Create rule for each device
                    CssRule deviceRule = new CssRule(new StringBuilder().append(".sc-").append(scenarioID).append(" #n").append(node.getApiId()).append(" .scenarioDevice").toString());
                    deviceRule.add(StyleProperty.HEIGHT, node.getApiHeight() + "px");
                    deviceRule.add(StyleProperty.WIDTH, node.getApiWidth() + "px");

                    // Depending on orientation, get one width or the other
                    float dx = 1, dy = 1;
                    
                    
                    
                    // Escale to ratio
                    if(isPortrait) {
                        // The device data gives the frame width on one side; doubling it and
                        // scaling by ratio gives the total frame width and height in the
                        // thumbnail.
                        dx = data.getDxPortrait()*2 * ratio;
                        dy = data.getDyPortrait()*2 * ratio;
                    } else {
                        dx = data.getDxLandscape()*2 * ratio;
                        dy = data.getDyLandscape()*2 * ratio;
                    }
                    
                    float imageHeight = 0, imageWidth = 0;
                    
                    // Handle screen depending on OS                
                    if(isIOS) {
                                                
                        // iOS thumbnails take the device screen size scaled by ratio, with width
                        // and height swapped in landscape; other devices fill whatever the frame
                        // leaves inside the node.
                        imageWidth = (isPortrait ? data.getWidth() : data.getHeight()) * ratio;
                        imageHeight = (isPortrait ? data.getHeight() : data.getWidth()) * ratio;

                    } else {

                        imageWidth = node.getApiWidth() - dx;
                        imageHeight = node.getApiHeight() - dy;
                    }
                    
                    // Thumbnail rules that are equal for every device
                    imgRule.add(StyleProperty.HEIGHT, new StringBuilder().append(imageHeight).append("px").toString());
                    imgRule.add(StyleProperty.WIDTH, new StringBuilder().append(imageWidth).append("px").toString());
                    
                    // Top and left margins of half the frame put the screen image inside the
                    // frame.
                    imgRule.add(StyleProperty.MARGIN, new StringBuilder().append( dy/2 ).append("px 0 0 ").append( dx/2 ).append("px").toString());
                    imgRule.add(StyleProperty.BACKGROUND_IMAGE, new StringBuilder().append("url(\"../../resources/scenarios/screens/").append(screen.getApiId()).append(".jpg\")").toString());

                    float[] canvas = isPortrait ? new float[]{screen.getApiCanvasWidth(), screen.getApiCanvasHeight()} :
                                                  new float[]{screen.getApiCanvasHeight(), screen.getApiCanvasWidth()};
                    // zoomRatio maps canvas units to thumbnail pixels, and any screen area beyond
                    // the canvas is added in those pixels: canvas width 360 shown at 180 px gives
                    // 2, so a 400 wide screen adds 20 and the background width becomes 200px.
                    float zoomRatio = canvas[0] / imageWidth;
                    
                    float diffx = Math.max(0, (screen.getApiScreenWidth() - canvas[0]) / zoomRatio);
                    float diffy = Math.max(0, (screen.getApiScreenHeight() - canvas[1]) / zoomRatio);                
                                        
                    
                    float fullW = imageWidth + diffx;
                    float fullH = imageHeight + diffy;

                    imgRule.add(StyleProperty.BACKGROUND_SIZE, new StringBuilder().append(fullW).append("px ").append(fullH).append("px").toString());
                    imgRule.add(StyleProperty.Z_INDEX, "-1");
                    
                    if(!isIOS) {
                        
                        float y = 0;
                        // Rows and columns start at 0, frame/2 and size - frame/2: a 200x400 node
                        // with dx 20 and dy 40 gives columns at 0, 10 and 190 (widths 10, 180, 10)
                        // and rows at 0, 20 and 380 (heights 20, 360, 20). x restarts for each row
                        // while y carries over.
                        for(int i = 0; i < 3; i++) {
                            float x = 0;
                            y += (i == 1 ? dy/2 : (i == 2 ? node.getApiHeight() - dy : 0));
                            for(int j = 0; j < 3; j++) {                                

                                // Calculate corner positions to display the backgroundSize needed
                                x += (j == 1 ? dx/2 : (j == 2 ? node.getApiWidth() - dx : 0));

                                // The center cell is the screen itself, already drawn by the
                                // thumbnail rule.
                                if(i == 1 && j == 1) continue;

                                // Each part has other rules
                                CssRule devicePart = new CssRule(new StringBuilder().append(".sc-").append(scenarioID).append(" #n").append(node.getApiId()).append(" .").append(customParts[i][j]).toString());
                                
                                String w = String.valueOf(j == 1 ? (node.getApiWidth() - dx) : (dx / 2));
                                String h = String.valueOf(i == 1 ? (node.getApiHeight() - dy) : (dy / 2));
                                
                                devicePart.add(StyleProperty.WIDTH, new StringBuilder().append(w).append("px").toString());
                                devicePart.add(StyleProperty.HEIGHT, new StringBuilder().append(h).append("px").toString());
                                // Every frame piece is shifted 4 px right and down.
                                devicePart.add(StyleProperty.LEFT, new StringBuilder().append( x+4 ).append("px").toString());
                                devicePart.add(StyleProperty.TOP, new StringBuilder().append(y+4).append("px").toString());

                                // Adjust background image
                                devicePart.add(StyleProperty.BACKGROUND_SIZE, new StringBuilder().append(w).append("px ").append(h).append("px").toString());

                                rules.add(devicePart);
                            }
                        }
                    } else {
                        // iOS devices use one device image stretched over the whole node instead
                        // of the nine frame pieces.
                        String imageName = getIOSDeviceImageName(device, isPortrait);
                        // If the device is iOS, just have a background-image
                        deviceRule.add(StyleProperty.BACKGROUND_IMAGE, new StringBuilder().append("url(\"../../resources/jim/images/mobile/devices/").append(imageName).append("@2x.png\")").toString());
                        deviceRule.add(StyleProperty.BACKGROUND_SIZE, new StringBuilder().append(node.getApiWidth()).append("px ").append(node.getApiHeight()).append("px").toString());
                    }
                    
                    rules.add(deviceRule);
                } else {

                    // Web thumbnails fill the node less 1 px in each direction.
                    imgRule.add(StyleProperty.HEIGHT, new StringBuilder().append(node.getApiHeight() - 1).append("px").toString());
                    imgRule.add(StyleProperty.WIDTH, new StringBuilder().append(node.getApiWidth() - 1).append("px").toString());
                }
                rules.add(imgRule);
            }
        }

        rules.add(rule);

        return rules;
    }

    /**
     * Maps each linked page's id to the linked pages it can reach, used for the page's
     * linkedScreens list.
     */
    private HashMap<String, List<IScenarioNode>> processScenarioLinks(IScenario scenario) {
        HashMap<String, List<IScenarioNode>> map = new HashMap<>();

        for(IScenarioNode n : scenario.getApiNodes()) {
            String id = n.getApiId();
            if(isLinkedScreen(n)) {
                List<IScenarioNode> l = searchLinkedScreens(n, new HashMap<String, IScenarioNode>());
                map.put(id, l);
            }
        }
        return map;
    }

    // This method searches which other nodes can the current node link to.
    private List<IScenarioNode> searchLinkedScreens(IScenarioNode n, HashMap<String, IScenarioNode> visited) {
        // Depth-first walk over outgoing edges that stops at linked pages and passes through every
        // other node. One visited map is shared by the whole walk, so cycles end and each target
        // is listed once; the start page is not marked in advance, so a path that loops back to it
        // lists the page itself.
        List<IScenarioNode> l = new ArrayList<>();
        for(IScenarioTransition t : n.getApiOutgoingEdges()) {
            IScenarioNode target = t.getApiTarget();
            String uuid = target.getApiId();
            if(!visited.containsKey(uuid)) {
                visited.put(uuid, target);
                if(isLinkedScreen(target)) {
                    l.add(target);
                } else {
                    l.addAll(searchLinkedScreens(target, visited));
                }
            }
        }
        return l;
    }

    /**
     * True only for a page whose screen id matches a screen among the generable canvases; pages
     * pointing at other canvases or at missing screens are treated as unlinked.
     */
    private boolean isLinkedScreen(IScenarioNode n) {
        if(n.getApiNodeType().equals(PAGE)) {
            if(((IScenarioScreen)n).getApiScreenId() != null && !((IScenarioScreen)n).getApiScreenId().isEmpty()) {
                String screenId = ((IScenarioScreen)n).getApiScreenId();
                for(ICanvas c : getGenerableCanvases()) {
                    // Screens
                    if(c instanceof IScreen) {
                        if(screenId.equals(((Screen) c).getUuid())) {
                            return true;
                        }                        
                    }
                }
            }
        }
        return false;
    }

    // Hardcoded data for each mobile device. Values for positioning and sizing. Returns null for unknown iOS devices.
    public static PrototypeDeviceData getDeviceData(SimulationDevice device) {

        PrototypeDeviceData data;

        if(!SimulationDevice.isIOSDevice(device)) {
            if(device.isAndroidDevice()) {
                if(device.equals(SimulationDevice.ANDROID_PHONE)) {
                    data = PrototypeDeviceData.ANDROIDPHONE;
                } else {
                    // All the rest of the androidDevices have the same template as MobileCustom
                    data = PrototypeDeviceData.MOBILECUSTOM;
                }
            } else {
                // Non-Android, non-iOS devices take the device data constant with the same name as
                // the device.
                data = PrototypeDeviceData.valueOf(device.name());
            }
        } else {
            if(device.equals(SimulationDevice.IPHONEX)) {
                data = PrototypeDeviceData.IPHONEX;
            } else if(device.equals(SimulationDevice.IPHONE6PLUS)){
                data = PrototypeDeviceData.IPHONE6PLUS;
            } else if(device.equals(SimulationDevice.IPHONE6)) {
                data = PrototypeDeviceData.IPHONE6;
            } else if(device.equals(SimulationDevice.IPHONE5)) {
                data = PrototypeDeviceData.IPHONE5;
            } else if(device.equals(SimulationDevice.IPHONE4)) {
                data = PrototypeDeviceData.IPHONE4;
            } else if(device.equals(SimulationDevice.IPAD)){
                data = PrototypeDeviceData.IPAD;
            } else {
                data = null;
            }
        }

        return data;
    }

    /**
     * Maps an iOS device and orientation to the base name of its frame image; devices not listed
     * give "".
     */
    public static String getIOSDeviceImageName(SimulationDevice device, boolean isPortrait) {

        String fileName = "";

        switch (device) {
            case IPAD: fileName = isPortrait ? "ipad" : "ipad_landscape";
                break;
            case IPHONE4: fileName = isPortrait ? "iphone4" : "iphone4_landscape";
                break;
            case IPHONE5: fileName = isPortrait ? "iphone5" : "iphone5_landscape";
                break;
            case IPHONE6: fileName = isPortrait ? "iphone6" : "iphone6_landscape";
                break;
            case IPHONE6PLUS: fileName = isPortrait ? "iphone6plus" : "iphone6plus_landscape";
                break;
            case IPHONEX: fileName = isPortrait ? "iphonex" : "iphonex_landscape";
                break;
        }

        return fileName;
    }
    
    /**
     * Mutable float pair used for the geometry; getCopy exists because several methods change
     * points in place.
     */
    private class Point{
        public float x = 0, y = 0;
        
        public Point(float x, float y){
            this.x = x;
            this.y = y;
        }
        
        public float dotProduct(Point b){
            return this.x * b.x + this.y * b.y;
        }
        
        public void add(Point p){
            this.x += p.x;
            this.y += p.y;
        }
        
        public Point getCopy(){
            return new Point(x,y);
        }
        
    }
}
