/*
 * Turns each generable canvas's event model into JavaScript by building a tree of Model* objects
 * that the StringTemplate group in EventView.stg renders. generate() visits the canvases, and
 * processDelegates sorts each canvas's events into one bucket per event type. Each bucket becomes
 * a delegate holding firers (processFirer), and each firer holds cases, blocks, conditions and
 * actions. Actions and expressions are translated recursively by processActionParameter,
 * processFunctionParameter, processExpression and processOperand. Along the way, internal
 * navigation links are collected per component and written to one shared links script after all
 * canvases are done. The append field is written only by getOutputStrategy and read by generate,
 * so the strategy must be built before generate runs.
 */
package com.synezo.generator.context.event;

import com.synezo.evc.model.actions.SVGImage;
import com.synezo.evc.model.businessLogic.FBOData;
import com.synezo.evc.model.businessLogic.FPaginationData;
import com.synezo.evc.model.businessLogic.values.ExpressionConstantImage;
import com.synezo.evc.model.events.Event;
import com.synezo.generator.application.ApplicationContext;
import com.synezo.generator.application.review.ReviewPaths;
import com.synezo.generator.context.ContextController;
import com.synezo.generator.context.ControllerUtils;
import com.synezo.generator.context.css.CssController;
import com.synezo.generator.context.css.CssControllerIE;
import com.synezo.generator.context.css.CssControllerIE8;
import com.synezo.generator.context.css.CssRule;
import com.synezo.generator.engine.Generator;
import com.synezo.generator.engine.GeneratorException;
import com.synezo.generator.engine.Paths;
import com.synezo.generator.engine.attributerenderer.StringRenderer;
import com.synezo.generator.engine.modeladaptor.TypeAdaptor;
import com.synezo.generator.engine.output.JavaScriptStrategy;
import com.synezo.generator.engine.output.OutputStrategy;
import com.synezo.prototyper.api.ui.IStyle;
import com.synezo.prototyper.api.ui.canvas.ICanvas;
import com.synezo.prototyper.api.ui.component.ICanvasComponent;
import com.synezo.prototyper.api.ui.component.IDataGrid;
import com.synezo.prototyper.api.ui.component.IDataGridCell;
import com.synezo.prototyper.api.ui.component.IDataList;
import com.synezo.prototyper.api.ui.component.IDataRow;
import com.synezo.prototyper.api.ui.component.IDataView;
import com.synezo.prototyper.api.ui.component.IImage;
import com.synezo.prototyper.api.ui.component.IInput;
import com.synezo.prototyper.api.ui.component.ILine;
import com.synezo.prototyper.api.ui.component.IMenuNode;
import com.synezo.prototyper.api.ui.data.IDataMaster;
import com.synezo.prototyper.api.ui.data.IField;
import com.synezo.prototyper.api.ui.data.IVariable;
import com.synezo.prototyper.api.ui.event.EventType;
import com.synezo.prototyper.api.ui.event.FunctionType;
import com.synezo.prototyper.api.ui.event.IBlock;
import com.synezo.prototyper.api.ui.event.ICase;
import com.synezo.prototyper.api.ui.event.ICondition;
import com.synezo.prototyper.api.ui.event.IConstant;
import com.synezo.prototyper.api.ui.event.IEvent;
import com.synezo.prototyper.api.ui.event.IExpression;
import com.synezo.prototyper.api.ui.event.IFunction;
import com.synezo.prototyper.api.ui.event.IMutablePropertyOperand;
import com.synezo.prototyper.api.ui.event.IOperand;
import com.synezo.prototyper.api.ui.event.ITarget;
import com.synezo.prototyper.api.ui.event.MutablePropertyType;
import com.synezo.prototyper.api.ui.event.action.IAction;
import com.synezo.prototyper.api.ui.event.action.IBackwardNavigation;
import com.synezo.prototyper.api.ui.event.action.IChangeStyle;
import com.synezo.prototyper.api.ui.event.action.IEffectAction;
import com.synezo.prototyper.api.ui.event.action.IExternalNavigation;
import com.synezo.prototyper.api.ui.event.action.IInsertInto;
import com.synezo.prototyper.api.ui.event.action.IInternalNavigation;
import com.synezo.prototyper.api.ui.event.action.IMove;
import com.synezo.prototyper.api.ui.event.action.INavigate;
import com.synezo.prototyper.api.ui.event.action.IPagination;
import com.synezo.prototyper.api.ui.event.action.IPause;
import com.synezo.prototyper.api.ui.event.action.IRecordAction;
import com.synezo.prototyper.api.ui.event.action.IResize;
import com.synezo.prototyper.api.ui.event.action.IRotate;
import com.synezo.prototyper.api.ui.event.action.IScenarioNavigation;
import com.synezo.prototyper.api.ui.event.action.IScrollTo;
import com.synezo.prototyper.api.ui.event.action.ISetActivePanel;
import com.synezo.prototyper.api.ui.event.action.ISetSelection;
import com.synezo.prototyper.api.ui.event.action.ISetValue;
import com.synezo.prototyper.api.ui.event.action.ITargetedAction;
import com.synezo.prototyper.api.ui.event.effect.IEffect;
import com.synezo.util.datamanage.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.stringtemplate.v4.ST;

/**
 * The fields group, paths, outputEngine, strategy and applicationContext are used here but not
 * declared in this class, so they come from ContextController. Every process* method is a pure
 * translation from the event API to Model* objects, except that generate writes files and
 * getOutputStrategy sets append.
 */
public final class EventController extends ContextController {

    /**
     * Template group location handed to the base class through getGroupURL; every template name
     * below must exist in this group.
     */
    private static final String GROUP_URL = "com/synezo/generator/context/event/EventView.stg";
    /**
     * Attribute name under which the Event template receives the list of ModelDelegate objects
     * built by processDelegates.
     */
    private static final String DELEGATES = "delegates";
    /**
     * Attribute name under which the EventLinks template receives one ModelLinkList per canvas
     * that has events.
     */
    private static final String LINKS = "links";
    private static final String TEMPLATE_EVENT = "Event";
    private static final String TEMPLATE_EVENT_LINKS = "EventLinks";
    private static final String TEMPLATE_BLOCK = "Block";
    private static final String TEMPLATE_CASE = "Case";
    private static final String TEMPLATE_CONDITION = "Condition";
    private static final String TEMPLATE_DELEGATE = "Delegate";
    /**
     * Delegate templates that carry no firers; processDelegates emits them whenever a canvas has
     * at least one ON_DRAG event, one before and one after the drag-end delegate.
     */
    private static final String TEMPLATE_DELEGATE_RESTOREDRAG = "DelegateRestoreDrag";
    private static final String TEMPLATE_DELEGATE_DESTROYDRAG = "DelegateDestroyDrag";
    private static final String TEMPLATE_FIRER = "Firer";
    private static final String TEMPLATE_FIRER_TOGGLE = "FirerToggle";
    private static final String TEMPLATE_FIRER_MOUSELEAVE = "FirerMouseLeave";
    private static final String TEMPLATE_FIRER_MOUSEOVERENTER = "FirerMouseOverEnter";
    private static final String TEMPLATE_FIRER_MOUSEOVERLEAVE = "FirerMouseOverLeave";
    private static final String TEMPLATE_FIRER_KEY = "FirerKey";
    private static final String TEMPLATE_FIRER_DATA_CHANGE = "FirerDataChange";
    /**
     * Appended with a space to the mouse enter and mouse leave event names, so that each such
     * delegate is bound to two event names at once.
     */
    private static final String EVENT_DRAGENTER = "dragenter";
    private static final String EVENT_DRAGLEAVE = "dragleave";
    /**
     * Data key that marks the synthetic copy of a mouse-over event. processDelegates sets it on
     * the copy placed in the leave bucket, and processFirer reads it to choose the leave firer
     * template.
     */
    private static final String IS_MOUSEOVER_LEAVE = "is_mouseover_leave";
    /**
     * Message logged whenever a function's parameter list is shorter than the indexes the
     * translation reads from it.
     */
    private static final String INVALID_PARAMETER_COUNT = "invalid parameter count";
    private static final String EXTERNAL_PROTOCOL = "(((mailto|tel)\\:|(news|(ht|f)tp(s?)|gopher|telnet|file|notes|ms-help)\\://){1}\\S+)";
    /**
     * Controller Utils.
     */
    private final transient EventControllerUtils utils = new EventControllerUtils();
    /**
     * adds to existing js.
     */
    private transient Boolean append;

    /**
     * EventController constructor
     * @param applicationContext
     */
    public EventController(final ApplicationContext applicationContext) {
        // The renderer is registered on the inherited group right after the base constructor runs.
        // From then on, every String attribute rendered by this group's templates passes through
        // StringRenderer.
        super(applicationContext);
        // Register StringRenderer
        group.registerRenderer(String.class, new StringRenderer());
    }

    /**
     * Get Event Template URL
     *
     * @return Group URL
     */
    @Override
    protected String getGroupURL() {
        // Read by the base class to load the template group; changing it changes every template
        // name lookup in this controller.
        return GROUP_URL;
    }

    /**
     * Get Output Strategy
     *
     * @return Output Strategy
     */
    @Override
    protected OutputStrategy getOutputStrategy() {
        // Missing or non-Boolean PRETTIFY values fall back to true; a Boolean value is used as
        // given.
        final Object prettifyProperty = applicationContext.getProperties().get(ApplicationContext.PropertyType.PRETTIFY);
        final Boolean prettify = prettifyProperty instanceof Boolean ? ((Boolean) prettifyProperty).booleanValue() : true;

        // Missing or non-Boolean APPENDJS values fall back to false. The result is also kept in
        // the append field, which generate unboxes; if generate ran before this method, the null
        // field would throw on unboxing.
        final Object appendProperty = applicationContext.getProperties().get(ApplicationContext.PropertyType.APPENDJS);
        append = appendProperty instanceof Boolean ? ((Boolean) appendProperty).booleanValue() : false;

        return new JavaScriptStrategy(prettify, append);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void generate() throws GeneratorException {
        // Collects link lists across all canvases, so the single links file written after the loop
        // covers every canvas that has events.
        final List<ModelLinkList> links = new ArrayList<>();
        // A canvas whose event list is empty writes no script and gets no entry in the links list.
        for (ICanvas canvas : getGenerableCanvases()) {
            final List<IEvent> events = canvas.getApiAllEvents();
            if (!events.isEmpty()) {
                // Output file path: the prototype file when appending, the canvas script otherwise
                String fileName;
                // When appending, every canvas targets the same prototype output file name.
                // Otherwise each canvas gets its own file named after the canvas path plus ".js".
                if (append) {
                    fileName = ReviewPaths.getPrototypeOutput(paths.output, applicationContext.getTime());
                } else {
                    fileName = Paths.getCanvasOutput(paths.output, canvas, applicationContext.getTime()).append(".js").toString();
                }
                // Generate attribute with existing template
                ST context = group.getInstanceOf(TEMPLATE_EVENT);
                // Generate Model Delegates
                context.add(DELEGATES, processDelegates(canvas, events));
                // Write resulting document
                outputEngine.write(fileName, context, strategy);

                // Links are gathered only for canvases that have events. A canvas with navigation
                // actions but an empty event list contributes nothing here.
                final List<ModelLink> canvasLinks = processLinks(canvas);
                links.add(new ModelLinkList(canvas.getApiId(), canvasLinks));
            }
        }

        // Sets the total file path to new location where resulting JavaScript is going to be generated.
        final String fileName = paths.output + "resources/" + "scenarios/" + "function-jim-links" + applicationContext.getTime() + ".js";
        // Generate attribute with indicated template
        ST context = group.getInstanceOf(TEMPLATE_EVENT_LINKS);
        // Generate Model Links
        context.add(LINKS, links);
        // Write resulting document
        outputEngine.write(fileName, context, strategy);
    }

    /**
     * Starts at the children of the canvas root, so the root component itself is never checked for
     * links. The result is in depth-first, pre-order component order.
     */
    private List<ModelLink> processLinks(ICanvas canvas) {
        final List<ModelLink> links = new ArrayList<>();
        for (ICanvasComponent component : canvas.getApiRoot().getApiChildren()) {
            processItemLinks(component, links);
        }
        return links;
    }

    /**
     * Walks one component and all of its descendants. A component gets one ModelLink listing every
     * generable target screen across all its events, cases, blocks and actions. Duplicates are
     * kept: two navigations to the same screen list its id twice. A component with no qualifying
     * navigation adds nothing, but its children are still visited.
     */
    private void processItemLinks(ICanvasComponent item, List<ModelLink> links) {
        // Item Id
        final String itemId = item.getApiId();

        // Item Links
        final List<String> screens = new ArrayList<>();
        // Item Event Actions
        for (IEvent event : item.getApiEvents()) {
            // Event Cases
            for (ICase eventCase : event.getApiCases()) {
                // Case Blocks
                for (IBlock block : eventCase.getApiBlocks()) {
                    // Block Actions
                    for (IAction action : block.getApiActions()) {
                        // Link Action
                        if (action instanceof IInternalNavigation && getGenerableCanvases().contains(((IInternalNavigation) action).getApiScreen())) {
                            // Only navigation targets among the generable canvases count, the same
                            // filter processActions applies. The links file and the generated
                            // actions therefore agree on which screens can be reached.
                            screens.add(((IInternalNavigation) action).getApiScreen().getApiId());
                        }
                    }
                }
            }
        }

        // Is there any link?
        if (!screens.isEmpty()) {
            // The parent's link is added before recursing, so in the final list a component always
            // precedes its descendants.
            links.add(new ModelLink(itemId, screens));
        }

        // Child Components
        for (ICanvasComponent component : item.getApiChildren()) {
            processItemLinks(component, links);
        }
    }

    /**
     * Process Delegates
     *
     * @param canvas Canvas
     * @param events Events
     * @return Delegates Model
     */
    private List<ModelDelegate> processDelegates(final ICanvas canvas, final List<IEvent> events) {
        // Works in two passes. The first pass sorts events into one bucket per event type,
        // applying device filters. The second pass turns each non-empty bucket into one
        // ModelDelegate, in the fixed order of the blocks below, which is also the order in which
        // the delegates are rendered.
        final List<ModelDelegate> contexts = new ArrayList<>();
        // Class selector for the canvas root, a dot followed by the root's generated id. Every
        // delegate selector is built from it.
        final String canvasName = new StringBuilder(".").append(ControllerUtils.getID(canvas.getApiRoot())).toString();
        final List<IEvent> onClick = new ArrayList<>();
        final List<IEvent> onMouseUp = new ArrayList<>();
        final List<IEvent> onMouseDown = new ArrayList<>();
        final List<IEvent> onDblClick = new ArrayList<>();
        final List<IEvent> onRightClick = new ArrayList<>();
        final List<IEvent> onToggle = new ArrayList<>();
        final List<IEvent> onDragStart = new ArrayList<>();
        final List<IEvent> onDrag = new ArrayList<>();
        final List<IEvent> onDragEnd = new ArrayList<>();
        final List<IEvent> onKeyUp = new ArrayList<>();
        final List<IEvent> onKeyDown = new ArrayList<>();
        final List<IEvent> onLoad = new ArrayList<>();
        final List<IEvent> onUnload = new ArrayList<>();
        final List<IEvent> onChange = new ArrayList<>();
        final List<IEvent> onFocusIn = new ArrayList<>();
        final List<IEvent> onFocusOut = new ArrayList<>();
        final List<IEvent> onMouseEnter = new ArrayList<>();
        final List<IEvent> onMouseOverEnter = new ArrayList<>();
        final List<IEvent> onMouseLeave = new ArrayList<>();
        final List<IEvent> onMouseOverLeave = new ArrayList<>();
        final List<IEvent> onSwipeUp = new ArrayList<>();
        final List<IEvent> onSwipeDown = new ArrayList<>();
        final List<IEvent> onSwipeLeftUp = new ArrayList<>();
        final List<IEvent> onSwipeLeft = new ArrayList<>();
        final List<IEvent> onSwipeLeftDown = new ArrayList<>();
        final List<IEvent> onSwipeRightUp = new ArrayList<>();
        final List<IEvent> onSwipeRight = new ArrayList<>();
        final List<IEvent> onSwipeRightDown = new ArrayList<>();
        final List<IEvent> onPinchOpen = new ArrayList<>();
        final List<IEvent> onPinchClose = new ArrayList<>();
        final List<IEvent> onRotateLeft = new ArrayList<>();
        final List<IEvent> onRotateRight = new ArrayList<>();
        final List<IEvent> onTapHold = new ArrayList<>();
        final List<IEvent> onOrientationPortrait = new ArrayList<>();
        final List<IEvent> onOrientationLandscape = new ArrayList<>();
        final List<IEvent> onWindowResize = new ArrayList<>();
        final List<IEvent> onWindowScroll = new ArrayList<>();
        final List<IEvent> onVariableChange = new ArrayList<>();
        final List<IEvent> onDataChange = new ArrayList<>();
        final List<IEvent> onPanelChange = new ArrayList<>();
        // Becomes true once any click firer is a data row or has a data-row ancestor; after that
        // the check is skipped for later events. It is attached only to the click delegate.
        Boolean clickInDataRow = false;
        ICanvasComponent firer;
        List<ModelFirer> currentContextList;
        ModelDelegate currentContext;

        // Process Events
        // Separate Events
        for (IEvent event : events) {
            firer = event.getApiFirer();
            // On mobile devices, menu nodes that have a parent are dropped for every event type.
            // Top-level menu nodes, whose parent is null, still go through the switch.
            if (canvas.getApiDevice().isMobile() && firer instanceof IMenuNode) {
                if (((IMenuNode) firer).getApiParent() != null) {
                    continue;
                }
            }
            switch (event.getApiEventType()) {
                case ON_CLICK:
                    onClick.add(event);
                    if (!clickInDataRow) {
                        clickInDataRow = (firer instanceof IDataRow || Utils.hasParent(firer, IDataRow.class));
                    }
                    break;
                case ON_MOUSE_UP:
                    // Mouse up, mouse down, double click, right click, mouse enter, mouse leave,
                    // mouse over and key down are collected only when the device is not mobile.
                    if (!canvas.getApiDevice().isMobile()) {
                        onMouseUp.add(event);
                    }
                    break;
                case ON_MOUSE_DOWN:
                    if (!canvas.getApiDevice().isMobile()) {
                        onMouseDown.add(event);
                    }
                    break;
                case ON_DOUBLE_CLICK:
                    if (!canvas.getApiDevice().isMobile()) {
                        onDblClick.add(event);
                    }
                    break;
                case ON_RIGHT_CLICK:
                    if (!canvas.getApiDevice().isMobile()) {
                        onRightClick.add(event);
                    }
                    break;
                case ON_TOGGLE:
                    onToggle.add(event);
                    break;
                case ON_DRAG_START:
                    onDragStart.add(event);
                    break;
                case ON_DRAG:
                    onDrag.add(event);
                    break;
                case ON_DRAG_END:
                    onDragEnd.add(event);
                    break;
                case ON_KEY_UP:
                    // Off mobile, every key-up event is kept. On mobile, it is kept only when the
                    // firer is an IInput whose type is neither CHECKBOX nor RADIOBUTTON.
                    if (!canvas.getApiDevice().isMobile()
                        || ((firer instanceof IInput) && !(((IInput) firer).getApiInputType().equals(IInput.ApiInputType.CHECKBOX)
                        || ((IInput) firer).getApiInputType().equals(IInput.ApiInputType.RADIOBUTTON)))) {
                        onKeyUp.add(event);
                    }
                    break;
                case ON_KEY_DOWN:
                    if (!canvas.getApiDevice().isMobile()) {
                        onKeyDown.add(event);
                    }
                    break;
                case ON_PAGE_LOAD:
                    onLoad.add(event);
                    break;
                case ON_PAGE_UNLOAD:
                    onUnload.add(event);
                    break;
                case ON_CHANGE:
                    onChange.add(event);
                    break;
                case ON_FOCUS_IN:
                    onFocusIn.add(event);
                    break;
                case ON_FOCUS_OUT:
                    onFocusOut.add(event);
                    break;
                case ON_MOUSE_ENTER:
                    if (!canvas.getApiDevice().isMobile()) {
                        onMouseEnter.add(event);
                    }
                    break;
                case ON_MOUSE_LEAVE:
                    if (!canvas.getApiDevice().isMobile()) {
                        onMouseLeave.add(event);
                    }
                    break;
                case ON_MOUSE_OVER:
                    if (!canvas.getApiDevice().isMobile()) {
                        onMouseOverEnter.add(event);
                        // Each mouse-over event is entered twice: the original goes to the enter
                        // bucket, and a new Event of the same type over the same model goes to the
                        // leave bucket, marked with IS_MOUSEOVER_LEAVE. The cast requires the
                        // event to be an Event instance, or a ClassCastException is thrown.
                        final Event leaveEvent = new Event(EventType.ON_MOUSE_OVER, ((Event) event).getModel());
                        leaveEvent.setData(IS_MOUSEOVER_LEAVE, true);
                        onMouseOverLeave.add(leaveEvent);
                    }
                    break;
                case ON_SWIPE_UP:
                    onSwipeUp.add(event);
                    break;
                case ON_SWIPE_DOWN:
                    onSwipeDown.add(event);
                    break;
                case ON_SWIPE_LEFT:
                    onSwipeLeft.add(event);
                    break;
                case ON_SWIPE_LEFTDOWN:
                    onSwipeLeftDown.add(event);
                    break;
                case ON_SWIPE_LEFTUP:
                    onSwipeLeftUp.add(event);
                    break;
                case ON_SWIPE_RIGHT:
                    onSwipeRight.add(event);
                    break;
                case ON_SWIPE_RIGHTDOWN:
                    onSwipeRightDown.add(event);
                    break;
                case ON_SWIPE_RIGHTUP:
                    onSwipeRightUp.add(event);
                    break;
                case ON_PINCH_OPEN:
                    onPinchOpen.add(event);
                    break;
                case ON_PINCH_CLOSE:
                    onPinchClose.add(event);
                    break;
                case ON_ROTATE_LEFT:
                    onRotateLeft.add(event);
                    break;
                case ON_ROTATE_RIGHT:
                    onRotateRight.add(event);
                    break;
                case ON_TAPHOLD:
                    onTapHold.add(event);
                    break;
                case ON_ORIENTATION_PORTRAIT:
                    onOrientationPortrait.add(event);
                    break;
                case ON_ORIENTATION_LANDSCAPE:
                    onOrientationLandscape.add(event);
                    break;
                case ON_WINDOW_RESIZE:
                    onWindowResize.add(event);
                    break;
                case ON_WINDOW_SCROLL:
                    onWindowScroll.add(event);
                    break;
                case ON_VARIABLE_CHANGE:
                    onVariableChange.add(event);
                    break;
                case ON_DATA_CHANGE:
                    onDataChange.add(event);
                    break;
                case ON_PANEL_ACTIVE:
                    onPanelChange.add(event);
                    break;
                // Event types with no case here get no bucket and therefore produce no JavaScript.
                default:
                    break;
            }
        }

        // Click Delegate
        if (!onClick.isEmpty()) {
            // Each block builds the firers for one bucket and wraps them with the template name,
            // event name string, a flag and a selector derived from the canvas selector and the
            // event type. The flag is true only for the drag start, drag, drag end and the four
            // mouse enter and leave delegates.
            currentContextList = processFirer(onClick);
            currentContext = new ModelDelegate(TEMPLATE_DELEGATE, ControllerUtils.typeToString(EventType.ON_CLICK), false, utils.buildDelegateSelector(canvasName, EventType.ON_CLICK), currentContextList);
            // Only the click delegate carries the data-row flag computed during sorting.
            currentContext.isClickInDataRow = clickInDataRow;
            contexts.add(currentContext);
        }

        // MouseUp Delegate
        if (!onMouseUp.isEmpty()) {
            currentContextList = processFirer(onMouseUp);
            contexts.add(new ModelDelegate(TEMPLATE_DELEGATE, ControllerUtils.typeToString(EventType.ON_MOUSE_UP), false, utils.buildDelegateSelector(canvasName, EventType.ON_MOUSE_UP), currentContextList));
        }

        // MouseDown Delegate
        if (!onMouseDown.isEmpty()) {
            currentContextList = processFirer(onMouseDown);
            contexts.add(new ModelDelegate(TEMPLATE_DELEGATE, ControllerUtils.typeToString(EventType.ON_MOUSE_DOWN), false, utils.buildDelegateSelector(canvasName, EventType.ON_MOUSE_DOWN), currentContextList));
        }

        // DoubleClick Delegate
        if (!onDblClick.isEmpty()) {
            currentContextList = processFirer(onDblClick);
            // Double click uses the literal "dblclick" as its event name instead of typeToString.
            contexts.add(new ModelDelegate(TEMPLATE_DELEGATE, "dblclick", false, utils.buildDelegateSelector(canvasName, EventType.ON_DOUBLE_CLICK), currentContextList));
        }

        // ContextMenu Delegate
        if (!onRightClick.isEmpty()) {
            currentContextList = processFirer(onRightClick);
            contexts.add(new ModelDelegate(TEMPLATE_DELEGATE, ControllerUtils.typeToString(EventType.ON_RIGHT_CLICK), false, utils.buildDelegateSelector(canvasName, EventType.ON_RIGHT_CLICK), currentContextList));
        }

        // Toggle Delegate
        if (!onToggle.isEmpty()) {
            currentContextList = processFirer(onToggle);
            // Toggle events are bound under the click event name but use the ON_TOGGLE selector.
            // Their firers are rendered with FirerToggle, as chosen in processFirer.
            contexts.add(new ModelDelegate(TEMPLATE_DELEGATE, ControllerUtils.typeToString(EventType.ON_CLICK), false, utils.buildDelegateSelector(canvasName, EventType.ON_TOGGLE), currentContextList));
        }

        // DragStart Delegate
        if (!onDragStart.isEmpty()) {
            currentContextList = processFirer(onDragStart);
            contexts.add(new ModelDelegate(TEMPLATE_DELEGATE, ControllerUtils.typeToString(EventType.ON_DRAG_START), true, utils.buildDelegateSelector(canvasName, EventType.ON_DRAG_START), currentContextList));
        }

        // Drag Delegate
        if (!onDrag.isEmpty()) {
            currentContextList = processFirer(onDrag);
            contexts.add(new ModelDelegate(TEMPLATE_DELEGATE, ControllerUtils.typeToString(EventType.ON_DRAG), true, utils.buildDelegateSelector(canvasName, EventType.ON_DRAG), currentContextList));
        }

        // Drag Delegate RestoreDrag
        if (!onDrag.isEmpty()) {
            // This delegate has no firers: its list is set to null on purpose. It uses the
            // drag-end event name with the drag selector, so it depends only on the drag bucket
            // being non-empty, not on any drag-end events existing.
            currentContextList = null;
            contexts.add(new ModelDelegate(TEMPLATE_DELEGATE_RESTOREDRAG, ControllerUtils.typeToString(EventType.ON_DRAG_END), false, utils.buildDelegateSelector(canvasName, EventType.ON_DRAG), currentContextList));
        }

        // DragEnd Delegate
        if (!onDragEnd.isEmpty()) {
            currentContextList = processFirer(onDragEnd);
            contexts.add(new ModelDelegate(TEMPLATE_DELEGATE, ControllerUtils.typeToString(EventType.ON_DRAG_END), true, utils.buildDelegateSelector(canvasName, EventType.ON_DRAG_END), currentContextList));
        }

        // Drag Delegate DestroyDrag
        if (!onDrag.isEmpty()) {
            // Same shape as the RestoreDrag delegate, but placed after the drag-end delegate, so
            // the order is drag, restore, drag end, destroy.
            currentContextList = null;
            contexts.add(new ModelDelegate(TEMPLATE_DELEGATE_DESTROYDRAG, ControllerUtils.typeToString(EventType.ON_DRAG_END), false, utils.buildDelegateSelector(canvasName, EventType.ON_DRAG), currentContextList));
        }

        // KeyUp Delegate
        if (!onKeyUp.isEmpty()) {
            currentContextList = processFirer(onKeyUp);
            // Key up and key down use literal event names carrying a ".jim" suffix rather than
            // typeToString.
            contexts.add(new ModelDelegate(TEMPLATE_DELEGATE, "keyup.jim", false, utils.buildDelegateSelector(canvasName, EventType.ON_KEY_UP), currentContextList));
        }

        // KeyDown Delegate
        if (!onKeyDown.isEmpty()) {
            currentContextList = processFirer(onKeyDown);
            contexts.add(new ModelDelegate(TEMPLATE_DELEGATE, "keydown.jim", false, utils.buildDelegateSelector(canvasName, EventType.ON_KEY_DOWN), currentContextList));
        }

        // PageLoad Delegate
        if (!onLoad.isEmpty()) {
            currentContextList = processFirer(onLoad);
            contexts.add(new ModelDelegate(TEMPLATE_DELEGATE, ControllerUtils.typeToString(EventType.ON_PAGE_LOAD), false, utils.buildDelegateSelector(canvasName, EventType.ON_PAGE_LOAD), currentContextList));
        }

        // PageUnload Delegate
        if (!onUnload.isEmpty()) {
            currentContextList = processFirer(onUnload);
            contexts.add(new ModelDelegate(TEMPLATE_DELEGATE, ControllerUtils.typeToString(EventType.ON_PAGE_UNLOAD), false, utils.buildDelegateSelector(canvasName, EventType.ON_PAGE_UNLOAD), currentContextList));

        }

        // Change Delegate
        if (!onChange.isEmpty()) {
            currentContextList = processFirer(onChange);
            contexts.add(new ModelDelegate(TEMPLATE_DELEGATE, ControllerUtils.typeToString(EventType.ON_CHANGE), false, utils.buildDelegateSelector(canvasName, EventType.ON_CHANGE), currentContextList));
        }

        // FocusIn Delegate
        if (!onFocusIn.isEmpty()) {
            currentContextList = processFirer(onFocusIn);
            contexts.add(new ModelDelegate(TEMPLATE_DELEGATE, ControllerUtils.typeToString(EventType.ON_FOCUS_IN), false, utils.buildDelegateSelector(canvasName, EventType.ON_FOCUS_IN), currentContextList));
        }

        // FocusOut Delegate
        if (!onFocusOut.isEmpty()) {
            currentContextList = processFirer(onFocusOut);
            contexts.add(new ModelDelegate(TEMPLATE_DELEGATE, ControllerUtils.typeToString(EventType.ON_FOCUS_OUT), false, utils.buildDelegateSelector(canvasName, EventType.ON_FOCUS_OUT), currentContextList));
        }

        // MouseEnter Delegate
        if (!onMouseEnter.isEmpty()) {
            currentContextList = processFirer(onMouseEnter);
            // With a suffix, the event name becomes "<mouse enter name> dragenter", so the
            // delegate handles both events. The mouse-over-enter delegate below uses the same name
            // and selector; only its firer templates differ.
            contexts.add(new ModelDelegate(TEMPLATE_DELEGATE, new StringBuilder(ControllerUtils.typeToString(EventType.ON_MOUSE_ENTER)).append(" ").append(EVENT_DRAGENTER).toString(), true, utils.buildDelegateSelector(canvasName, EventType.ON_MOUSE_ENTER), currentContextList));
        }

        // MouseLeave Delegate
        if (!onMouseLeave.isEmpty()) {
            currentContextList = processFirer(onMouseLeave);
            // With a suffix, the event name becomes "<mouse leave name> dragleave". It shares name
            // and selector with the mouse-over-leave delegate, whose firers come from the
            // synthetic leave copies.
            contexts.add(new ModelDelegate(TEMPLATE_DELEGATE, new StringBuilder(ControllerUtils.typeToString(EventType.ON_MOUSE_LEAVE)).append(" ").append(EVENT_DRAGLEAVE).toString(), true, utils.buildDelegateSelector(canvasName, EventType.ON_MOUSE_LEAVE), currentContextList));
        }

        // MouseOverEnter Delegate
        if (!onMouseOverEnter.isEmpty()) {
            currentContextList = processFirer(onMouseOverEnter);
            contexts.add(new ModelDelegate(TEMPLATE_DELEGATE, new StringBuilder(ControllerUtils.typeToString(EventType.ON_MOUSE_ENTER)).append(" ").append(EVENT_DRAGENTER).toString(), true, utils.buildDelegateSelector(canvasName, EventType.ON_MOUSE_ENTER), currentContextList));
        }

        // MouseOverLeave Delegate
        if (!onMouseOverLeave.isEmpty()) {
            currentContextList = processFirer(onMouseOverLeave);
            contexts.add(new ModelDelegate(TEMPLATE_DELEGATE, new StringBuilder(ControllerUtils.typeToString(EventType.ON_MOUSE_LEAVE)).append(" ").append(EVENT_DRAGLEAVE).toString(), true, utils.buildDelegateSelector(canvasName, EventType.ON_MOUSE_LEAVE), currentContextList));
        }

        // SwipeUp Delegate
        if (!onSwipeUp.isEmpty()) {
            currentContextList = processFirer(onSwipeUp);
            contexts.add(new ModelDelegate(TEMPLATE_DELEGATE, ControllerUtils.typeToString(EventType.ON_SWIPE_UP), false, utils.buildDelegateSelector(canvasName, EventType.ON_SWIPE_UP), currentContextList));
        }
        // SwipeDown Delegate
        if (!onSwipeDown.isEmpty()) {
            currentContextList = processFirer(onSwipeDown);
            contexts.add(new ModelDelegate(TEMPLATE_DELEGATE, ControllerUtils.typeToString(EventType.ON_SWIPE_DOWN), false, utils.buildDelegateSelector(canvasName, EventType.ON_SWIPE_DOWN), currentContextList));
        }
        // SwipeLeftUp Delegate
        if (!onSwipeLeftUp.isEmpty()) {
            currentContextList = processFirer(onSwipeLeftUp);
            contexts.add(new ModelDelegate(TEMPLATE_DELEGATE, ControllerUtils.typeToString(EventType.ON_SWIPE_LEFTUP), false, utils.buildDelegateSelector(canvasName, EventType.ON_SWIPE_LEFTUP), currentContextList));
        }

        // SwipeLeft Delegate
        if (!onSwipeLeft.isEmpty()) {
            currentContextList = processFirer(onSwipeLeft);
            contexts.add(new ModelDelegate(TEMPLATE_DELEGATE, ControllerUtils.typeToString(EventType.ON_SWIPE_LEFT), false, utils.buildDelegateSelector(canvasName, EventType.ON_SWIPE_LEFT), currentContextList));
        }

        // SwipeLeftDown Delegate
        if (!onSwipeLeftDown.isEmpty()) {
            currentContextList = processFirer(onSwipeLeftDown);
            contexts.add(new ModelDelegate(TEMPLATE_DELEGATE, ControllerUtils.typeToString(EventType.ON_SWIPE_LEFTDOWN), false, utils.buildDelegateSelector(canvasName, EventType.ON_SWIPE_LEFTDOWN), currentContextList));
        }

        // SwipeRightUp Delegate
        if (!onSwipeRightUp.isEmpty()) {
            currentContextList = processFirer(onSwipeRightUp);
            contexts.add(new ModelDelegate(TEMPLATE_DELEGATE, ControllerUtils.typeToString(EventType.ON_SWIPE_RIGHTUP), false, utils.buildDelegateSelector(canvasName, EventType.ON_SWIPE_RIGHTUP), currentContextList));
        }

        // SwipeRight Delegate
        if (!onSwipeRight.isEmpty()) {
            currentContextList = processFirer(onSwipeRight);
            contexts.add(new ModelDelegate(TEMPLATE_DELEGATE, ControllerUtils.typeToString(EventType.ON_SWIPE_RIGHT), false, utils.buildDelegateSelector(canvasName, EventType.ON_SWIPE_RIGHT), currentContextList));
        }

        // ON_SWIPE_RIGHTDOWN Delegate
        if (!onSwipeRightDown.isEmpty()) {
            currentContextList = processFirer(onSwipeRightDown);
            contexts.add(new ModelDelegate(TEMPLATE_DELEGATE, ControllerUtils.typeToString(EventType.ON_SWIPE_RIGHTDOWN), false, utils.buildDelegateSelector(canvasName,
                                                                                                                                                             EventType.ON_SWIPE_RIGHTDOWN), currentContextList));
        }

        // ON_PINCH_OPEN Delegate
        if (!onPinchOpen.isEmpty()) {
            currentContextList = processFirer(onPinchOpen);
            contexts.add(new ModelDelegate(TEMPLATE_DELEGATE, ControllerUtils.typeToString(EventType.ON_PINCH_OPEN), false, utils.buildDelegateSelector(canvasName,
                                                                                                                                                        EventType.ON_PINCH_OPEN), currentContextList));
        }

        // ON_PINCH_CLOSE Delegate
        if (!onPinchClose.isEmpty()) {
            currentContextList = processFirer(onPinchClose);
            contexts.add(new ModelDelegate(TEMPLATE_DELEGATE, ControllerUtils.typeToString(EventType.ON_PINCH_CLOSE), false, utils.buildDelegateSelector(canvasName,
                                                                                                                                                         EventType.ON_PINCH_CLOSE), currentContextList));
        }

        // ON_ROTATE_LEFT Delegate
        if (!onRotateLeft.isEmpty()) {
            currentContextList = processFirer(onRotateLeft);
            contexts.add(new ModelDelegate(TEMPLATE_DELEGATE, ControllerUtils.typeToString(EventType.ON_ROTATE_LEFT), false, utils.buildDelegateSelector(canvasName, EventType.ON_ROTATE_LEFT), currentContextList));
        }

        // ON_ROTATE_RIGHT Delegate
        if (!onRotateRight.isEmpty()) {
            currentContextList = processFirer(onRotateRight);
            contexts.add(new ModelDelegate(TEMPLATE_DELEGATE, ControllerUtils.typeToString(EventType.ON_ROTATE_RIGHT), false, utils.buildDelegateSelector(canvasName, EventType.ON_ROTATE_RIGHT), currentContextList));
        }

        // ON_TAPHOLD Delegate
        if (!onTapHold.isEmpty()) {
            currentContextList = processFirer(onTapHold);
            contexts.add(new ModelDelegate(TEMPLATE_DELEGATE, ControllerUtils.typeToString(EventType.ON_TAPHOLD), false, utils.buildDelegateSelector(canvasName, EventType.ON_TAPHOLD), currentContextList));
        }

        // ON_ORIENTATION_PORTRAIT Delegate
        if (!onOrientationPortrait.isEmpty()) {
            currentContextList = processFirer(onOrientationPortrait);
            contexts.add(new ModelDelegate(TEMPLATE_DELEGATE, ControllerUtils.typeToString(EventType.ON_ORIENTATION_PORTRAIT), false, utils.buildDelegateSelector(canvasName,
                                                                                                                                                                   EventType.ON_ORIENTATION_PORTRAIT), currentContextList));
        }

        // ON_ORIENTATION_LANDSCAPE Delegate
        if (!onOrientationLandscape.isEmpty()) {
            currentContextList = processFirer(onOrientationLandscape);
            contexts.add(new ModelDelegate(TEMPLATE_DELEGATE, ControllerUtils.typeToString(EventType.ON_ORIENTATION_LANDSCAPE), false, utils.buildDelegateSelector(canvasName,
                                                                                                                                                                      EventType.ON_ORIENTATION_LANDSCAPE), currentContextList));
        }

        // ON_WINDOW_RESIZE Delegate
        if (!onWindowResize.isEmpty()) {
            currentContextList = processFirer(onWindowResize);
            contexts.add(new ModelDelegate(TEMPLATE_DELEGATE, ControllerUtils.typeToString(EventType.ON_WINDOW_RESIZE), false, utils.buildDelegateSelector(canvasName,
                                                                                                                                                          EventType.ON_WINDOW_RESIZE), currentContextList));
        }

        // ON_WINDOW_SCROLL Delegate
        if (!onWindowScroll.isEmpty()) {
            currentContextList = processFirer(onWindowScroll);
            contexts.add(new ModelDelegate(TEMPLATE_DELEGATE, ControllerUtils.typeToString(EventType.ON_WINDOW_SCROLL), false, utils.buildDelegateSelector(canvasName,
                                                                                                                                                          EventType.ON_WINDOW_SCROLL), currentContextList));
        }

        // ON_VARIABLE_CHANGE Delegate
        if (!onVariableChange.isEmpty()) {
            currentContextList = processFirer(onVariableChange);
            // Variable-change delegates get ".jim" appended to the typeToString name; no other
            // typeToString-based delegate is suffixed.
            contexts.add(new ModelDelegate(TEMPLATE_DELEGATE, new StringBuilder(ControllerUtils.typeToString(EventType.ON_VARIABLE_CHANGE)).append(".jim").toString(),
                                           false, utils.buildDelegateSelector(canvasName, EventType.ON_VARIABLE_CHANGE), currentContextList));

        }

        // ON_DATA_CHANGE Delegate
        if (!onDataChange.isEmpty()) {
            currentContextList = processFirer(onDataChange);
            contexts.add(new ModelDelegate(TEMPLATE_DELEGATE, ControllerUtils.typeToString(EventType.ON_DATA_CHANGE), false, utils.buildDelegateSelector(canvasName,
                                                                                                                                                          EventType.ON_DATA_CHANGE), currentContextList));

        }
        // ON_PANEL_ACTIVE Delegate
        if (!onPanelChange.isEmpty()) {
            currentContextList = processFirer(onPanelChange);
            contexts.add(new ModelDelegate(TEMPLATE_DELEGATE, ControllerUtils.typeToString(EventType.ON_PANEL_ACTIVE), false, utils.buildDelegateSelector(canvasName,
                                                                                                                                                          EventType.ON_PANEL_ACTIVE), currentContextList));
        }

        // Empty when every bucket is empty, for example when all events are desktop-only and the
        // device is mobile; the Event template still gets rendered with that empty list.
        return contexts;
    }

    /**
     * Process Firer
     *
     * @param events Events
     * @return Firer Model
     */
    private List<ModelFirer> processFirer(final List<IEvent> events) {
        // Builds one ModelFirer per event, in bucket order. The selector comes from the firer
        // component, the cases from processCases, and the template is chosen by event type; types
        // not listed use the generic Firer template.
        final List<ModelFirer> contexts = new ArrayList<>();
        ICanvasComponent firer;
        String selector;
        List<ModelCase> cases;

        for (IEvent event : events) {

            // Process Firer
            firer = event.getApiFirer();
            selector = utils.getEventElementName(firer);

            // Event Cases
            cases = processCases(event);

            switch (event.getApiEventType()) {
                case ON_TOGGLE:
                    contexts.add(new ModelFirer(TEMPLATE_FIRER_TOGGLE, selector, cases));
                    break;
                // Key down and key up share FirerKey, so the key condition fields set in
                // processCondition are rendered the same way for both.
                case ON_KEY_DOWN:
                    contexts.add(new ModelFirer(TEMPLATE_FIRER_KEY, selector, cases));
                    break;
                case ON_KEY_UP:
                    contexts.add(new ModelFirer(TEMPLATE_FIRER_KEY, selector, cases));
                    break;
                case ON_MOUSE_OVER:
                    // The marked copy created in processDelegates gets FirerMouseOverLeave with
                    // null cases, while the unmarked original keeps its cases under
                    // FirerMouseOverEnter. The cases computed above are discarded for the copy.
                    // The cast to Event again requires the concrete Event class.
                    final Object isMouseOverLeave = ((Event) event).getData(IS_MOUSEOVER_LEAVE);
                    if (isMouseOverLeave != null && (Boolean) isMouseOverLeave) {
                        contexts.add(new ModelFirer(TEMPLATE_FIRER_MOUSEOVERLEAVE, selector, null));
                    } else {
                        contexts.add(new ModelFirer(TEMPLATE_FIRER_MOUSEOVERENTER, selector, cases));
                    }
                    break;
                case ON_MOUSE_LEAVE:
                    contexts.add(new ModelFirer(TEMPLATE_FIRER_MOUSELEAVE, selector, cases));
                    break;
                case ON_DATA_CHANGE:
                    contexts.add(new ModelFirer(TEMPLATE_FIRER_DATA_CHANGE, selector, cases));
                    break;
                default:
                    contexts.add(new ModelFirer(TEMPLATE_FIRER, selector, cases));
            }
        }

        return contexts;
    }

    /**
     * Process Event Cases
     *
     * @param event Event
     * @return Cases Model
     */
    private List<ModelCase> processCases(final IEvent event) {
        // One ModelCase per case, in model order, each carrying the name of its execution type and
        // its delay alongside its translated blocks.
        final List<ModelCase> contexts = new ArrayList<>();
        ModelCase modelCase;
        for (ICase eventCase : event.getApiCases()) {
            modelCase = new ModelCase(TEMPLATE_CASE, processBlocks(eventCase));
            modelCase.exectype = eventCase.getApiCaseExecutionType().getName();
            modelCase.delay = eventCase.getApiExecutionDelay();
            contexts.add(modelCase);
        }

        return contexts;
    }

    /**
     * Process Event Case Blocks
     *
     * @param eventCase Event Case
     * @return Blocks Model
     */
    private List<ModelBlock> processBlocks(final ICase eventCase) {
        // Each block becomes one ModelBlock that pairs its condition with its filtered actions;
        // the condition is processed before the actions.
        final List<ModelBlock> contexts = new ArrayList<>();

        for (IBlock block : eventCase.getApiBlocks()) {
            // Add to the list of blocks
            contexts.add(new ModelBlock(TEMPLATE_BLOCK, processCondition(block), processActions(block)));
        }

        return contexts;
    }

    /**
     * Process Event Case Conditions
     *
     * @param block Event Block
     * @return Condition Model
     */
    private ModelCondition processCondition(final IBlock block) {
        // The block's condition is dereferenced directly, so every block must have a non-null
        // condition. Drop target, key code, expression and variable target are read up front and
        // applied independently below.
        final ModelCondition context = new ModelCondition(TEMPLATE_CONDITION);
        final ICondition condition = block.getApiCondition();
        final ICanvasComponent dropTarget = condition.getApiDropTarget();
        final Integer keyCode = condition.getApiKeyCode();
        final IExpression expression = condition.getApiExpression();
        final IVariable variable = condition.getApiVariableTarget();

        // A drop target takes precedence: when it is set, the key code and modifier flags are left
        // unset even if the condition also holds a key.
        if (dropTarget != null) {
            context.dropTarget = utils.getEventElementName(dropTarget);
        } else if (keyCode != null && !keyCode.equals(ICondition.API_ANYKEY)) {
            context.whichKey = keyCode;
            context.hasCtrl = condition.hasApiControlKey();
            context.hasShift = condition.hasApiShiftKey();
            context.hasAlt = condition.hasApiAltKey();
        }

        if (expression != null) {
            context.expression = processExpression(expression);
        }

        if (variable != null) {
            context.variableTarget = utils.getEventElementName(variable);
        }

        return context;
    }

    /**
     * Process Block Actions
     *
     * @param block Block
     * @return Actions Model
     */
    private List<ModelExpression> processActions(final IBlock block) {
        // Translates the block's actions in order, skipping any internal navigation whose screen
        // is not among the generable canvases. This is the same filter processItemLinks uses, so
        // such actions disappear from the script as well as from the links file.
        final List<ModelExpression> contexts = new ArrayList<>();
        TypeAdaptor.ActionType type;
        IInternalNavigation navigation;

        for (IAction action : block.getApiActions()) {
            type = TypeAdaptor.getActionType(action);

                        // Action Type
                        if (type.equals(TypeAdaptor.ActionType.INTERNALNAVIGATION)) {
                            navigation = (IInternalNavigation) action;
                            if (!getGenerableCanvases().contains(navigation.getApiScreen())) {
                                continue;
                            }
                        }

            contexts.add(processAction(action));
        }

        return contexts;
    }

    /**
     * Process Action
     *
     * @param action Action
     * @return Action Model
     */
    private ModelExpression processAction(final IAction action) {
        // Every action model carries up to four entries: function name, parameter, execution type
        // and delay. A null parameter, for example with FEMPTY, is left out.
        final ModelExpressionObject context = new ModelExpressionObject();
        // The function name is chosen from the action by the utils helper. The parameter comes
        // from processActionParameter and may be null, an object or an array depending on the
        // action type.
        context.add(ModelExpressionObject.Attribute.ACTION, utils.getFunctionName(action));
        context.add(ModelExpressionObject.Attribute.PARAMETER, processActionParameter(action));
        context.add(ModelExpressionObject.Attribute.EXECTYPE, action.getApiActionExecutionType().getName());
        context.add(ModelExpressionObject.Attribute.DELAY, action.getApiExecutionDelay());

        return context;
    }

    /**
     * Process Action Parameter
     *
     * @param action Action
     */
    private ModelExpression processActionParameter(final IAction action) {
        final ModelExpression context;
        ModelExpressionObject parameter;
        IInternalNavigation navigation;
        IExternalNavigation eNavigation;
        IBackwardNavigation bNavigation;
        IScenarioNavigation sNavigation;
        IPause pause;
        List<ITarget> targetList;
        ICanvasComponent parentComponent;
        String parentName;
        IExpression topValue;
        IExpression leftValue;
        IExpression widthValue;
        IExpression heightValue;
        IExpression newValue;
        IExpression angleValue;
        IStyle style;
        List<ITarget> styleTargetList;

        // Chooses the parameter shape from the adapted action type. Most types produce a
        // ModelExpressionObject. CHANGESTYLE produces an array of style rules, RECORDACTION
        // whatever its function yields, and unknown types an empty object.
        final TypeAdaptor.ActionType type = TypeAdaptor.getActionType(action);

        switch (type) {

            case RECORDACTION:
                // Record actions reuse the function parameter logic, so the result can be null,
                // for example for FEMPTY.
                context = processFunctionParameter(((IRecordAction) action).getApiFunction());
                break;

            case PAGINATION:
                parameter = new ModelExpressionObject();
                final ModelExpressionArray paginationTargets = new ModelExpressionArray();
                // One target per FPaginationData function, in order; other function kinds add
                // nothing. When the data view is null, the instanceof test fails and an empty
                // object is added in its place, so the array length still equals the number of
                // pagination functions.
                for (IFunction paginationFunction : ((IPagination) action).getApiFunctions()) {
                    if (paginationFunction instanceof FPaginationData) {
                        final IDataView view = ((FPaginationData) paginationFunction).getDataView();
                        paginationTargets.add((view instanceof IDataView) ? utils.getEventElementName(view) : new ModelExpressionObject());
                    }
                }
                parameter.add(ModelExpressionObject.Attribute.TARGET, paginationTargets);
                /* Finish PAGINATION case */
                context = parameter;
                break;

            case INTERNALNAVIGATION:
                parameter = new ModelExpressionObject();
                // Any exception in this block, for example when the screen URL cannot be built, is
                // logged and the partially filled parameter is still returned. If the failure
                // happens in the first add, the object is empty.
                try {
                    navigation = (IInternalNavigation) action;
                    parameter.add(ModelExpressionObject.Attribute.TARGET, Paths.getCanvasURL(navigation.getApiScreen()));
                    utils.addTransition(parameter, navigation.getApiTransition());

                    // Popup settings take precedence over opening in a new tab; TAB is added only
                    // when it is true, so false is never written.
                    if (navigation.isApiPopup()) {
                        parameter.add(ModelExpressionObject.Attribute.POPUP, processActionSubParameter(action));
                    } else if (navigation.isApiNewTab()) {
                        parameter.add(ModelExpressionObject.Attribute.TAB, navigation.isApiNewTab());
                    }
                } catch (Exception e) {
                    Generator.LOG.error("no target found", e);
                }
                /* Finish INTERNALNAVIGATION case */
                context = parameter;
                break;

            case EXTERNALNAVIGATION:
                eNavigation = (IExternalNavigation) action;
                parameter = new ModelExpressionObject();
                parameter.add(ModelExpressionObject.Attribute.ISEXTERNAL, true);

                final StringBuilder url = new StringBuilder(eNavigation.getApiURL().replaceAll("\"", "'"));
                if (!Pattern.compile(EXTERNAL_PROTOCOL).matcher(url).find()) {
                    url.insert(0, "http://");
                }
                parameter.add(ModelExpressionObject.Attribute.TARGET, url.toString());
                if (eNavigation.isApiPopup()) {
                    parameter.add(ModelExpressionObject.Attribute.POPUP, processActionSubParameter(action));
                } else if (eNavigation.isApiNewTab()) {
                    parameter.add(ModelExpressionObject.Attribute.TAB, eNavigation.isApiNewTab());
                }
                /* Finish EXTERNALNAVIGATION case */
                context = parameter;
                break;

            // Backward navigation has no target; only the ISBACKWARD marker, an optional
            // transition and the popup or tab option are added.
            case BACKWARDNAVIGATION:
                bNavigation = (IBackwardNavigation) action;
                parameter = new ModelExpressionObject();
                parameter.add(ModelExpressionObject.Attribute.ISBACKWARD, true);
                utils.addTransition(parameter, bNavigation.getApiTransition());
                if (bNavigation.isApiPopup()) {
                    parameter.add(ModelExpressionObject.Attribute.POPUP, processActionSubParameter(action));
                } else if (bNavigation.isApiNewTab()) {
                    parameter.add(ModelExpressionObject.Attribute.TAB, bNavigation.isApiNewTab());
                }
                /* Finish BACKWARDNAVIGATION case */
                context = parameter;
                break;

            // Scenario navigation adds no popup settings here, only the scenario URL and the
            // new-tab flag when it is set.
            case SCENARIONAVIGATION:
                sNavigation = (IScenarioNavigation) action;
                parameter = new ModelExpressionObject();
                parameter.add(ModelExpressionObject.Attribute.ISSCENARIO, true);
                parameter.add(ModelExpressionObject.Attribute.TARGET, Paths.getScenarioURL(sNavigation.getApiScenario()));
                if (sNavigation.isApiNewTab()) {
                    parameter.add(ModelExpressionObject.Attribute.TAB, sNavigation.isApiNewTab());
                }
                /* Finish SCENARIONAVIGATION case */
                context = parameter;
                break;

            case PAUSE:
                pause = (IPause) action;
                parameter = new ModelExpressionObject();
                parameter.add(ModelExpressionObject.Attribute.PAUSE, pause.getApiDelay());
                /* Finish PAUSE case */
                context = parameter;
                break;

                        case DISPLAY:
                        case SETACTIVEPANEL:
                        case MOVE:
                        case RESIZE:
                        case INSERTINTO:
                        case SETSELECTION:
                        case SETVALUE:
                        case SETFOCUS:
                        case SCROLLTO:
                        case ROTATE:
                        case ENABLEINPUT:
                // Every targeted action first gets a TARGET array with the element names of all
                // targets. The inner switch then adds type-specific fields. SETFOCUS and
                // ENABLEINPUT reach its default branch and keep only TARGET.
                targetList = ((ITargetedAction) action).getApiTargets();
                parameter = new ModelExpressionObject();
                parameter.add(ModelExpressionObject.Attribute.TARGET, processTargetsSubParameter(targetList));

                switch (type) {
                    /* DISPLAY case */
                    case DISPLAY:
                        // The effect comes from processActionSubParameter and is null when the
                        // action has no effect.
                        parameter.add(ModelExpressionObject.Attribute.EFFECT, processActionSubParameter(action));
                        /* Finish DISPLAY case */
                        break;
                    /* SETACTIVEPANEL case */
                    case SETACTIVEPANEL:
                        final ISetActivePanel setActivePanel = (ISetActivePanel) action;
                        utils.addTransition(parameter, setActivePanel.getApiTransition());
                        /* Finish SETACTIVEPANEL case */
                        break;
                    /* MOVE case */
                    case MOVE:
                        final IMove moveAction = (IMove) action;
                        // Each axis always records its move type. VALUE is translated only when
                        // the type is not NO_MOVE, so an unmoved axis never has its expression
                        // processed. Containment is read from the move options map without any
                        // checks.
                        final Map<IMove.ApiMoveOption, Object> moveOptions = moveAction.getApiMoveOptions();

                        topValue = moveAction.getApiTop();
                        final ModelExpressionObject topContext = new ModelExpressionObject();
                        topContext.add(ModelExpressionObject.Attribute.TYPE, ControllerUtils.typeToString(moveAction.getApiTopMoveType()));
                        if (moveAction.getApiTopMoveType() != IMove.ApiMoveType.NO_MOVE) {
                            topContext.add(ModelExpressionObject.Attribute.VALUE, processExpression(topValue));
                        }
                        parameter.add(ModelExpressionObject.Attribute.TOP, topContext);

                        leftValue = moveAction.getApiLeft();
                        final ModelExpressionObject leftContext = new ModelExpressionObject();
                        leftContext.add(ModelExpressionObject.Attribute.TYPE, ControllerUtils.typeToString(moveAction.getApiLeftMoveType()));
                        if (moveAction.getApiLeftMoveType() != IMove.ApiMoveType.NO_MOVE) {
                            leftContext.add(ModelExpressionObject.Attribute.VALUE, processExpression(leftValue));
                        }
                        parameter.add(ModelExpressionObject.Attribute.LEFT, leftContext);

                        parameter.add(ModelExpressionObject.Attribute.CONTAINMENT, moveOptions.get(IMove.ApiMoveOption.CONTAINMENT));

                        parameter.add(ModelExpressionObject.Attribute.EFFECT, processActionSubParameter(action));
                        /* Finish MOVE case */
                        break;

                    case RESIZE:
                        widthValue = ((IResize) action).getApiWidth();
                        final ModelExpressionObject widthContext = new ModelExpressionObject();
                        widthContext.add(ModelExpressionObject.Attribute.TYPE, ControllerUtils.typeToString(((IResize) action).getApiWidthResizeType()));
                        if (((IResize) action).getApiWidthResizeType() != IResize.ApiResizeType.NO_RESIZE) {
                            widthContext.add(ModelExpressionObject.Attribute.VALUE, processExpression(widthValue));
                        }
                        parameter.add(ModelExpressionObject.Attribute.WIDTH, widthContext);

                        // Scans the targets for any ILine. One line anywhere in the list, for
                        // example targets [box, line], is enough to leave HEIGHT out for every
                        // target of the action.
                        Boolean hasLine = false;
                        for (ITarget target : targetList) {
                            if (target instanceof ILine) {
                                hasLine = true;
                                break;
                            }
                        }

                        if (!hasLine) {
                            heightValue = ((IResize) action).getApiHeight();

                            ModelExpressionObject heightContext = new ModelExpressionObject();
                            heightContext.add(ModelExpressionObject.Attribute.TYPE, ControllerUtils.typeToString(((IResize) action).getApiHeightResizeType()));
                            if (((IResize) action).getApiHeightResizeType() != IResize.ApiResizeType.NO_RESIZE) {
                                heightContext.add(ModelExpressionObject.Attribute.VALUE, processExpression(heightValue));
                            }
                            parameter.add(ModelExpressionObject.Attribute.HEIGHT, heightContext);
                        }

                        parameter.add(ModelExpressionObject.Attribute.EFFECT, processActionSubParameter(action));
                        break;
                    /* INSERTINTO case */
                    case INSERTINTO:
                        // Insert-into adds the element name of the container the targets are
                        // inserted into.
                        parentComponent = ((IInsertInto) action).getApiTargetContainer();
                        parentName = utils.getEventElementName(parentComponent);
                        parameter.add(ModelExpressionObject.Attribute.PARENT, parentName);
                        /* Finish INSERTINTO case */
                        break;
                    /* SETSELECTION case */
                    case SETSELECTION:
                        parameter.add(ModelExpressionObject.Attribute.VALUE, processExpression(((ISetSelection) action).getApiValue()));
                        /* Finish SETSELECTION case */
                        break;
                    /* SETVALUE case */
                    case SETVALUE:
                        newValue = ((ISetValue) action).getApiValue();
                        // When the first target is a variable, TARGET is replaced by VARIABLE,
                        // which still lists the names of all targets, not just the first. With
                        // targets [v1, v2], VARIABLE holds both names and TARGET is gone.
                        if (targetList.size() > 0 && targetList.get(0) instanceof IVariable) {
                            parameter.remove(ModelExpressionObject.Attribute.TARGET);
                            parameter.add(ModelExpressionObject.Attribute.VARIABLE, processTargetsSubParameter(targetList));
                        }
                        parameter.add(ModelExpressionObject.Attribute.VALUE, processExpression(newValue));
                        // Detect SVG image values that preserve their aspect ratio (first target only)
                        if (!targetList.isEmpty()) {
                            final ITarget firstTarget = targetList.get(0);
                            if (firstTarget instanceof IImage && newValue instanceof ExpressionConstantImage) {
                                if (((ExpressionConstantImage) newValue).getEVCImage() instanceof SVGImage
                                    && ((SVGImage) ((ExpressionConstantImage) newValue).getEVCImage()).isPreserveAspectRatio()) {
                                    // The flag is added as the string "true", not as a Boolean,
                                    // and only when every check above holds; otherwise ASPECTRATIO
                                    // is absent.
                                    parameter.add(ModelExpressionObject.Attribute.ASPECTRATIO, "true");
                                }
                            }
                        }
                        /* Finish SETVALUE case */
                        break;

                    case SCROLLTO:
                        // The axis is the string form of the scroll type; the effect is added as
                        // for DISPLAY and may be null.
                        parameter.add(ModelExpressionObject.Attribute.AXIS, ControllerUtils.typeToString(((IScrollTo) action).getApiScrollType()));
                        parameter.add(ModelExpressionObject.Attribute.EFFECT, processActionSubParameter(action));
                        /* Finish SCROLLTO case */
                        break;

                    case ROTATE:
                        // Unlike MOVE and RESIZE, the angle VALUE is translated whatever the
                        // rotate type is.
                        angleValue = ((IRotate) action).getApiAngle();
                        ModelExpressionObject angleContext = new ModelExpressionObject();
                        angleContext.add(ModelExpressionObject.Attribute.TYPE, ControllerUtils.typeToString(((IRotate) action).getApiRotateType()));
                        angleContext.add(ModelExpressionObject.Attribute.VALUE, processExpression(angleValue));
                        parameter.add(ModelExpressionObject.Attribute.ANGLE, angleContext);

                        parameter.add(ModelExpressionObject.Attribute.EFFECT, processActionSubParameter(action));
                        break;
                    /* default case */
                    default:
                        break;
                }
                /* Finish switch within DISPLAY SETACTIVEPANEL MOVE RESIZE INSERTINTO SETSELECTION SETVALUE SETFOCUS SCROLLTO ROTATE ENABLEINPUT case */
                context = parameter;
                break;
            case PLAYAUDIO:
                // Audio playback carries only the target list, with no effect or value.
                targetList = ((ITargetedAction) action).getApiTargets();
                parameter = new ModelExpressionObject();
                parameter.add(ModelExpressionObject.Attribute.TARGET, processTargetsSubParameter(targetList));
                /* Finish PLAYAUDIO case */
                context = parameter;
                break;
            /* CHANGESTYLE case */
            case CHANGESTYLE:
                // List of CSS rules
                styleTargetList = ((ITargetedAction) action).getApiTargets();
                // Builds an array of style rules rather than an object. For each target, three CSS
                // controllers each produce rules for the same style, and empty rules are dropped.
                // Each controller's rules are stored under its own StyleRule keys, and the order
                // per target is CssController, then CssControllerIE, then CssControllerIE8.
                style = ((IChangeStyle) action).getApiStyle();

                final ModelExpressionArray rules = new ModelExpressionArray();
                // CSS Controller
                final CssController styleController = new CssController(applicationContext);

                for (ITarget styleTarget : styleTargetList) {
                    // CSS Rules
                    final List<CssRule> cssRules = styleController.processCssRules((ICanvasComponent) styleTarget, style, false);
                    ModelExpressionStyle eventRule;
                    for (CssRule rule : cssRules) {
                        if (!rule.isEmpty()) {
                            eventRule = new ModelExpressionStyle(rule.getSelector());
                            // Rule Common Attributes
                            eventRule.add(ModelExpressionStyle.StyleRule.ATTRIBUTES, rule.getAttributes());
                            // Rule Expressions
                            eventRule.add(ModelExpressionStyle.StyleRule.EXPRESSIONS, rule.getExpressions());
                            rules.add(eventRule);
                        }
                    }

                    // CSS Controller IE
                    final CssController styleControllerIE = new CssControllerIE(applicationContext);
                    // CSS Rules
                    final List<CssRule> cssRulesIE = styleControllerIE.processCssRules((ICanvasComponent) styleTarget, style, false);
                    ModelExpressionStyle eventRuleIE;
                    for (CssRule rule : cssRulesIE) {
                        if (!rule.isEmpty()) {
                            eventRuleIE = new ModelExpressionStyle(rule.getSelector());
                            // Rule Common Attributes
                            eventRuleIE.add(ModelExpressionStyle.StyleRule.ATTRIBUTES_IE, rule.getAttributes());
                            // Rule Expressions
                            eventRuleIE.add(ModelExpressionStyle.StyleRule.EXPRESSIONS_IE, rule.getExpressions());
                            rules.add(eventRuleIE);
                        }
                    }

                    // CSS Controller IE <= 8
                    final CssController styleControllerIELTE8 = new CssControllerIE8(applicationContext);
                    // CSS Rules
                    final List<CssRule> cssRulesLTE8 = styleControllerIELTE8.processCssRules((ICanvasComponent) styleTarget, style, false);
                    ModelExpressionStyle eventRuleLTE8;
                    for (CssRule rule : cssRulesLTE8) {
                        if (!rule.isEmpty()) {
                            eventRuleLTE8 = new ModelExpressionStyle(rule.getSelector());
                            // Rule Common Attributes
                            eventRuleLTE8.add(ModelExpressionStyle.StyleRule.ATTRIBUTES_IE_LTE8, rule.getAttributes());
                            // Rule Expressions
                            eventRuleLTE8.add(ModelExpressionStyle.StyleRule.EXPRESSIONS_IE_LTE8, rule.getExpressions());
                            rules.add(eventRuleLTE8);
                        }
                    }
                }

                /* Finish CHANGESTYLE case */
                context = rules;
                break;
            /* default case */
            default:
                // Unknown action types get an empty object rather than null, so the action still
                // has a parameter entry.
                context = new ModelExpressionObject();
                break;
        }

        return context;
    }

    /**
     * Process Action Targets SubParameter
     *
     * @param targets Action Targets
     */
    private ModelExpression processTargetsSubParameter(final List<ITarget> targets) {
        // Keeps the target order; an empty target list yields an empty array, not null.
        final ModelExpressionArray context = new ModelExpressionArray();

        // Generate Action Targets
        for (ITarget target : targets) {
            context.add(utils.getEventElementName(target));
        }

        return context;
    }

    /**
     * Process Action SubParameter
     *
     * @param action Action
     */
    private ModelExpression processActionSubParameter(final IAction action) {
        // Returns the optional nested settings object used for POPUP and EFFECT: popup window
        // settings for navigation actions, or effect settings for animated actions. It returns
        // null when there is no popup or no effect, and for every other action type.
        final ModelExpressionObject context;
        final TypeAdaptor.ActionType type = TypeAdaptor.getActionType(action);
        INavigate navigation;
        IEffect effect;
        Map<IEffect.ApiEffectOption, Object> options;

        switch (type) {
            /* INTERNALNAVIGATION EXTERNALNAVIGATION BACKWARDNAVIGATION SCENARIONAVIGATION case */
            case INTERNALNAVIGATION:
            case EXTERNALNAVIGATION:
            case BACKWARDNAVIGATION:
            case SCENARIONAVIGATION:
                // Popup dimensions, position and centering are copied as given. Scroll bars and
                // resizing are written as the strings "yes" or "no", not as Booleans.
                navigation = (INavigate) action;
                if (navigation.isApiPopup()) {
                    context = new ModelExpressionObject();
                    context.add(ModelExpressionObject.Attribute.WIDTH, navigation.getApiWidth());
                    context.add(ModelExpressionObject.Attribute.HEIGHT, navigation.getApiHeight());
                    context.add(ModelExpressionObject.Attribute.ISCENTERED, navigation.isApiCentered());
                    context.add(ModelExpressionObject.Attribute.TOP, navigation.getApiTop());
                    context.add(ModelExpressionObject.Attribute.LEFT, navigation.getApiLeft());
                    context.add(ModelExpressionObject.Attribute.HASSCROLLBARS, navigation.hasApiScrollBars() ? "yes" : "no");
                    context.add(ModelExpressionObject.Attribute.ISRESIZABLE, navigation.isApiResizable() ? "yes" : "no");
                } else {
                    context = null;
                }
                /* Finish INTERNALNAVIGATION EXTERNALNAVIGATION BACKWARDNAVIGATION SCENARIONAVIGATION case */
                break;
            /* DISPLAY MOVE RESIZE SCROLLTO ROTATE case */
            case DISPLAY:
            case MOVE:
            case RESIZE:
            case SCROLLTO:
            case ROTATE:
                // A present effect supplies its normalized type plus the easing, duration and
                // direction taken from its options map. A missing effect yields null, so callers
                // add a null EFFECT.
                effect = ((IEffectAction) action).getApiEffect();
                if (effect != null) {
                    options = effect.getApiEffectOptions();
                    context = new ModelExpressionObject();
                    context.add(ModelExpressionObject.Attribute.TYPE, ControllerUtils.normalizeEffectType(effect.getApiEffectType()));
                    context.add(ModelExpressionObject.Attribute.EASING, options.get(IEffect.ApiEffectOption.EASING));
                    context.add(ModelExpressionObject.Attribute.DURATION, options.get(IEffect.ApiEffectOption.DURATION));
                    context.add(ModelExpressionObject.Attribute.DIRECTION, options.get(IEffect.ApiEffectOption.DIRECTION));
                } else {
                    context = null;
                }
                /* Finish DISPLAY MOVE RESIZE SCROLLTO ROTATE case */
                break;
            /* default case */
            default:
                context = null;
                break;
        }

        return context;
    }

    /**
     * Process Expression
     *
     * @param expression Expression
     */
    private ModelExpression processExpression(final IExpression expression) {
        // Dispatches on the expression's runtime kind. Anything that is neither a function nor an
        // operand, including null, yields null.
        final ModelExpression context;
        if (expression instanceof IFunction) {
            context = processFunction((IFunction) expression);
        } else if (expression instanceof IOperand) {
            context = processOperand((IOperand) expression);
        } else {
            context = null;
        }

        return context;
    }

    /**
     * Process Function
     *
     * @param function Function
     */
    private ModelExpression processFunction(final IFunction function) {
        // A nested function call is rendered with the same ACTION and PARAMETER keys as a
        // top-level action, which lets functions nest inside each other to any depth.
        final ModelExpressionObject context = new ModelExpressionObject();
        context.add(ModelExpressionObject.Attribute.ACTION, utils.getFunctionName(function));
        context.add(ModelExpressionObject.Attribute.PARAMETER, processFunctionParameter(function));

        return context;
    }

    /**
     * Process Function Parameter
     *
     * @param function Function
     */
    private ModelExpression processFunctionParameter(final IFunction function) {
        // Parameter shape depends on the function type. Several branches read fixed indexes: some
        // catch and log a short parameter list, while FMODIFY's first read and the FDELETE,
        // FGETVALUE, FGETSELECTEDVALUE and FCOUNTDATA reads are unguarded and throw on an empty
        // list. The context starts as null and is only replaced by a branch that completes its
        // assignment.
        ModelExpression context = null;
        ModelExpressionArray functionParameter;
        List<IExpression> parameters;
        Integer size;
        Integer index;
        ModelExpressionArray datasources;
        ModelExpressionObject parameter;
        IDataView view;
        ModelExpressionArray targets;
        IDataMaster modifyDataMaster;
        IDataMaster newDataMaster;
        ModelExpressionObject modifyFields;
        ModelExpressionObject newFields;
        Integer modifyParamIndex;
        Integer newParamIndex;

        parameters = function.getApiParameters();

        switch (function.getApiFunctionType()) {
            case FADDTO:
            case FREMOVEFROM:
                datasources = new ModelExpressionArray();

                // Reads exactly two parameters. With only one, the second get throws, the error is
                // logged, and the array keeps just the first translated parameter.
                try {
                    datasources.add(processExpression(parameters.get(0)));
                    datasources.add(processExpression(parameters.get(1)));
                } catch (Exception e) {
                    Generator.LOG.error(INVALID_PARAMETER_COUNT, e);
                }
                context = datasources;
                break;
            case FPREVIOUSPAGE:
            case FFIRSTPAGE:
            case FNEXTPAGE:
            case FLASTPAGE:
                parameter = new ModelExpressionObject();
                // These four page functions must be FPaginationData instances. The single target
                // is the data view's element name, or an empty object when the view is null.
                view = ((FPaginationData) function).getDataView();
                targets = new ModelExpressionArray();
                targets.add((view instanceof IDataView) ? utils.getEventElementName(view) : new ModelExpressionObject());
                parameter.add(ModelExpressionObject.Attribute.TARGET, targets);
                context = parameter;
                break;
            case FMODIFY:
                // Parameter 0 is the record being modified, and its translation must be a
                // ModelExpressionObject for the FIELDS add below. Field values start at parameter
                // 1 and follow the data master's field order: for fields [a, b] and parameters
                // [rec, x, y], a maps to x and b maps to y.
                context = processExpression(parameters.get(0));

                modifyDataMaster = ((FBOData) function).getBusinessObject();

                modifyFields = new ModelExpressionObject();
                modifyParamIndex = 1;
                for (IField field : modifyDataMaster.getApiFields()) {
                    try {
                        // The index is incremented inside the try, so a missing parameter is
                        // logged per field and the fields after it are logged too; no value shifts
                        // onto the wrong field.
                        modifyFields.add(ControllerUtils.getName(field), processExpression(parameters.get(modifyParamIndex++)));
                    } catch (Exception e) {
                        Generator.LOG.error(INVALID_PARAMETER_COUNT, e);
                    }
                }
                ((ModelExpressionObject) context).add(ModelExpressionObject.Attribute.FIELDS, modifyFields);

                break;
            case FNEW:
                // Unlike FMODIFY there is no record parameter, so field values start at parameter
                // 0. The result is a fresh datamaster object naming the business object and its
                // field values.
                newDataMaster = ((FBOData) function).getBusinessObject();

                final ModelExpressionObject datamaster = new ModelExpressionObject();
                datamaster.add(ModelExpressionObject.Attribute.DATATYPE, "datamaster");
                datamaster.add(ModelExpressionObject.Attribute.DATAMASTER, ControllerUtils.getName(newDataMaster));

                newFields = new ModelExpressionObject();
                newParamIndex = 0;
                for (IField field : newDataMaster.getApiFields()) {
                    try {
                        newFields.add(ControllerUtils.getName(field), processExpression(parameters.get(newParamIndex++)));
                    } catch (Exception e) {
                        Generator.LOG.error(INVALID_PARAMETER_COUNT, e);
                    }
                }
                datamaster.add(ModelExpressionObject.Attribute.FIELDS, newFields);

                context = datamaster;
                break;
            case FDELETE:
            case FGETVALUE:
            case FGETSELECTEDVALUE:
                // Only the first parameter is translated, and it is read without a guard, so an
                // empty parameter list throws out of this method.
                context = processExpression(parameters.get(0));
                break;
            case FCOUNTDATA:
                context = processExpression(parameters.get(0));
                break;
            case FAVGDATA:
            case FSELECTDISTINCT:
            case FFILTERDISTINCT:
            case FFILTER:
            case FMAXDATA:
            case FMINDATA:
            case FSELECT:
            case FSORT:
            case FSUMDATA:
                try {
                    // The first parameter must translate to a ModelExpressionObject, which then
                    // gets VALUE from the second parameter. A missing parameter or a failed cast
                    // is logged: the context stays null if the first read failed, or stays the
                    // first parameter without VALUE if the second failed.
                    context = processExpression(parameters.get(0));
                    ((ModelExpressionObject) context).add(ModelExpressionObject.Attribute.VALUE, processExpression(parameters.get(1)));
                } catch (Exception e) {
                    Generator.LOG.error(INVALID_PARAMETER_COUNT, e);
                }
                break;
            case FEMPTY:
                context = null;
                break;
            default:
                // Any other function translates every parameter in order into an array; a function
                // with no parameters yields an empty array.
                functionParameter = new ModelExpressionArray();
                size = parameters.size();

                for (index = 0; index < size; index++) {
                    functionParameter.add(processExpression(parameters.get(index)));
                }
                context = functionParameter;
        }

        return context;
    }

    /**
     * Process Operand
     *
     * @param operand Operand
     */
    private ModelExpression processOperand(final IOperand operand) {
        // Translates a leaf operand into a typed object or a raw value. Variables and fields are
        // referenced by name. Property reads on data-bound components are resolved to their data
        // master and element. Constants become literal values, runtime function calls or pattern
        // strings, and anything unrecognised yields null.
        final ModelExpression context;
        final ModelExpressionObject parameter;
        final ModelExpressionObject variable;
        final ModelExpressionObject constantFunction;
        final ModelExpressionObject datamaster;
        final ModelExpressionObject datagrid;
        final ModelExpressionObject gridcell;
        final ModelExpressionObject datarow;
        final ModelExpressionObject dataList;
        final ModelExpressionObject field;
        IConstant constant;
        IDataGrid grid;
        IDataList list;

        if (operand instanceof IVariable) {
            variable = new ModelExpressionObject();
            variable.add(ModelExpressionObject.Attribute.DATATYPE, "variable");
            variable.add(ModelExpressionObject.Attribute.ELEMENT, ControllerUtils.getName((IVariable) operand));
            context = variable;
        } else if (operand instanceof IField) {
            field = new ModelExpressionObject();
            field.add(ModelExpressionObject.Attribute.FIELD, utils.getEventElementName((IField) operand));
            context = field;
        } else if (operand instanceof IMutablePropertyOperand) {
            parameter = new ModelExpressionObject();

            ITarget target = ((IMutablePropertyOperand) operand).getApiTarget();
            // Only a VALUE property on a data master, grid, grid cell, list or row gets a
            // dedicated data object, and each of these returns early. Other targets, and any
            // non-VALUE property, fall through to the generic property object below.
            if (((IMutablePropertyOperand) operand).getApiMutablePropertyType() == MutablePropertyType.VALUE) {
                if (target instanceof IDataMaster) {
                    // if property value is datamaster, its representation must not be a single value.
                    datamaster = new ModelExpressionObject();
                    datamaster.add(ModelExpressionObject.Attribute.DATATYPE, "datamaster");
                    datamaster.add(ModelExpressionObject.Attribute.DATAMASTER, ControllerUtils.getName((IDataMaster) target));
                    context = datamaster;
                    return context;
                } else if (target instanceof IDataGrid) {
                    datagrid = new ModelExpressionObject();
                    datagrid.add(ModelExpressionObject.Attribute.DATATYPE, "datagrid");
                    datagrid.add(ModelExpressionObject.Attribute.DATAMASTER, ControllerUtils.getName(((IDataGrid) target).getApiDataMaster()));
                    datagrid.add(ModelExpressionObject.Attribute.ELEMENT, utils.getEventElementName((IDataGrid) target));
                    context = datagrid;
                    return context;
                } else if (target instanceof IDataGridCell) {
                    // A grid cell is reported as its parent grid: the data master and element name
                    // are the grid's, so the cell itself is not identified.
                    grid = ((IDataGridCell) target).getApiParent();

                    gridcell = new ModelExpressionObject();
                    gridcell.add(ModelExpressionObject.Attribute.DATATYPE, "gridcell");
                    gridcell.add(ModelExpressionObject.Attribute.DATAMASTER, ControllerUtils.getName(grid.getApiDataMaster()));
                    gridcell.add(ModelExpressionObject.Attribute.ELEMENT, utils.getEventElementName(grid));
                    context = gridcell;
                    return context;
                } else if (target instanceof IDataList) {
                    dataList = new ModelExpressionObject();
                    dataList.add(ModelExpressionObject.Attribute.DATATYPE, "datalist");
                    dataList.add(ModelExpressionObject.Attribute.DATAMASTER, ControllerUtils.getName(((IDataList) target).getApiDataMaster()));
                    dataList.add(ModelExpressionObject.Attribute.ELEMENT, utils.getEventElementName((IDataList) target));
                    context = dataList;
                    return context;
                } else if (target instanceof IDataRow) {
                    // A data row is likewise reported as its parent list, with the list's data
                    // master and element name.
                    list = ((IDataRow) target).getApiParent();
                    datarow = new ModelExpressionObject();
                    datarow.add(ModelExpressionObject.Attribute.DATATYPE, "datarow");
                    datarow.add(ModelExpressionObject.Attribute.DATAMASTER, ControllerUtils.getName(list.getApiDataMaster()));
                    datarow.add(ModelExpressionObject.Attribute.ELEMENT, utils.getEventElementName(list));
                    context = datarow;
                    return context;
                }
            }

            // Generic case: the target's element name plus the property name resolved by the utils
            // helper, marked with the datatype "property".
            parameter.add(ModelExpressionObject.Attribute.DATATYPE, "property");
            parameter.add(ModelExpressionObject.Attribute.TARGET, utils.getEventElementName(target));
            parameter.add(ModelExpressionObject.Attribute.PROPERTY, utils.getMutablePropertyName((IMutablePropertyOperand) operand));
            context = parameter;
        } else if (operand instanceof IConstant) {
            constant = (IConstant) operand;
            switch (constant.getApiConstantType()) {
                // An EMPTY constant becomes an empty object rather than null, so it still occupies
                // its parameter position.
                case EMPTY:
                    context = new ModelExpressionObject();
                    break;
                case DATE:
                case TEXT:
                    context = new ModelExpressionValue(constant.getApiValue());
                    break;
                case IMAGE:
                    // An empty image value stays empty; any other value is passed to
                    // paths.getImagePath and the resulting path is emitted.
                    context = new ModelExpressionValue(constant.getApiValue().equals("") ? "" : paths.getImagePath(constant.getApiValue()));
                    break;
                case SYSTEMDATE:
                case SYSTEMTIME:
                case RANDOM:
                case WINDOW_WIDTH:
                case WINDOW_HEIGHT:
                case WINDOW_SCROLL_X:
                case WINDOW_SCROLL_Y:
                case CURSOR_X:
                case CURSOR_Y:
                    // These constants have no fixed value at generation time, so they are emitted
                    // as a function name with no parameter.
                    constantFunction = new ModelExpressionObject();
                    constantFunction.add(ModelExpressionObject.Attribute.ACTION, utils.getFunctionName(constant));
                    context = constantFunction;
                    break;
                case IS_NUMBER:
                    // The validation constants are emitted as fixed pattern strings, each passed
                    // through unchanged as a value for the template to render.
                    context = new ModelExpressionValue("^[-+]?[0-9]*[\\.|\\,]?[0-9]+$");
                    break;
                case IS_EMAIL:
                    context = new ModelExpressionValue("[a-z0-9!#$%&'*+/=?^_`{|}~-]+(?:\\.[a-z0-9!#$%&'*+/=?^_`{|}~-]+)*@(?:[a-z0-9](?:[a-z0-9-]*[a-z0-9])?\\.)+"
                        + "[a-z0-9](?:[a-z0-9-]*[a-z0-9])?");
                    break;
                case IS_PERCENT:
                    context = new ModelExpressionValue("^\\d{0,2}(\\.\\d{1,2})?$");
                    break;
                case IS_MONEY:
                    context = new ModelExpressionValue("^\\$?[1-9][0-9]{0,2}(\\,[0-9]{3})*(\\.[0-9]{2})?$");
                    break;
                case IS_PHONE:
                    context = new ModelExpressionValue("^[0-9]{2,3}-? ?[0-9]{6,7}$");
                    break;
                case IS_POSTALCODE:
                    context = new ModelExpressionValue("(?:NL[- ]\\d{4} [A-Z][A-Z]|(?:[A-Z]{1,2}[- ])?\\d{2,3}(?:\\d\\d?| \\d\\d|\\d-\\d{3}))");
                    break;
                case IS_CREDITCARD:
                    context = new ModelExpressionValue("^(?:4[0-9]{12}(?:[0-9]{3})?|5[1-5][0-9]{14}|6(?:011|5[0-9][0-9])[0-9]{12}|3[47][0-9]{13}|3(?:0[0-5]|[68][0-9])[0-9]"
                        + "{11}|(?:2131|1800|35\\d{3})\\d{11})$");
                    break;
                case IS_URL:
                    context = new ModelExpressionValue(
                        "^[A-Za-z]{2,}\\:\\/\\/(\\/)?([A-Za-z0-9]+:[A-Za-z0-9]+@)?[A-Za-z0-9\\.-]{3,}(:[0-9]{2,10})?(\\/[A-Za-z0-9]+)*((\\?[A-Za-z0-9]+=[A-Za-z0-9]+)(&[A-Za-z0-9]+=[A-Za-z0-9]+)*|\\/)?" +
                        "(#[A-Za-z0-9]+)?$");
                    break;
                default:
                    // Constant types not listed here yield null.
                    context = null;
                    break;
            }
        } else {
            // Operands that are not variables, fields, mutable properties or constants yield null,
            // just as unknown expressions do in processExpression.
            context = null;
        }

        return context;
    }

}
