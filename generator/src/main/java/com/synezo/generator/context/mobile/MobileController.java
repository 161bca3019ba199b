/*
 * Generates mobile-only output for a prototype: one CSS file that sizes the simulated device frame
 * for each distinct canvas size on Android or custom devices, and one JavaScript file that lists
 * scrollbar rules for scrollable components on mobile canvases. generate drives both steps. It
 * first groups canvases by their "WxH" size and calls setCustomSizeRules once per size. It then
 * walks each canvas's component tree through processMobileRules and processChildren, which call
 * each other recursively and collect MobileRule objects. Scrollbar properties are filled in by the
 * shared MobileUtils helper, and both files are named with the application's time value.
 */
package com.synezo.generator.context.mobile;

import com.synezo.generator.application.ApplicationContext;
import com.synezo.generator.context.ContextController;
import com.synezo.generator.context.ControllerUtils;
import com.synezo.generator.engine.GeneratorException;
import com.synezo.generator.engine.modeladaptor.TypeAdaptor;
import com.synezo.prototyper.api.IPrototype;
import com.synezo.prototyper.api.ui.StyleProperty;
import com.synezo.prototyper.api.ui.canvas.ICanvas;
import com.synezo.prototyper.api.ui.canvas.IScreen;
import com.synezo.prototyper.api.ui.component.ICanvasComponent;
import com.synezo.prototyper.api.ui.component.ICellContainer;
import com.synezo.prototyper.api.ui.component.IDataGridCell;
import com.synezo.prototyper.api.ui.component.ILayout;
import com.synezo.prototyper.api.ui.component.IPanel;
import com.synezo.prototyper.api.ui.component.IRootComponent;
import com.synezo.prototyper.api.ui.simulation.SimulationDevice;
import com.synezo.util.datamanage.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.stringtemplate.v4.ST;

/**
 * Mobile context controller
 */
public class MobileController extends ContextController {
    /**
     * Resource path of the StringTemplate group, handed to the base class through getGroupURL.
     */
    private static final String GROUP_URL = "com/synezo/generator/context/mobile/Mobile.stg";
    /**
     * Template for the custom-size CSS; a single instance collects the rules for every size.
     */
    private static final String TEMPLATE = "Mobile";
    /**
     * Template for the scroll script; it receives the rules gathered from the component trees.
     */
    private static final String TEMPLATE_SCROLL = "MobileScroll";
    private static final String EXTENSION = ".css";
    /**
     * Attribute name that both templates use to receive their MobileRule lists.
     */
    protected static final String RULES = "rules";
    /**
     * Helper built with the same application context; it writes scrollbar visibility and options
     * into each MobileRule.
     */
    private MobileUtils utils;

    /**
     * Creates the scrollbar helper from the application context passed to the base constructor.
     */
    public MobileController(ApplicationContext applicationContext){
        super (applicationContext);
        utils = new MobileUtils(applicationContext);
    }

    /**
     * Supplies the template group path that the inherited group is read from.
     */
    @Override
    protected String getGroupURL() {
        return GROUP_URL;
    }

    /**
     * Suffix appended to the path from getCssOutput when the custom-size file is written.
     */
    protected String getExtension() {
        return EXTENSION;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void generate() throws GeneratorException {
        // When the application is not mobile, nothing is generated and no file is written.
        if(applicationContext.isMobile()) {

            // 1. Custom devices
            HashMap<String, ICanvas> sizeCustomHash = new HashMap<String, ICanvas>();
            // Only Android or custom devices are keyed, by "width x height". Only the first canvas
            // of each size is kept, so two 360x640 canvases give one key "360x640" and one set of
            // frame rules.
            for (ICanvas canvas : prototype.getApiCanvases()) {
                if ((canvas.getApiDevice().isAndroidDevice() || canvas.getApiDevice().isCustomDevice())) {
                    String size = canvas.getApiCanvasWidth() + "x" + canvas.getApiCanvasHeight();

                    if (sizeCustomHash.get(size) == null) {
                        sizeCustomHash.put(size, canvas);
                    }
                }
            }

            // One template instance is shared by all sizes. Because HashMap order is unspecified,
            // the order of the size blocks in the CSS is not fixed.
            ST context = group.getInstanceOf(TEMPLATE);

            // Each call appends its rules to the shared context under the RULES attribute.
            for (String customSize : sizeCustomHash.keySet()) {
                setCustomSizeRules(context, prototype, sizeCustomHash.get(customSize), customSize);
            }

            // The CSS file is written only when at least one custom size exists. Its path is
            // output + "resources/mobile/function-jim-custom-<time>.css".
            if (sizeCustomHash.size() > 0) {
                String fileName = getCssOutput(paths.output, "function-jim-custom", applicationContext.getTime()).append(getExtension()).toString();
                outputEngine.write(fileName, context, strategy);
            }

            // 2. Custom scrollbars
            List<ICanvas> canvasList = new ArrayList<ICanvas>();
            // Collects every screen whose device is mobile as a starting point for the scroll
            // rules.
            for (ICanvas screen : prototype.getApiScreens())
                if (screen.getApiDevice().isMobile())
                    canvasList.add(screen);
            // A non-screen initial canvas is added on its own. An initial canvas that is a screen
            // is left out because the loop above already covers mobile screens.
            if (applicationContext.getInitialCanvas() != null && !(applicationContext.getInitialCanvas() instanceof IScreen) && applicationContext.getInitialCanvas().getApiDevice().isMobile())
                canvasList.add(applicationContext.getInitialCanvas());

            List<MobileRule> mobileRules = new ArrayList<MobileRule>();
            // Each tree starts with an empty selector prefix; the root-component case builds the
            // canvas-scoped prefix itself.
            for (ICanvas canvas : canvasList) {
                IRootComponent root = canvas.getApiRoot();
                mobileRules.addAll(processMobileRules("", root));
            }

            // The scroll script is written whenever the application is mobile, even if no rules
            // were found. It goes to output + "resources/scroll-<time>.js", outside the mobile
            // folder.
            String fileName = new StringBuilder(String.valueOf(paths.output)).append("resources/").append("scroll-").append(applicationContext.getTime()).append(".js").toString();
            ST scrollContext = group.getInstanceOf(TEMPLATE_SCROLL);
            scrollContext.add(RULES, mobileRules);
            outputEngine.write(fileName, scrollContext, strategy);
        }
    }


    /**
     * Returns a flat, depth-first list of scroll rules for a component and its descendants. rootID
     * is the CSS selector prefix that scopes the rules to one canvas. Component types not named in
     * the switch give an empty list, and their children are not visited.
     */
    private List<MobileRule> processMobileRules(String rootID, ICanvasComponent component) {
        List<MobileRule> rules = new ArrayList<MobileRule>();

        switch (TypeAdaptor.getComponentType(component)) {
            case ROOTCOMPONENT:
                // A root component is handled according to the kind of canvas that owns it.
                ICanvas canvas = ((IRootComponent) component).getApiCanvas();

                switch (TypeAdaptor.getComponentType(canvas)) {
                    // Masters and templates always get a page rule with always-visible scrollbars.
                    // For canvas ID "t1" the selector is ".t1 .ui-page", and the children are
                    // scoped by ".t1".
                    case MASTER:
                    case TEMPLATE:
                        String screenRootID = new StringBuilder(".").append(ControllerUtils.getID((ICanvasComponent) canvas)).toString();
                        MobileRule rule = new MobileRule(new StringBuilder(".").append(ControllerUtils.getID((ICanvasComponent) canvas)).append(" .ui-page").toString());
                        utils.setAlwaysVisibleScrollBars(component, rule);
                        utils.setScrollBarOptions(component, rule);
                        rules.add(rule);
                        rules.addAll(processChildren(screenRootID, component));
                        break;
                    // A screen gets a page rule only when its background growth is not NONE. Its
                    // own children are scoped by the screen class. Its template's children are
                    // then processed under the template class, so template content shown on the
                    // screen gets rules too.
                    case SCREEN:
                        screenRootID = new StringBuilder(".").append(ControllerUtils.getID((ICanvasComponent) canvas)).toString();
                        String templateRootID = new StringBuilder(".").append(ControllerUtils.getID((ICanvasComponent) ((IScreen) canvas).getApiTemplate())).toString();
                        rule = new MobileRule(new StringBuilder(".").append(ControllerUtils.getID((ICanvasComponent) canvas)).append(" .ui-page").toString());
                        if (!canvas.getApiCanvasBackgroundGrowth().equals(ICanvas.ApiCanvasBackgroundGrowth.NONE)) {
                            utils.setCanvasCustomVisibleScrollBars(canvas, component, rule);
                            utils.setScrollBarOptions(component, rule);
                            rules.add(rule);
                        }
                        rules.addAll(processChildren(screenRootID, component));
                        rules.addAll(processChildren(templateRootID, (ICanvasComponent) ((IScreen) canvas).getApiTemplate()));
                        break;
                }
                break;

            case PANEL:
                IPanel panel = (IPanel) component;
                // A rule is skipped only when both overflows are HIDDEN; the children are still
                // visited. For example, rootID ".s1" and panel ID "p2" outside a data view give
                // ".s1 #p2 .layoutWrapper". Inside a data view the ID becomes a class selector,
                // ".s1 .p2 .layoutWrapper".
                if (!((panel.getApiHorizontalOverflow() == ILayout.ApiOverflowType.HIDDEN) && (panel.getApiVerticalOverflow() == ILayout.ApiOverflowType.HIDDEN))) {
                    MobileRule rule = new MobileRule(new StringBuilder(rootID).append(" ").append(Utils.isComponentIntoDataView(component) ? "." : "#").append(ControllerUtils.getID(panel)).append(" .layoutWrapper").toString());
                    utils.setVisibleScrollBars(panel, rule);
                    utils.setScrollBarOptions(component, rule);
                    rules.add(rule);
                }
                rules.addAll(processChildren(rootID, component));
                break;

            // Cell containers and data cells follow the panel logic, but the selector targets the
            // inner ".layout" element instead of ".layoutWrapper".
            case CELLCONTAINER:
            case DATACELL:
                ICellContainer cell = (ICellContainer) component;
                if (!((cell.getApiHorizontalOverflow() == ILayout.ApiOverflowType.HIDDEN) && (cell.getApiVerticalOverflow() == ILayout.ApiOverflowType.HIDDEN))) {
                    MobileRule rule = new MobileRule(new StringBuilder(rootID).append(" ").append(Utils.isComponentIntoDataView(component) ? "." : "#").append(ControllerUtils.getID(cell)).append(" .layout").toString());
                    utils.setVisibleScrollBars(cell, rule);
                    utils.setScrollBarOptions(component, rule);
                    rules.add(rule);
                }
                rules.addAll(processChildren(rootID, component));
                break;

            // Grid cells use the same overflow test and ".layout" selector as cell containers.
            case GRIDCELL:
                IDataGridCell gridCell = (IDataGridCell) component;
                if (!((gridCell.getApiHorizontalOverflow() == ILayout.ApiOverflowType.HIDDEN) && (gridCell.getApiVerticalOverflow() == ILayout.ApiOverflowType.HIDDEN))) {
                    MobileRule rule = new MobileRule(new StringBuilder(rootID).append(" ").append(Utils.isComponentIntoDataView(component) ? "." : "#").append(ControllerUtils.getID(gridCell)).append(" .layout").toString());
                    utils.setVisibleScrollBars(gridCell, rule);
                    utils.setScrollBarOptions(component, rule);
                    rules.add(rule);
                }
                rules.addAll(processChildren(rootID, component));
                break;

            // These containers produce no rule of their own; only their children are searched.
            case MASTERINSTANCE:
            case GROUP:
            case DYNAMICPANEL:
            case TABLE:
            case ROW:
            case DATAGRID:
                rules.addAll(processChildren(rootID, component));
                break;
            // List components always get a vertical scroll rule on their ".scroll" element,
            // whatever their overflow. Their children are not visited.
            case SELECTIONLIST:
            case MULTISELECTIONLIST:
                MobileRule rule = new MobileRule(new StringBuilder(rootID).append(" ").append(Utils.isComponentIntoDataView(component) ? "." : "#").append(ControllerUtils.getID(component)).append(" .scroll").toString());
                utils.setCustomVisibleScrollBars(component,rule, "vertical",false);
                utils.setScrollBarOptions(component, rule);
                rules.add(rule);
                break;
            // Reuses the rule variable declared in the list case above; the rule is built the same
            // way.
            case RADIOBUTTONLIST:
                rule = new MobileRule(new StringBuilder(rootID).append(" ").append(Utils.isComponentIntoDataView(component) ? "." : "#").append(ControllerUtils.getID(component)).append(" .scroll").toString());
                utils.setCustomVisibleScrollBars(component, rule, "vertical",false);
                utils.setScrollBarOptions(component, rule);
                rules.add(rule);
                break;
            // Same vertical ".scroll" rule as the other list components.
            case CHECKBOXLIST:
                rule = new MobileRule(new StringBuilder(rootID).append(" ").append(Utils.isComponentIntoDataView(component) ? "." : "#").append(ControllerUtils.getID(component)).append(" .scroll").toString());
                utils.setCustomVisibleScrollBars(component, rule, "vertical", false);
                utils.setScrollBarOptions(component, rule);
                rules.add(rule);
                break;
            // Data lists and rows only pass the search through to their children, which are
            // selected by class because they sit inside a data view.
            case DATALIST:
            case DATAROW:
                rules.addAll(processChildren(rootID, component));
                break;
        }
        return rules;
    }

    /**
     * Concatenates the rules of each direct child in child order, passing the same rootID down.
     * Its calls back into processMobileRules make up the recursion.
     */
    protected List<MobileRule> processChildren (String rootID, ICanvasComponent component) {
        List<MobileRule> rules = new ArrayList<MobileRule>();
        for (ICanvasComponent child: component.getApiChildren())
            rules.addAll(processMobileRules(rootID, child));
        return rules;
    }

    /**
     * Adds CSS rules for one device size to the shared context, each scoped by the class
     * ".s<size>". The rules size the outer frame, the case, the canvas container and the nine
     * pieces of the case border, with landscape variants that swap width and height.
     */
    private void setCustomSizeRules (ST context, IPrototype prototype, ICanvas canvas, String customSize) {
        // Thickness of the frame border around the canvas: 55px for ANDROID_PHONE, 45px for any
        // other device.
        Integer CUSTOM_IMAGE_WIDTH = canvas.getApiDevice().equals(SimulationDevice.ANDROID_PHONE) ? Integer.valueOf("55"):Integer.valueOf("45");
        String sizeClass =  new StringBuilder(".s").append(customSize).toString();
        // The frame is the canvas width plus a border on each side. A 360x640 Android canvas gives
        // 360+55*2 = 470px.
        MobileRule rule = new MobileRule (new StringBuilder(sizeClass).append(" #jim-mobile").toString());
        rule.add(StyleProperty.WIDTH, new StringBuilder().append(canvas.getApiCanvasWidth()+CUSTOM_IMAGE_WIDTH*2).append("px").toString());
        context.add(RULES,rule);

        // Landscape swaps the axes: with 360x640 and a 55px border, the width is 640+110 = 750px
        // and the height is 360+110 = 470px.
        rule = new MobileRule (new StringBuilder(sizeClass).append(" #jim-mobile.landscape").toString());
        rule.add(StyleProperty.WIDTH, new StringBuilder().append(canvas.getApiCanvasHeight()+CUSTOM_IMAGE_WIDTH*2).append("px").toString());
        rule.add(StyleProperty.HEIGHT, new StringBuilder().append(canvas.getApiCanvasWidth()+CUSTOM_IMAGE_WIDTH*2).append("px").toString());
        context.add(RULES,rule);

        // The case wraps the canvas plus the border on every side: 470x750 in the 360x640 Android
        // example.
        rule = new MobileRule (new StringBuilder(sizeClass).append(" #jim-case").toString());
        rule.add(StyleProperty.WIDTH, new StringBuilder().append(canvas.getApiCanvasWidth()+CUSTOM_IMAGE_WIDTH*2).append("px").toString());
        rule.add(StyleProperty.HEIGHT, new StringBuilder().append(canvas.getApiCanvasHeight()+CUSTOM_IMAGE_WIDTH*2).append("px").toString());
        context.add(RULES,rule);

        // The container is inset by one border thickness from the top and left, which places the
        // canvas inside the frame.
        rule = new MobileRule (new StringBuilder(sizeClass).append(" #jim-container.portrait").toString());
        rule.add(StyleProperty.POSITION, "absolute");
        rule.add(StyleProperty.TOP, CUSTOM_IMAGE_WIDTH+"px");
        rule.add(StyleProperty.LEFT, CUSTOM_IMAGE_WIDTH+"px");
        rule.add(StyleProperty.WIDTH, canvas.getApiCanvasWidth()+"px");
        rule.add(StyleProperty.HEIGHT, canvas.getApiCanvasHeight()+"px");
        context.add(RULES,rule);

        // The landscape container swaps the canvas dimensions, for example 640px wide and 360px
        // tall.
        rule = new MobileRule (new StringBuilder(sizeClass).append(" #jim-container.landscape").toString());
        rule.add(StyleProperty.POSITION, "absolute");
        rule.add(StyleProperty.TOP, CUSTOM_IMAGE_WIDTH+"px");
        rule.add(StyleProperty.LEFT, CUSTOM_IMAGE_WIDTH+"px");
        rule.add(StyleProperty.WIDTH, canvas.getApiCanvasHeight()+"px");
        rule.add(StyleProperty.HEIGHT, canvas.getApiCanvasWidth()+"px");
        context.add(RULES,rule);

        //Case parts
        rule = new MobileRule (new StringBuilder(sizeClass).append(" #jim-case #jim-case-top-left").toString());
        // The case border is a 3x3 grid. Corners are border-by-border squares, top and bottom
        // edges span the canvas width, and side edges span the canvas height. background-size
        // stretches each piece's image to fit it exactly.
        rule.add(StyleProperty.WIDTH, CUSTOM_IMAGE_WIDTH+"px");
        rule.add(StyleProperty.HEIGHT, CUSTOM_IMAGE_WIDTH+"px");
        rule.add(StyleProperty.BACKGROUND_SIZE, new StringBuilder().append(CUSTOM_IMAGE_WIDTH).append("px").append(" ").append(CUSTOM_IMAGE_WIDTH).append("px").toString());
        context.add(RULES,rule);

        // The top edge spans the canvas width, and its overflow is hidden so nothing spills past
        // that width.
        rule = new MobileRule (new StringBuilder(sizeClass).append(" #jim-case #jim-case-top-center").toString());
        rule.add(StyleProperty.WIDTH, canvas.getApiCanvasWidth()+"px");
        rule.add(StyleProperty.HEIGHT, CUSTOM_IMAGE_WIDTH+"px");
        rule.add(StyleProperty.BACKGROUND_SIZE, new StringBuilder().append(canvas.getApiCanvasWidth()).append("px").append(" ").append(CUSTOM_IMAGE_WIDTH).append("px").toString());
        rule.add(StyleProperty.OVERFLOW, "hidden");
        context.add(RULES,rule);

        rule = new MobileRule (new StringBuilder(sizeClass).append(" #jim-case #jim-case-top-right").toString());
        rule.add(StyleProperty.WIDTH, CUSTOM_IMAGE_WIDTH+"px");
        rule.add(StyleProperty.HEIGHT, CUSTOM_IMAGE_WIDTH+"px");
        rule.add(StyleProperty.BACKGROUND_SIZE, new StringBuilder().append(CUSTOM_IMAGE_WIDTH).append("px").append(" ").append(CUSTOM_IMAGE_WIDTH).append("px").toString());
        context.add(RULES,rule);

        rule = new MobileRule (new StringBuilder(sizeClass).append(" #jim-case #jim-case-center-left").toString());
        rule.add(StyleProperty.WIDTH, CUSTOM_IMAGE_WIDTH+"px");
        rule.add(StyleProperty.HEIGHT, canvas.getApiCanvasHeight()+"px");
        rule.add(StyleProperty.BACKGROUND_SIZE, new StringBuilder().append(CUSTOM_IMAGE_WIDTH).append("px").append(" ").append(canvas.getApiCanvasHeight()).append("px").toString());
        context.add(RULES,rule);

        // The center piece matches the canvas size and sets no background size, unlike the edges
        // and corners.
        rule = new MobileRule (new StringBuilder(sizeClass).append(" #jim-case #jim-case-center-center").toString());
        rule.add(StyleProperty.WIDTH, canvas.getApiCanvasWidth()+"px");
        rule.add(StyleProperty.HEIGHT, canvas.getApiCanvasHeight()+"px");
        context.add(RULES,rule);

        rule = new MobileRule (new StringBuilder(sizeClass).append(" #jim-case #jim-case-center-right").toString());
        rule.add(StyleProperty.WIDTH, CUSTOM_IMAGE_WIDTH+"px");
        rule.add(StyleProperty.HEIGHT, canvas.getApiCanvasHeight()+"px");
        rule.add(StyleProperty.BACKGROUND_SIZE, new StringBuilder().append(CUSTOM_IMAGE_WIDTH).append("px").append(" ").append(canvas.getApiCanvasHeight()).append("px").toString());
        context.add(RULES,rule);

        rule = new MobileRule (new StringBuilder(sizeClass).append(" #jim-case #jim-case-bottom-left").toString());
        rule.add(StyleProperty.WIDTH, CUSTOM_IMAGE_WIDTH+"px");
        rule.add(StyleProperty.HEIGHT, CUSTOM_IMAGE_WIDTH+"px");
        rule.add(StyleProperty.BACKGROUND_SIZE, new StringBuilder().append(CUSTOM_IMAGE_WIDTH).append("px").append(" ").append(CUSTOM_IMAGE_WIDTH).append("px").toString());
        context.add(RULES,rule);

        rule = new MobileRule (new StringBuilder(sizeClass).append(" #jim-case #jim-case-bottom-center").toString());
        rule.add(StyleProperty.WIDTH, canvas.getApiCanvasWidth()+"px");
        rule.add(StyleProperty.HEIGHT, CUSTOM_IMAGE_WIDTH+"px");
        rule.add(StyleProperty.BACKGROUND_SIZE, new StringBuilder().append(canvas.getApiCanvasWidth()).append("px").append(" ").append(CUSTOM_IMAGE_WIDTH).append("px").toString());
        context.add(RULES,rule);

        rule = new MobileRule (new StringBuilder(sizeClass).append(" #jim-case #jim-case-bottom-right").toString());
        rule.add(StyleProperty.WIDTH, CUSTOM_IMAGE_WIDTH+"px");
        rule.add(StyleProperty.HEIGHT, CUSTOM_IMAGE_WIDTH+"px");
        rule.add(StyleProperty.BACKGROUND_SIZE, new StringBuilder().append(CUSTOM_IMAGE_WIDTH).append("px").append(" ").append(CUSTOM_IMAGE_WIDTH).append("px").toString());
        context.add(RULES,rule);

        // transX = 50 / (caseWidth / caseHeight), which equals 50 * caseHeight / caseWidth. For
        // the 470x750 case this is 50*750/470, about 79.79, used as the horizontal percentage of
        // the landscape transform origin. Float division keeps the fraction.
        float transX = 50/((float)(canvas.getApiCanvasWidth()+CUSTOM_IMAGE_WIDTH*2)/((float)(canvas.getApiCanvasHeight()+CUSTOM_IMAGE_WIDTH*2)));
        rule = new MobileRule (new StringBuilder(sizeClass).append(" #jim-case.landscape").toString());
        // The same origin value is written under four property names so the landscape rule carries
        // each vendor-prefixed variant.
        rule.add(StyleProperty.TRANSFORM_ORIGIN,  new StringBuilder().append(transX).append("% 50% 0").toString());
        rule.add(StyleProperty.WEBKIT_TRANSFORM_ORIGIN,  new StringBuilder().append(transX).append("% 50% 0").toString());
        rule.add(StyleProperty.MOZ_TRANSFORM_ORIGIN,  new StringBuilder().append(transX).append("% 50% 0").toString());
        rule.add(StyleProperty.IE_TRANSFORM_ORIGIN,  new StringBuilder().append(transX).append("% 50% 0").toString());
        context.add(RULES,rule);
    }

    /**
     * Builds the output path of a file in the mobile resources directory, without extension.
     *
     * @param outputBase
     * @param filename
     * @param time
     * @return StringBuilder
     */
    public static StringBuilder getCssOutput (String outputBase, String filename, Long time) {
        // outputBase is appended unchanged, so it must end with a path separator. For example,
        // "out/", "function-jim-custom" and time 123 give
        // "out/resources/mobile/function-jim-custom-123". The builder is returned so the caller
        // can append the extension.
        StringBuilder output = new StringBuilder(outputBase);
        output.append("resources/");
        output.append("mobile/");
        output.append(filename);
        output.append("-");
        output.append(time);
        return output;
    }
}
