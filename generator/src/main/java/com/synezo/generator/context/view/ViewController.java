/*
 * Builds StringTemplate models from a prototype's canvases and writes them as HTML: one index
 * page, then one page for each generable canvas. generate() drives the run: it clears the caches,
 * renders the index from processIndex, reads the project's SVG images into the svgs map, and
 * renders each canvas from processCanvas. processCanvas builds a ModelCanvas whose component tree
 * comes from processComponents, which dispatches on each child's component type to fill a
 * ModelComponent and name its template; processSubComponent adds header rows, options and menu
 * nodes. canvasCache lets screens, their templates and master instances share one model per
 * canvas, and cellCache, which a table saves and restores around its contents, marks cells already
 * emitted. The svgs map must be built before any canvas is processed, because the image case reads
 * it.
 */
package com.synezo.generator.context.view;

import com.synezo.evc.model.EVCPoint;
import com.synezo.evc.model.actions.GroupContainer;
import com.synezo.evc.model.actions.ItemContainer;
import com.synezo.evc.model.actions.ItemGroup;
import com.synezo.evc.model.actions.RadioButtonDataView;
import com.synezo.evc.model.actions.SVGImage;
import com.synezo.evc.model.actions.WidgetCanvas;
import com.synezo.evc.model.customComponents.CustomComponentItem;
import com.synezo.evc.model.files.EVCFileHandler;
import com.synezo.evc.model.items.BrowserItem;
import com.synezo.evc.model.items.FlashItem;
import com.synezo.evc.model.items.WebsiteItem;
import com.synezo.evc.model.projects.EVCProjectModel;
import com.synezo.generator.application.ApplicationContext;
import com.synezo.generator.context.ContextController;
import com.synezo.generator.context.ControllerUtils;
import com.synezo.generator.context.css.CssControllerUtils;
import com.synezo.generator.engine.Generator;
import com.synezo.generator.engine.GeneratorException;
import com.synezo.generator.engine.Paths;
import com.synezo.generator.engine.attributerenderer.StringRenderer;
import com.synezo.generator.engine.modeladaptor.TypeAdaptor;
import com.synezo.generator.engine.output.HtmlStrategy;
import com.synezo.generator.engine.output.OutputStrategy;
import com.synezo.prototyper.api.ui.IStyle;
import com.synezo.prototyper.api.ui.StyleProperty;
import com.synezo.prototyper.api.ui.canvas.ICanvas;
import com.synezo.prototyper.api.ui.canvas.IMaster;
import com.synezo.prototyper.api.ui.canvas.IScreen;
import com.synezo.prototyper.api.ui.component.ICanvasComponent;
import com.synezo.prototyper.api.ui.component.ICell;
import com.synezo.prototyper.api.ui.component.ICellContainer;
import com.synezo.prototyper.api.ui.component.IDataCell;
import com.synezo.prototyper.api.ui.component.IDataGrid;
import com.synezo.prototyper.api.ui.component.IDataGridCell;
import com.synezo.prototyper.api.ui.component.IDataList;
import com.synezo.prototyper.api.ui.component.IDataRow;
import com.synezo.prototyper.api.ui.component.IDataView;
import com.synezo.prototyper.api.ui.component.IEllipse;
import com.synezo.prototyper.api.ui.component.IGroupContainer;
import com.synezo.prototyper.api.ui.component.IHeaderRow;
import com.synezo.prototyper.api.ui.component.IImage;
import com.synezo.prototyper.api.ui.component.IIndex;
import com.synezo.prototyper.api.ui.component.IInput;
import com.synezo.prototyper.api.ui.component.ILayout;
import com.synezo.prototyper.api.ui.component.ILine;
import com.synezo.prototyper.api.ui.component.IMasterInstance;
import com.synezo.prototyper.api.ui.component.IMenu;
import com.synezo.prototyper.api.ui.component.IMenuNode;
import com.synezo.prototyper.api.ui.component.IPanel;
import com.synezo.prototyper.api.ui.component.IPoint;
import com.synezo.prototyper.api.ui.component.IRichText;
import com.synezo.prototyper.api.ui.component.IRootComponent;
import com.synezo.prototyper.api.ui.component.ISelect;
import com.synezo.prototyper.api.ui.component.IShape;
import com.synezo.prototyper.api.ui.component.ISummary;
import com.synezo.prototyper.api.ui.component.ITextCell;
import com.synezo.prototyper.api.ui.component.ITextComponent;
import com.synezo.prototyper.api.ui.component.ITextRange;
import com.synezo.prototyper.api.ui.component.ITreeNode;
import com.synezo.prototyper.api.ui.component.IValuedComponent;
import com.synezo.prototyper.api.ui.component.LineMarkerType;
import com.synezo.prototyper.api.ui.data.IField;
import com.synezo.prototyper.api.ui.simulation.SimulationDevice;
import com.synezo.siteXmlDef.Igu.model.AbstractModel;
import com.synezo.util.datamanage.Utils;
import com.synezo.util.file.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.stringtemplate.v4.ST;

/**
 * Generates the HTML output of the prototype: an index page and one page per generable canvas,
 * rendered through the template group.
 *
 * @see ModelIndex
 * @see ModelCanvas
 */
@SuppressWarnings("rawtypes")
public abstract class ViewController extends ContextController {

    /**
     * Constants the index of the generated HTML template
     */
    protected static final String INDEX = "index";

    /**
     * Constants used for the index of the generated HTML templates for each canvas
     */
    protected static final String CANVAS = "canvas";

    /**
     * Constants the index of the generated HTML ".stg" file
     */
    protected static final String TEMPLATE_INDEX = "Index";

    /**
     * Constants for each template name on the ".stg" file
     */
    protected static final String TEMPLATE_CANVAS = "Canvas";
    /**
     * Each TEMPLATE_ value is stored in a ModelComponent's template field by processComponents,
     * processSubComponent or the data view methods, and names the template that renders that model
     * in the template group.
     */
    private static final String TEMPLATE_BROWSERITEMHTML = "BrowserItemHtml";
    private static final String TEMPLATE_BROWSERITEMOTHER = "BrowserItemOther";
    private static final String TEMPLATE_CELL = "Cell";
    private static final String TEMPLATE_CHECKBOX = "CheckBox";
    private static final String TEMPLATE_DATACELL = "DataCell";
    private static final String TEMPLATE_DATAGRID = "DataGrid";
    private static final String TEMPLATE_GRIDCELL = "GridCell";
    private static final String TEMPLATE_GRIDCOLUMN = "GridColumn";
    private static final String TEMPLATE_DATALIST = "DataList";
    private static final String TEMPLATE_DATAINDEX = "DataIndex";
    private static final String TEMPLATE_DATASUMMARY = "DataSummary";
    private static final String TEMPLATE_DATETIME = "DateTime";
    private static final String TEMPLATE_DROPDOWN = "DropDown";
    private static final String TEMPLATE_NATIVEDROPDOWN = "NativeDropDown";
    private static final String TEMPLATE_DYNAMICPANEL = "DynamicPanel";
    private static final String TEMPLATE_FILE = "File";
    private static final String TEMPLATE_GROUP = "Group";
    private static final String TEMPLATE_HEADERROW = "HeaderRow";
    private static final String TEMPLATE_HOTSPOT = "Hotspot";
    private static final String TEMPLATE_IMAGE = "Image";
    private static final String TEMPLATE_LABEL = "Label";
    private static final String TEMPLATE_LINE = "Line";
    private static final String TEMPLATE_MASTERINSTANCE = "MasterInstance";
    private static final String TEMPLATE_MENU = "Menu";
    private static final String TEMPLATE_MENUNODE = "MenuNode";
    private static final String TEMPLATE_OPTIONBOOLEAN = "OptionBoolean";
    private static final String TEMPLATE_OPTIONSELECT = "OptionSelect";
    private static final String TEMPLATE_OPTIONDROPDOWN = "OptionDropDown";
    private static final String TEMPLATE_PANEL = "Panel";
    private static final String TEMPLATE_PASSWORD = "Password";
    private static final String TEMPLATE_INPUTNUMBER = "InputNumber";
    private static final String TEMPLATE_RADIOBUTTON = "RadioButton";
    private static final String TEMPLATE_RADIOBUTTONCHECKBOXLIST = "RadioButtonCheckBoxList";
    private static final String TEMPLATE_RECTANGLE = "Rectangle";
    private static final String TEMPLATE_RICHTEXT = "RichText";
    private static final String TEMPLATE_ROW = "Row";
    private static final String TEMPLATE_DATAROW = "DataRow";
    private static final String TEMPLATE_SELECTIONLIST = "SelectionList";
    private static final String TEMPLATE_SUBMENU = "SubMenu";
    private static final String TEMPLATE_TABLE = "Table";
    private static final String TEMPLATE_TEXT = "Text";
    private static final String TEMPLATE_TEXTAREA = "TextArea";
    private static final String TEMPLATE_TEXTCELL = "TextCell";
    private static final String TEMPLATE_TEXTRANGE = "TextRange";
    private static final String TEMPLATE_TREE = "Tree";
    private static final String TEMPLATE_TREENODE = "TreeNode";
    private static final String TEMPLATE_SHAPE = "Shape";

    /**
     * CSS class used for the icon of the menu node
     */
    private static final String ICON_MENUNODE = "menunodeicon";

    /**
     * Suffix appended to a menu node identifier to build its submenu identifier
     */
    private static final String SUBMENU_SELECTOR = "-submenu";

    /**
     * Suffix appended to a data view identifier to build its template identifier
     */
    private static final String GRIDTEMPLATE_SELECTOR = "-template";

    /**
     * Path of the transparent placeholder image
     */
    private final transient String IMG_TRANSPARENT = paths.resourcesReference + "images/" + "common/transparent.gif";
    /**
     * Utility methods used to process parts of the template
     *
     * @see ViewControllerUtils
     */
    protected final transient ViewControllerUtils utils;

    /**
     * Cache of the models already built for each canvas
     */
    protected final transient Map<ICanvas, ModelCanvas> canvasCache = new HashMap<ICanvas, ModelCanvas>();
    /**
     * Cells already processed, so that cells covered by a span are not generated twice
     */
    private final transient List<ICell> cellCache = new ArrayList<ICell>();

    /**
     * SVG images contained in the output, indexed by system file name
     */
    private transient HashMap<String, String> svgs;

    /**
     * Initializes the view context controller.
     *
     * @param applicationContext The given application context
     */
    public ViewController(ApplicationContext applicationContext) {
        // Field initializers such as the transparent image path run only after this call returns
        // and read the inherited paths field, so that field has to be set by the time the
        // superclass constructor finishes.
        super(applicationContext);
        // One ViewControllerUtils is kept per controller, and generate gives it the list of
        // generable canvases before any page is built.
        this.utils = new ViewControllerUtils(applicationContext);
        // The renderer is registered on the whole group, so every String attribute passed to any
        // template of this controller is formatted through the StringRenderer.
        group.registerRenderer(String.class, new StringRenderer());
    }

    /**
     * Returns a String indicating the URL of the resource.
     *
     * @return A String containing the URL
     */
    @Override
    protected abstract String getGroupURL();

    /**
     * Returns a ModelInclude object related to the includes that exists in the canvas
     *
     * @return A ModelInclude object related to the includes that exists in the canvas
     */
    protected abstract ModelInclude processCanvasIncludes(ICanvas canvas);

    /**
     * Returns the HTML output strategy, configured by the prettify and compress properties.
     *
     * @return The output strategy
     */
    @Override
    protected OutputStrategy getOutputStrategy() {
        // A property that is missing or not a Boolean falls back to a default: prettify is on
        // unless explicitly set to false.
        Object prettifyProperty = applicationContext.getProperties().get(ApplicationContext.PropertyType.PRETTIFY);
        Boolean prettify = prettifyProperty instanceof Boolean ? (Boolean) prettifyProperty : true;
        // Compression is off unless the COMPRESSHTML property is the Boolean true; for example,
        // the string "true" still gives false here, because only Boolean instances are read.
        Object compressHtml = applicationContext.getProperties().get(ApplicationContext.PropertyType.COMPRESSHTML);
        Boolean compress = compressHtml instanceof Boolean ? (Boolean) compressHtml : false;
        return new HtmlStrategy(prettify, compress);
    }

    /**
     * Writes the index page and one page for each generable canvas.
     *
     * @throws GeneratorException
     */
    @SuppressWarnings("unchecked")
    @Override
    public void generate() throws GeneratorException {
        // A run stopped by abortGeneration never reached the clean-up at its end.
        clearCache();
        // BUILD INDEX
        String indexFileName = paths.output + INDEX + ".html";
        // The index template receives the ModelIndex under the attribute name "index", and is
        // written to index.html directly in the output folder, before any SVG or canvas work
        // starts.
        ST index = group.getInstanceOf(TEMPLATE_INDEX);
        index.add(INDEX, processIndex());
        outputEngine.write(indexFileName, index, strategy);

        // BUILD CANVASES
        svgs = buildSVGHashMap();
        // The canvas list is handed to the utils object before the loop, so it is already in place
        // for every processCanvas call made inside the loop.
        this.utils.setCanvasList(getGenerableCanvases());
        // For each generable canvas the file name is output folder + HTML folder + canvas URL +
        // ".html". A canvas already built earlier as a master or a screen template is served from
        // canvasCache instead of being built again.
        for (ICanvas canvas : getGenerableCanvases()) {
            String fileName = paths.output + paths.folderHTML + Paths.getCanvasURL(canvas) + ".html";
            ST context = group.getInstanceOf(TEMPLATE_CANVAS);
            // The canvas template receives the ModelCanvas under the attribute name "canvas";
            // processCanvas also builds the models of its template and master canvases
            // recursively.
            context.add(CANVAS, processCanvas(canvas));
            outputEngine.write(fileName, context, strategy);
        }

        // Clearing again after the last page drops the cached models and cells, so the next call
        // to generate starts from empty caches.
        clearCache();
    }

    /**
     * Returns a ModelIndex object with the index model of the HTML generated file.
     * The index refers to the homepage of the prototype export.
     *
     * @return The ModelIndex object with the index model of the HTML generated file
     */
    protected ModelIndex processIndex() {
        // The index model only carries the notification flag, the URL of the first canvas to show
        // and, when one is configured, the application icon path.
        ModelIndex index = new ModelIndex();
        // Notifications are turned off whenever the application context reports a test run.
        index.appNotification = !applicationContext.isTest();
        ICanvas initialCanvas = applicationContext.getInitialCanvas();
        // An initial canvas set in the application context takes priority; otherwise
        // getInitialScreen chooses between the prototype's initial screen and the first generable
        // canvas.
        index.initialCanvas = Paths.getCanvasURL(initialCanvas == null ? getInitialScreen() : initialCanvas);
        // The icon path is built only when the configured icon is neither null nor empty; the path
        // itself uses the icon name, giving "./appIcon/" followed by that name.
        if (prototype.getApiSimulationSettings().getApiAppIcon() != null &&
                !prototype.getApiSimulationSettings().getApiAppIcon().equals("")) {
            index.appIconPath = new StringBuilder("./appIcon/").append(prototype.getApiSimulationSettings().getApiAppIconName()).toString();
        }
        return index;
    }

    /**
     * Returns the canvas which should be the initial canvas
     *
     * @return The prototype's initial screen if it is generable, otherwise the first generable canvas
     */
    private IScreen getInitialScreen() {
        // The prototype's initial screen is used only when it is in the generable list, so a
        // screen that is excluded from generation never becomes the start page.
        if (getGenerableCanvases().contains(prototype.getApiInitialScreen())) {
            return prototype.getApiInitialScreen();
        } else {
            // The first generable canvas is taken in list order and cast to IScreen.
            return (IScreen) getGenerableCanvases().get(0);
        }
    }

    /**
     * Builds the model of a canvas and caches it. Screens also get the model of their template.
     *
     * @param canvas The canvas to be processed
     * @return A ModelCanvas object with the canvas context
     */
    protected ModelCanvas processCanvas(ICanvas canvas) {
        // A cached model is returned as is, so a canvas reached several times in one run, as a
        // page, a screen template or a master instance source, is built once and all its users
        // share the same ModelCanvas object.
        ModelCanvas canvasModel = this.canvasCache.get(canvas);

        if (canvasModel == null) {
            canvasModel = new ModelCanvas();

            IRootComponent root = canvas.getApiRoot();

            // The page identifier and classes come from the canvas root component, while the name
            // comes from the canvas itself.
            canvasModel.identifier = ControllerUtils.getID(root);
            canvasModel.classes = this.utils.processClasses(root);
            canvasModel.name = ControllerUtils.getName(canvas);

            // The component tree is built first; its IMAGE entries read the svgs map, which
            // generate fills before the canvas loop.
            canvasModel.components = processLayout(root);
            // Data view row, cell and column templates are collected separately from the component
            // tree, from every data view found under the root.
            canvasModel.dataViewTemplates = processDataViewTemplates(root);
            canvasModel.include = processCanvasIncludes(canvas);
            // Only two alignments reach the template: CENTER gives "center" and every other
            // alignment gives "left".
            canvasModel.alignment = (canvas.getApiCanvasAlignment() == ICanvas.ApiCanvasAlignmentType.CENTER ? "center" : "left");
            canvasModel.isMaster = (canvas instanceof IMaster);
            if (canvas instanceof IScreen) {
                // A screen also carries the full model of its template canvas, built through this
                // same method and therefore taken from or added to the cache.
                canvasModel.templateCanvas = processCanvas(((IScreen) canvas).getApiTemplate());
            }
            // Width and height are passed to the template as strings of the canvas size values.
            canvasModel.width = String.valueOf(canvas.getApiCanvasWidth());
            canvasModel.height = String.valueOf(canvas.getApiCanvasHeight());
            canvasModel.deviceName = canvas.getApiDevice().getName();
            // Any device other than SimulationDevice.WEB is reported as "mobile"; only WEB gives
            // "desktop".
            canvasModel.deviceType = !canvas.getApiDevice().equals(SimulationDevice.WEB) ? "mobile" : "desktop";

            // The model enters the cache only after it is complete, including its template canvas.
            this.canvasCache.put(canvas, canvasModel);
        }

        return canvasModel;
    }

    /**
     * Wraps the component's own layout in a ModelLayout and fills it with the models of the
     * component's children, so a panel, cell or grid cell carries both its layout settings and its
     * contents.
     */
    private ModelLayout processLayout(ICanvasComponent component) {
        ModelLayout context;
        context = new ModelLayout(component.getApiLayout());

        context.components = processComponents(component);
        return context;
    }


    /**
     * Copies the SVG images of the project to the output and returns their contents, indexed by system file name
     */
    private HashMap<String, String> buildSVGHashMap() {
        // Keys are SVG system file names and values are the SVG texts; the IMAGE case looks images
        // up by the last path segment of their image path.
        HashMap<String, String> svgTexts = new HashMap<String, String>();
        try {
            // Only the UI resources of the project are scanned; the cast means the prototype is
            // expected to be an EVCProjectModel.
            List<EVCFileHandler<?>> resources = ((EVCProjectModel) prototype).getResources(Arrays.asList(EVCProjectModel.ResourceFilter.UI));
            // When the initial canvas is a widget canvas, its own resources are added to the list,
            // so its SVGs are also copied and indexed.
            if (applicationContext.getInitialCanvas() instanceof WidgetCanvas) {
                resources.addAll(((WidgetCanvas) applicationContext.getInitialCanvas()).getResources(true));
            }
            for (EVCFileHandler<?> file : resources) {
                if (file instanceof SVGImage) {
                    // The SVG is copied into the output folder of its resource and its text is
                    // read, only if the source file exists.
                    File svgFile = new File(((SVGImage) file).getSVGPath());
                    if (svgFile.exists()) {
                        // The copy goes to the resource's folder under the output folder, under
                        // the SVG system file name, which is the same name used as the map key.
                        FileUtils.copyFileTo(((SVGImage) file).getSVGPath(), this.paths.output + file.getFolder() + "/" + ((SVGImage) file).getSVGSystemFileName());
                        String svgText = FileUtils.readFile(((SVGImage) file).getSVGPath());
                        // The flag records whether the text was re-read as UTF-16, which decides
                        // below whether the text must pass validation before it is stored.
                        boolean utf16 = false;
                        // Retry as UTF-16 when the default read does not give a valid SVG
                        if ((svgText != null && !ControllerUtils.isValidSVGFile(svgText))) {
                            byte[] encoded = FileUtils.readFileBytes(((SVGImage) file).getSVGPath());
                            svgText = new String(encoded, "UTF-16");
                            utf16 = true;
                        }
                        // Text from the default read is stored without a further check; text
                        // re-read as UTF-16 is stored only when it validates as SVG, so an image
                        // that fails both reads is absent and falls back to its PNG in the IMAGE
                        // case.
                        if ((!utf16 || ControllerUtils.isValidSVGFile(svgText))) {
                            svgTexts.put(((SVGImage) file).getSVGSystemFileName(), svgText);
                        }
                    }
                }
            }
            // Any exception ends the scan and is logged. The map then holds only the SVGs read
            // before it.
            return svgTexts;
        } catch (Exception e) {
            // The error is logged and generation continues with whatever the map held when the
            // exception was thrown.
            Generator.LOG.error("SVG images could not be copied or read", e);
        }
        return svgTexts;
    }

    /**
     * Builds the models of the children of a component.
     *
     * @param parent The parent component
     * @return The list of ModelComponent objects of the children
     */
    private List<ModelComponent> processComponents(ICanvasComponent parent) {
        // Returns one entry per child, in child order; a cell skipped through cellCache still adds
        // a null entry, so the list length always matches the number of children.
        List<ModelComponent> contexts = new ArrayList<ModelComponent>();

        // The recursion runs through this loop: container cases call processComponents or
        // processLayout on the child, so the result mirrors the component tree.
        for (ICanvasComponent child : parent.getApiChildren()) {
            ModelComponent context = new ModelComponent();
            String identity = ControllerUtils.getID(child);
            // Every component records the identifier of its canvas root, which stays the same
            // across nested containers of one canvas.
            String canvasIdentity = ControllerUtils.getID(child.getApiCanvas().getApiRoot());
            // The component type drives the switch below; a type it does not list falls to the
            // default branch and keeps only the common fields set before it.
            TypeAdaptor.ComponentType type = TypeAdaptor.getComponentType(child);
            context.identifier = identity;
            context.canvasIdentifier = canvasIdentity;
            context.classes = this.utils.processClasses(child);
            // Tooltip and bounding box are set for every child before the switch, so even
            // components with no template of their own carry size and position.
            this.processToolTip(context, child);
            this.processBoundingBox(context, child);

            switch (type) {
                case MASTERINSTANCE:
                    // A master instance embeds the complete model of its source canvas, taken from
                    // canvasCache when that master was already built in this run.
                    context.master = processCanvas(((IMasterInstance) child).getApiSource());
                    context.template = TEMPLATE_MASTERINSTANCE;
                    break;
                case GROUP:
                    // Groups recurse into their children, and take a layout only when the parent's
                    // layout is horizontal.
                    context.subComponent = processComponents(child);
                    this.processHorizontalLayout(context, parent);
                    context.template = TEMPLATE_GROUP;
                    break;

                case DYNAMICPANEL:
                    context.subComponent = processComponents(child);
                    this.processHorizontalLayout(context, parent);
                    context.template = TEMPLATE_DYNAMICPANEL;
                    break;
                // A panel gets a full ModelLayout of its own rather than the parent's horizontal
                // layout, and the layout is then tagged with the panel's wrap setting, its
                // identifier and its parent's identifier.
                case PANEL: {
                    IPanel panel = (IPanel) child;
                    context.layout = processLayout(child);
                    // The rounded border flag is computed from the panel's style through the CSS
                    // utilities.
                    context.hasRoundedBorder = CssControllerUtils.hasRoundedBorder(child.getApiStyle());
                    context.template = TEMPLATE_PANEL;
                    context.layout.setWrap(panel);
                    context.layout.setId(panel);
                    context.layout.setParentId(panel.getApiParent());
                }
                break;
                case TABLE: {
                    // The current cell list is saved and emptied before the table's children are
                    // built, then restored after them. A table nested inside a cell therefore
                    // starts with its own empty list, and the outer table's recorded cells are
                    // back in place when it resumes with its next cell.
                    List<ICell> auxCellCache = new ArrayList<>();
                    auxCellCache.addAll(this.cellCache);
                    this.cellCache.clear();
                    context.subComponent = processComponents(child);
                    this.processHorizontalLayout(context, parent);
                    this.processContainerOriginalSize(context, child);
                    context.template = TEMPLATE_TABLE;
                    // The table's own cells are discarded before restoring, so they do not stay
                    // marked once the table is finished.
                    this.cellCache.clear();
                    this.cellCache.addAll(auxCellCache);
                }
                break;
                case ROW:
                    context.subComponent = processComponents(child);
                    context.template = TEMPLATE_ROW;
                    break;
                case CELLCONTAINER: {
                    ICellContainer cell = (ICellContainer) child;
                    // A cell already recorded in cellCache for the current table becomes a null
                    // entry instead of a second model.
                    if (this.cellCache.contains(cell)) {
                        context = null;
                    } else {
                        // A cell container holds its contents in a layout, and its span and pixel
                        // size are set before it is recorded in cellCache.
                        context.layout = processLayout(child);
                        this.processCellSpan(context, cell);
                        this.processFullOriginalSize(context, child);
                        this.cellCache.add(cell);
                        context.template = TEMPLATE_CELL;
                        context.layout.setWrap(cell);
                        context.layout.setId(cell);
                        context.layout.setParentId(cell.getApiParent());
                    }
                }
                break;
                case TEXTCELL: {
                    // Text cells use the same cellCache check as cell containers, producing a null
                    // entry when already recorded.
                    if (this.cellCache.contains(child)) {
                        context = null;
                    } else {
                        ITextCell textCell = (ITextCell) child;

                        // Alignment values are copied straight from the style properties and may
                        // be null when the style does not set them.
                        context.align = child.getApiStyle().getProperty(StyleProperty.TEXT_ALIGN);
                        context.valign = child.getApiStyle().getProperty(StyleProperty.VERTICAL_ALIGN);

                        context.subComponent = processComponents(child);
                        this.processCellSpan(context, textCell);
                        this.processFullOriginalSize(context, child);
                        this.cellCache.add(textCell);
                        context.template = TEMPLATE_TEXTCELL;
                    }
                }
                break;

                case DATAGRID:
                    IDataGrid dataGrid = (IDataGrid) child;
                    // The grid model carries its paging size, columns or rows count, data master
                    // name and spacing; the cell template itself is built in
                    // processDataViewTemplates.
                    context.size = dataGrid.getApiInstancesPerPage();
                    context.numColumnsOrRows = dataGrid.getApiNumColumnsOrRows();
                    context.isHorizontal = dataGrid.getApiLayoutType().equals(ILayout.ApiLayoutType.VERTICAL);
                    context.datamaster = ControllerUtils.getName(dataGrid.getApiDataMaster());

                    IStyle dataGridStyle = dataGrid.getApiStyle();
                    IDataGridCell gridCell = dataGrid.getApiGridCell();
                    IStyle gridCellStyle = gridCell.getApiStyle();

                    //Take into account width and height of grid cell template
                    context.childWidth = dataGrid.getApiGridCell().getApiWidth()
                            - gridCellStyle.getPropertyAsInteger(StyleProperty.BORDER_LEFT_WIDTH)
                            - gridCellStyle.getPropertyAsInteger(StyleProperty.BORDER_RIGHT_WIDTH);

                    // The grid cell's inner size excludes its borders; for example, a 120 by 80
                    // cell with 2-pixel borders on each side gives a childWidth of 116 and a
                    // childHeight of 76.
                    context.childHeight = dataGrid.getApiGridCell().getApiHeight()
                            - gridCellStyle.getPropertyAsInteger(StyleProperty.BORDER_TOP_WIDTH)
                            - gridCellStyle.getPropertyAsInteger(StyleProperty.BORDER_BOTTOM_WIDTH);

                    // Horizontal and vertical spacing are read from the grid's own style, not from
                    // the grid cell's style.
                    context.hSpacing = dataGridStyle.getPropertyAsInteger(StyleProperty.SPACING_HORIZONTAL);
                    context.vSpacing = dataGridStyle.getPropertyAsInteger(StyleProperty.SPACING_VERTICAL);

                    context.subComponent = processComponents(child);
                    this.processHorizontalLayout(context, parent);
                    this.processContainerOriginalSize(context, child);
                    context.template = TEMPLATE_DATAGRID;
                    break;
                case DATALIST:
                    IDataList dataList = (IDataList) child;
                    context.size = dataList.getApiInstancesPerPage();
                    context.datamaster = ControllerUtils.getName(dataList.getApiDataMaster());
                    // For a data list, processSubComponent returns only the header row model; the
                    // data row template is built separately by processDataListRow.
                    context.subComponent = processSubComponent(child);
                    this.processHorizontalLayout(context, parent);
                    this.processContainerOriginalSize(context, child);
                    context.template = TEMPLATE_DATALIST;
                    break;

                case DATACELL:
                    IDataCell dataCell = (IDataCell) child;
                    // A data cell is laid out like a cell container but with no span handling and
                    // no cellCache check.
                    context.layout = processLayout(child);
                    context.layout.setWrap(dataCell);
                    context.layout.setId(dataCell);
                    context.layout.setParentId(dataCell.getApiParent());
                    this.processFullOriginalSize(context, child);
                    context.template = TEMPLATE_DATACELL;
                    break;

                case INDEX:
                    // Index and summary components carry the identifier of the data view they
                    // refer to, so the template can tie them to that view's data.
                    context.dataViewIdentifier = ControllerUtils.getID(((IIndex) child).getApiDataView());
                    this.processHorizontalLayout(context, parent);
                    this.processRotationAngle(context, child);
                    context.template = TEMPLATE_DATAINDEX;
                    break;

                case SUMMARY:
                    context.dataViewIdentifier = ControllerUtils.getID(((ISummary) child).getApiDataView());
                    this.processHorizontalLayout(context, parent);
                    this.processRotationAngle(context, child);
                    context.template = TEMPLATE_DATASUMMARY;
                    break;

                case RICHTEXT:
                    context.subComponent = processComponents(child);
                    this.processHorizontalLayout(context, parent);
                    this.processRotationAngle(context, child);
                    context.template = TEMPLATE_RICHTEXT;
                    break;
                case TEXTRANGE:
                    // A text range is only handled as a child of rich text: its parent is cast to
                    // IRichText and its text is cut from the parent's value.
                    IRichText richText = (IRichText) parent;
                    String content = richText.getApiValue();
                    ITextRange range = (ITextRange) child;
                    context.template = TEMPLATE_TEXTRANGE;
                    try {
                        // For example, a rich text value "Hello world" with range indices 6 and 11
                        // gives "world", and the identifier becomes "rtr-" plus the parent's
                        // identifier, "_", and the range's position among the parent's children.
                        context.text = content.substring(range.getApiStartIndex(), range.getApiEndIndex());
                        context.identifier = "rtr-" + ControllerUtils.getID(parent) + "_" + richText.getApiChildren().indexOf(range);
                    } catch (java.lang.StringIndexOutOfBoundsException ex) {
                        // On indices outside the parent's text the error is logged, the text stays
                        // unset and the identifier remains the one set before the switch.
                        Generator.LOG.error("RichText: '" + richText.getApiId() + "' out of bounce at textrange: [" + range.getApiStartIndex() + "," + range.getApiEndIndex() + "]");
                    }
                    break;

                case FLASH:
                    // Flash content is converted to HTML by the utils with the
                    // "external/documents/" folder, and is rendered with the template for non-HTML
                    // browser items.
                    context.htmlContent = utils.processXMLtoHTML(((FlashItem) child).getObject(), identity, "external/documents/");
                    this.processHorizontalLayout(context, parent);
                    context.template = TEMPLATE_BROWSERITEMOTHER;
                    break;

                case WEBSITE:
                    // Website items use the same conversion and template as flash items, with the
                    // "external/websites/" folder.
                    context.htmlContent = utils.processXMLtoHTML(((WebsiteItem) child).getEmbeddedLink(), identity, "external/websites/");
                    this.processHorizontalLayout(context, parent);
                    context.template = TEMPLATE_BROWSERITEMOTHER;
                    break;

                case URL:
                case HTML:
                case DOCUMENT:
                    BrowserItem browser = (BrowserItem) child;

                    String originalHTML = browser.getHtmlString();
                    // A browser item with no HTML string leaves the switch here, with no layout
                    // and no template set, but its model is still added to the list.
                    if (originalHTML == null) {
                        break;
                    }

                    this.processHorizontalLayout(context, parent);

                    // The content type decides the rendering: URL and FILE content go through the
                    // XML to HTML conversion, and any other content type uses the HTML template.
                    switch (browser.getContentType()) {
                        case URL:
                            context.template = TEMPLATE_BROWSERITEMOTHER;
                            context.htmlContent = utils.processXMLtoHTML(browser.getEmbeddedLink(), identity, "external/documents/");
                            break;

                        case FILE:
                            context.template = TEMPLATE_BROWSERITEMOTHER;
                            context.htmlContent = utils.processXMLtoHTML(browser.getEmbeddedFile(), identity, "external/documents/");
                            break;

                        default:
                            context.template = TEMPLATE_BROWSERITEMHTML;
                            // For inline HTML, htmlContent holds a path made of the base path,
                            // "external/documents/" and the item's name, not the HTML text itself.
                            context.htmlContent = paths.base + "external/documents/" + ControllerUtils.getName(browser);
                            break;
                    }

                    break;

                case BUTTON:
                case LABEL:
                    context.subComponent = processComponents(child);
                    this.processHorizontalLayout(context, parent);
                    this.processRotationAngle(context, child);
                    // Buttons and labels share one branch; a single-line component uses the Label
                    // template and a multi-line one is rendered as rich text.
                    if (((ITextComponent) child).isApiSingleLine()) {
                        context.template = TEMPLATE_LABEL;
                    } else {
                        context.template = TEMPLATE_RICHTEXT;
                    }
                    break;

                case IMAGE: {
                    IImage img = (IImage) child;
                    // The inDataView flag is set from the utils before the image path, so a
                    // field-bound image can be resolved inside a data view.
                    context.inDataView = this.utils.inDataView(img);

                    IField imgField = img.getApiField();
                    // An image with no bound field takes its path from its value; a field-bound
                    // image records the field name as property and gets its path from
                    // processProperty.
                    if (imgField == null) {
                        context.imagePath = paths.getImagePath(img.getApiValue());
                    } else {
                        context.property = ControllerUtils.getName(imgField);
                        context.imagePath = utils.processProperty(imgField);
                    }
                    // Inline the SVG text when it is available, otherwise fall back to the PNG version
                    String name = context.imagePath.substring(context.imagePath.lastIndexOf("/") + 1, context.imagePath.length());
                    // Inlining is attempted only for an ".svg" path when the image's own value is
                    // not empty.
                    if (context.imagePath.endsWith(".svg") && !"".equals(img.getApiValue())) {
                        if (svgs.containsKey(name)) {
                            context.isSVG = true;
                            context.svgText = svgs.get(name);
                            IStyle style = img.getApiStyle();
                            // The overlay is copied only when the SVG_BACKGROUND style property
                            // parses as true; any other value, including null, leaves it unset.
                            if (Boolean.parseBoolean(style.getProperty(StyleProperty.SVG_BACKGROUND))) {
                                context.svgOverlay = style.getProperty(StyleProperty.OVERLAY);
                            }
                            // The SVG text is cleaned with the component identifier and the
                            // preserve-aspect-ratio setting before it reaches the template.
                            context.svgText = ControllerUtils.cleanSVGText(context.svgText, identity, img.isApiPreserveAspectRatio());
                        } else {
                            // With no stored SVG text, every ".svg" in the path is replaced by
                            // ".png"; for example "images/logo.svg" becomes "images/logo.png".
                            context.imagePath = context.imagePath.replace(".svg", ".png");
                        }
                    }

                    this.processHorizontalLayout(context, parent);
                    this.processRotationAngle(context, child);
                    context.template = TEMPLATE_IMAGE;
                    break;
                }

                case DATE:
                case TIME:
                case DATETIME:
                case FILE:
                case TEXT:
                case PASSWORD:
                case NUMBER:
                case EMAIL:
                case INPUTURL:
                case TEXTAREA: {
                    // This inner switch only chooses the template and HTML input type; FILE,
                    // PASSWORD and TEXTAREA use their own templates and leave inputType unset.
                    switch (type) {
                        case DATE:
                            context.template = TEMPLATE_DATETIME;
                            context.inputType = "date";
                            break;
                        case TIME:
                            context.template = TEMPLATE_DATETIME;
                            context.inputType = "time";
                            break;
                        case DATETIME:
                            context.template = TEMPLATE_DATETIME;
                            context.inputType = "datetime-local";
                            break;
                        case FILE:
                            context.template = TEMPLATE_FILE;
                            break;
                        case TEXT:
                            context.template = TEMPLATE_TEXT;
                            context.inputType = "text";
                            break;
                        case PASSWORD:
                            context.template = TEMPLATE_PASSWORD;
                            break;
                        case NUMBER:
                            context.template = TEMPLATE_TEXT;
                            context.inputType = "number";
                            break;
                        case EMAIL:
                            context.template = TEMPLATE_TEXT;
                            context.inputType = "email";
                            break;
                        case INPUTURL:
                            context.template = TEMPLATE_TEXT;
                            context.inputType = "url";
                            break;
                        case TEXTAREA:
                            context.template = TEMPLATE_TEXTAREA;
                            break;
                        default:
                            break;
                    }

                    IInput input = (IInput) child;
                    context.isReadOnly = input.isApiReadOnly();

                    context.inDataView = utils.inDataView(input);
                    // After the template choice, every input type shares the read-only flag, data
                    // view flag, value, mobile shape, bound property and horizontal layout.
                    context.value = utils.processValue(input);
                    // File inputs never get a placeholder.
                    if (!type.equals(TypeAdaptor.ComponentType.FILE)) {
                        context.placeholder = input.getApiPlaceholder();
                    }
                    this.processMobile(context, parent);
                    this.processProperty(context, input);
                    this.processHorizontalLayout(context, parent);
                }
                break;

                case CHECKBOX: {
                    IInput checkbox = (IInput) child;
                    // A checkbox counts as inside a data view only when it also has a bound field.
                    context.inDataView = this.utils.inDataView(checkbox) && (checkbox.getApiField() != null);
                    context.isReadOnly = checkbox.isApiReadOnly();

                    context.value = utils.processValue(checkbox);
                    this.processMobile(context, parent);
                    this.processProperty(context, checkbox);
                    this.processHorizontalLayout(context, parent);
                    context.template = TEMPLATE_CHECKBOX;
                }
                break;

                case RADIOBUTTON: {
                    final IInput radiobutton = (IInput) child;

                    // The parent chain is fetched filtered by ICanvasComponent and
                    // IGroupContainer, and its first entry decides how the group of this radio
                    // button is found.
                    List<ICanvasComponent> parents = Utils.getParents(child, Arrays.asList(ICanvasComponent.class, IGroupContainer.class));

                    // Find the container that groups this radio button with its siblings
                    ICanvasComponent firstParent = null;
                    if (parents.size() > 0) {
                        // Under an item container or item group the chain is scanned in order: the
                        // first data row or data grid cell becomes the group, but an
                        // IGroupContainer met first leaves no group.
                        if (parents.get(0) instanceof ItemContainer || parents.get(0) instanceof ItemGroup) {
                            for (ICanvasComponent p : parents) {
                                if (p instanceof IDataRow || p instanceof IDataGridCell) {
                                    firstParent = p;
                                    break;
                                } else if (p instanceof IGroupContainer) {
                                    firstParent = null;
                                    break;
                                }
                            }
                        } else if (parents.get(0) instanceof GroupContainer) {
                            // Under a GroupContainer, consecutive group containers in the chain
                            // each replace firstParent while their RadioButtonDataView descendants
                            // are summed. At the first other entry the scan stops, and if at most
                            // one radio was counted and that entry has a GroupContainer parent,
                            // the group is cleared. For example, a chain [container with one
                            // radio, panel inside a GroupContainer] ends with no group.
                            firstParent = parents.get(0);

                            int radios = 0;
                            for (ICanvasComponent p : parents) {
                                if (p instanceof IGroupContainer) {
                                    firstParent = p;
                                    radios += Utils.getDescendants(p, Arrays.asList(RadioButtonDataView.class), null, false).size();
                                } else {
                                    if (radios <= 1) {
                                        if (Utils.hasParent(p, GroupContainer.class)) {
                                            firstParent = null;
                                        }
                                    }
                                    break;
                                }
                            }
                        }
                    }

                    if (firstParent != null) {
                        IDataView rbDataView = (IDataView) Utils.getParent(firstParent, IDataView.class);

                        // A group container holding more than one radio button names the group
                        // after its identifier, with the literal suffix "_{{=it.index}}" appended
                        // when it sits inside a data view; otherwise only an enclosing data view
                        // gives the name, and with neither the property stays unset.
                        if (firstParent instanceof IGroupContainer && Utils.getDescendants(firstParent, Arrays.asList(RadioButtonDataView.class), null, false).size() > 1) {
                            context.property = ControllerUtils.getID(firstParent) + (rbDataView != null ? "_{{=it.index}}" : "");
                        } else if (rbDataView != null) {
                            context.property = ControllerUtils.getID(rbDataView);
                        }
                    }

                    context.isReadOnly = radiobutton.isApiReadOnly();
                    context.value = utils.processValue(radiobutton);
                    this.processMobile(context, parent);
                    this.processHorizontalLayout(context, parent);
                    context.template = TEMPLATE_RADIOBUTTON;
                }
                break;

                case SELECTIONLIST:
                case MULTISELECTIONLIST: {
                    ISelect select = (ISelect) child;
                    IField selectField = select.getApiField();
                    // With no bound field, a selection list keeps no property, no data view flag
                    // and no value; its options still come from processSubComponent.
                    if (selectField != null) {

                        Boolean inDataView = this.utils.inDataView(select);
                        context.inDataView = inDataView;

                        context.property = ControllerUtils.getName(selectField);
                        // The value is set from the field only inside a data view.
                        if (inDataView) {
                            context.value = utils.processProperty(selectField);
                        }
                    }

                    context.isReadOnly = select.isApiReadOnly();
                    // The multiple flag comes from the select type, not from the component type
                    // used in the switch.
                    context.isMultiple = select.getApiSelectType() == ISelect.ApiSelectType.MULTISELECTIONLIST;
                    context.subComponent = processSubComponent(select);
                    this.processHorizontalLayout(context, parent);
                    context.template = TEMPLATE_SELECTIONLIST;
                }
                break;

                case DROPDOWN:
                case NATIVEDROPDOWN: {
                    // The two dropdown kinds differ only in template, and the native one also
                    // records whether the canvas device is an iOS device.
                    switch (type) {
                        case DROPDOWN:
                            context.template = TEMPLATE_DROPDOWN;
                            break;
                        case NATIVEDROPDOWN:
                            context.template = TEMPLATE_NATIVEDROPDOWN;
                            context.iosDropdown = SimulationDevice.isIOSDevice(child.getApiCanvas().getApiDevice());
                            break;
                        default:
                            break;
                    }
                    ISelect dropdown = (ISelect) child;
                    IField dropdownField = dropdown.getApiField();

                    if (dropdownField != null) {
                        context.property = ControllerUtils.getName(dropdownField);
                    }

                    context.value = utils.processValue(dropdown);
                    context.isReadOnly = dropdown.isApiReadOnly();

                    // The options classes combine the canvas root identifier with
                    // "dropdown-options", giving for example "rootid dropdown-options" for a root
                    // whose identifier is "rootid".
                    StringBuilder optionsClasses = new StringBuilder();
                    optionsClasses.append(ControllerUtils.getID(child.getApiCanvas().getApiRoot()));
                    optionsClasses.append(" dropdown-options");
                    context.optionsClasses = optionsClasses.toString();

                    context.subComponent = processSubComponent(dropdown);
                    this.processHorizontalLayout(context, parent);
                }
                break;

                case CHECKBOXLIST:
                case RADIOBUTTONLIST: {
                    ISelect booleanSelect = (ISelect) child;
                    context.isReadOnly = booleanSelect.isApiReadOnly();
                    context.isHorizontal = booleanSelect.isApiHorizontal();

                    IField categoryBooleanField = booleanSelect.getApiField();
                    // With a bound field, the list's name is its identifier, "-", then the field
                    // name, and the same name is given to each option in processSubComponent.
                    if (categoryBooleanField != null) {
                        Boolean inDataView = this.utils.inDataView(child);
                        context.inDataView = inDataView;
                        context.name = ControllerUtils.getID(booleanSelect) + "-" + ControllerUtils.getName(categoryBooleanField);
                        context.property = ControllerUtils.getName(categoryBooleanField);

                        if (inDataView) {
                            context.value = utils.processProperty(categoryBooleanField);
                        }
                    }

                    // Each default value becomes an option model through processSubComponent,
                    // which also carries the read-only, selected and device flags per option.
                    context.subComponent = processSubComponent(child);
                    this.processHorizontalLayout(context, parent);
                    context.template = TEMPLATE_RADIOBUTTONCHECKBOXLIST;
                }
                break;

                case MENU:
                    // The menu is vertical only for a VERTICAL layout type, and each top-level
                    // node adds its model, including any nested submenus, through
                    // processSubComponent.
                    context.isVertical = ((ILayout) child).getApiLayoutType().equals(ILayout.ApiLayoutType.VERTICAL);
                    for (IMenuNode node : ((IMenu) child).getApiChildren()) {
                        context.subComponent.addAll(processSubComponent(node));
                    }
                    this.processHorizontalLayout(context, parent);
                    context.template = TEMPLATE_MENU;
                    break;

                case TREE:
                    context.subComponent = processComponents(child);
                    this.processHorizontalLayout(context, parent);
                    context.template = TEMPLATE_TREE;
                    break;

                case TREENODE: {
                    ITreeNode treeNode = (ITreeNode) child;
                    // The open state, label and optional open and closed icon paths are copied
                    // from the node; missing icons leave their paths unset.
                    Boolean isOpen = treeNode.isApiOpen();
                    context.text = treeNode.getApiValue();
                    context.isOpen = isOpen;

                    if (treeNode.getApiOpenIcon() != null)
                        context.openImagePath = paths.getImagePath(treeNode.getApiOpenIcon().getName());

                    if (treeNode.getApiClosedIcon() != null)
                        context.closedImagePath = paths.getImagePath(treeNode.getApiClosedIcon().getName());

                    List<ITreeNode> subNodes = treeNode.getApiChildren();
                    if (!subNodes.isEmpty()) {
                        // isClosed is set only for nodes with children. An open node gets false. A
                        // closed node gets true XOR showIcon: false when none of its children is
                        // hidden and true when at least one child is hidden.
                        Boolean isClosed = !treeNode.isApiOpen();
                        if (isClosed) {
                            boolean showIcon = true;
                            for (ITreeNode subNode : subNodes) {
                                if (subNode.isApiHidden()) {
                                    showIcon = false;
                                }
                            }
                            isClosed = isClosed ^ showIcon;
                        }
                        context.isClosed = isClosed;
                    }

                    context.subComponent = processComponents(treeNode);
                    // The " open" class is added only when the node is open and has at least one
                    // child model.
                    if (!context.subComponent.isEmpty() && isOpen) {
                        context.classes = context.classes + " open";
                    }

                    context.template = TEMPLATE_TREENODE;
                    break;
                }
                // Image map hotspots carry only position, layout and rotation, with no children.
                case IMAGEMAP:
                    this.processHorizontalLayout(context, parent);
                    this.processRotationAngle(context, child);
                    context.template = TEMPLATE_HOTSPOT;
                    break;

                case RECTANGLE:
                    // Rectangles build their children and rotation but never take the parent's
                    // horizontal layout.
                    context.subComponent = processComponents(child);
                    this.processRotationAngle(context, child);
                    context.template = TEMPLATE_RECTANGLE;
                    break;

                case LINE:
                    this.processHorizontalLayout(context, parent);
                    context.isPathShape = true;
                    ILine line = (ILine) child;
                    // Start and end markers each get a path from processLineMarkerPath and a class
                    // made of the marker type name followed by " startmarker" or " endmarker".
                    context.startMarkerPath = processLineMarkerPath(line.getApiStartMarker());
                    context.endMarkerPath = processLineMarkerPath(line.getApiEndMarker());
                    context.startMarkerClass = line.getApiStartMarker().getName() + " startmarker";
                    context.endMarkerClass = line.getApiEndMarker().getName() + " endmarker";
                    // A line's path is left open, because processShapePath closes only non-line
                    // shapes.
                    context.shapePath = processShapePath(context, child);
                    this.processRotationAngle(context, child);
                    context.template = TEMPLATE_LINE;
                    break;

                case ELLIPSE: {
                    context.subComponent = processComponents(child);
                    this.processHorizontalLayout(context, parent);
                    this.processRotationAngle(context, child);
                    context.isPathShape = false;
                    IEllipse ellipse = (IEllipse) child;
                    // The ellipse radii are half of the size left after margins; for example width
                    // 100 with left and right margins of 5 gives ellipseRX "45.0", as the double
                    // result is turned into a string.
                    int marginTop = ellipse.getApiStyle().getPropertyAsInteger(StyleProperty.ITEM_MARGIN_TOP);
                    int marginBottom = ellipse.getApiStyle().getPropertyAsInteger(StyleProperty.ITEM_MARGIN_BOTTOM);
                    int marginLeft = ellipse.getApiStyle().getPropertyAsInteger(StyleProperty.ITEM_MARGIN_LEFT);
                    int marginRight = ellipse.getApiStyle().getPropertyAsInteger(StyleProperty.ITEM_MARGIN_RIGHT);

                    context.ellipseRX = String.valueOf((ellipse.getApiWidth() - marginLeft - marginRight) / 2d);
                    context.ellipseRY = String.valueOf((ellipse.getApiHeight() - marginTop - marginBottom) / 2d);
                    context.template = TEMPLATE_SHAPE;
                }
                break;

                case TRIANGLE:
                    context.subComponent = processComponents(child);
                    this.processHorizontalLayout(context, parent);
                    this.processRotationAngle(context, child);
                    this.processFullOriginalSize(context, child);
                    // Triangles and callouts share the Shape template with ellipses, but use a
                    // closed point path and a pixel size instead of radii.
                    context.isPathShape = true;
                    context.shapePath = processShapePath(context, child);
                    context.template = TEMPLATE_SHAPE;
                    break;

                case CALLOUT:
                    context.subComponent = processComponents(child);
                    this.processHorizontalLayout(context, parent);
                    this.processRotationAngle(context, child);
                    this.processFullOriginalSize(context, child);
                    context.isPathShape = true;
                    context.shapePath = processShapePath(context, child);
                    context.template = TEMPLATE_SHAPE;
                    break;
                default:
                    break;
            }
            // The model is added whatever the branch did, including a null model for an already
            // recorded cell and a model without template for an unhandled type.
            contexts.add(context);
        }

        return contexts;
    }

    /**
     * Builds the child models that are not plain component children: the header row of a data
     * list, one option per default value of a select, or one menu node with its submenu. Any other
     * type yields an empty list.
     */
    @SuppressWarnings("unchecked")
    private List<ModelComponent> processSubComponent(ICanvasComponent component) {
        List<ModelComponent> contexts = new ArrayList<ModelComponent>();
        TypeAdaptor.ComponentType componentType = TypeAdaptor.getComponentType(component);

        switch (componentType) {
            case DATALIST:
                // The header row model gets its own header identifier, classes and children, and
                // is the only entry returned for a data list.
                IHeaderRow headerRow = ((IDataList) component).getApiHeader();
                ModelComponent headerrowCon = new ModelComponent();
                headerrowCon.headerIdentifier = ControllerUtils.getID(headerRow);
                headerrowCon.subComponent = processComponents(headerRow);
                headerrowCon.template = TEMPLATE_HEADERROW;
                headerrowCon.classes = this.utils.processClasses(headerRow);
                contexts.add(headerrowCon);
                break;
            case SELECTIONLIST:
            case MULTISELECTIONLIST:
            case DROPDOWN:
            case NATIVEDROPDOWN: {
                ISelect select = (ISelect) component;
                // Options count as inside a data view only when the select is in one and has a
                // bound field.
                Boolean selectInDataView = this.utils.inDataView(select) && (select.getApiField() != null);
                List<String> selectValues = select.getApiSelections();
                for (String value : select.getApiDefaultValues()) {
                    ModelComponent selectoptionCon = new ModelComponent();

                    // Both dropdown kinds use the dropdown option template; selection lists of
                    // either kind use the select option template.
                    selectoptionCon.template = componentType == TypeAdaptor.ComponentType.DROPDOWN || componentType == TypeAdaptor.ComponentType.NATIVEDROPDOWN ? TEMPLATE_OPTIONDROPDOWN : TEMPLATE_OPTIONSELECT;
                    selectoptionCon.inDataView = selectInDataView;
                    // An option is selected when its value appears in the select's current
                    // selections, compared by string equality.
                    selectoptionCon.isSelected = selectValues.contains(value);
                    // An empty default value is passed to the template as a newline string instead
                    // of an empty string.
                    selectoptionCon.value = (("".equals(value)) ? "\n" : value);
                    if (select.getApiField() != null) {
                        selectoptionCon.property = ControllerUtils.getName(select.getApiField());
                    }

                    contexts.add(selectoptionCon);
                }
            }
            break;

            case CHECKBOXLIST:
            case RADIOBUTTONLIST: {
                ISelect booleanSelect = (ISelect) component;
                Boolean booleanInDataView = this.utils.inDataView(component) && (booleanSelect.getApiField() != null);
                Boolean booleanIsReadOnly = booleanSelect.isApiReadOnly();
                List<String> selectedValues = booleanSelect.getApiSelections();
                // Each default value of a checkbox or radio button list becomes one boolean option
                // model, in default value order.
                for (String value : booleanSelect.getApiDefaultValues()) {
                    ModelComponent booleanoptionCon = new ModelComponent();

                    booleanoptionCon.template = TEMPLATE_OPTIONBOOLEAN;
                    this.processMobile(booleanoptionCon, component);
                    // The type starts as "checkbox" or "radio"; on an iOS device processMobile
                    // sets the mobile shape, so a radio becomes "radiobutton", and the iOS suffix
                    // then gives for example "radiobutton inputIOS" or "checkbox inputIOS".
                    booleanoptionCon.type = (componentType == TypeAdaptor.ComponentType.CHECKBOXLIST) ? "checkbox" : "radio";
                    if (booleanoptionCon.isMobileShape && booleanoptionCon.type == "radio") {
                        booleanoptionCon.type = "radiobutton";
                    }
                    if (SimulationDevice.isIOSDevice(component.getApiCanvas().getApiDevice())) {
                        booleanoptionCon.type += " inputIOS";
                    }
                    booleanoptionCon.inDataView = booleanInDataView;
                    booleanoptionCon.isVertical = !booleanSelect.isApiHorizontal();
                    booleanoptionCon.isSelected = selectedValues.contains(value);
                    booleanoptionCon.isReadOnly = booleanIsReadOnly;
                    booleanoptionCon.value = value;
                    // Without a field, the option name is the list identifier; with a field it is
                    // identifier, "-", field name, and the field name is also stored as property.
                    if (booleanSelect.getApiField() == null) {
                        booleanoptionCon.name = ControllerUtils.getID(booleanSelect);
                    } else {
                        booleanoptionCon.name = ControllerUtils.getID(booleanSelect) + "-" + ControllerUtils.getName(booleanSelect.getApiField());
                        booleanoptionCon.property = ControllerUtils.getName(booleanSelect.getApiField());
                    }

                    contexts.add(booleanoptionCon);
                }
            }
            break;

            case MENUNODE: {
                ModelComponent nodeContext = new ModelComponent();
                IMenuNode node = (IMenuNode) component;

                // A menu node model carries its identifier, text and, when the node has an icon,
                // the icon path and the menu node icon class.
                nodeContext.identifier = ControllerUtils.getID(node);
                nodeContext.text = node.getApiValue();

                File icon = node.getApiIcon();
                if (icon != null) {
                    nodeContext.imagePath = paths.getImagePath(icon.getName());
                    nodeContext.iconClass = ICON_MENUNODE;
                }
                // Submenus are built only on non-mobile devices, so on a mobile device a node's
                // children get no models at all.
                if (!component.getApiCanvas().getApiDevice().isMobile()) {
                    ModelComponent subMenu = null;
                    final List<IMenuNode> children = node.getApiChildren();
                    if (!children.isEmpty()) {
                        subMenu = new ModelComponent();
                        subMenu.template = TEMPLATE_SUBMENU;
                        // The submenu identifier is the node identifier with "-submenu" appended;
                        // for example a node "menu1_node2" gives "menu1_node2-submenu".
                        subMenu.identifier = ControllerUtils.getID(node) + SUBMENU_SELECTOR;
                        subMenu.classes = "submenu";
                        // The first IMaster in the list returned by findParents gives the submenu
                        // its master identifier, taken from that master's root; a node outside any
                        // master leaves it unset.
                        for (AbstractModel parent : (List<AbstractModel>) (List) Utils.findParents((AbstractModel) node)) {
                            if (parent instanceof IMaster) {
                                subMenu.masterIdentifier = ControllerUtils.getID(((IMaster) parent).getApiRoot());
                                break;
                            }
                        }


                        for (IMenuNode child : children) {
                            // Child nodes recurse through processSubComponent, so nested menus of
                            // any depth become nested submenu models.
                            subMenu.subComponent.addAll(processSubComponent(child));
                        }

                        // The submenu icon flag is set when the node has a parent, and only for
                        // nodes that actually have children.
                        nodeContext.hasSubMenuIcon = node.getApiParent() != null;

                        nodeContext.subMenu = subMenu;
                    }
                }

                nodeContext.template = TEMPLATE_MENUNODE;
                nodeContext.classes = utils.processClasses(node);
                // The tooltip is set after the template and classes, through the same helper used
                // for ordinary components.
                this.processToolTip(nodeContext, node);

                contexts.add(nodeContext);
            }
            break;

            default:
                break;
        }

        return contexts;
    }

    /**
     * Only a non-empty tooltip is copied, so an empty one leaves the model's tooltip unset.
     */
    private void processToolTip(final ModelComponent context, final ICanvasComponent component) {
        String tooltip = component.getApiToolTip();
        if (tooltip.length() > 0) {
            context.tooltip = tooltip;
        }
    }

    private void processBoundingBox(final ModelComponent context, final ICanvasComponent component) {
        // Size strings are value plus lower-cased unit name; for example width 120 with a unit
        // whose name is PX gives "120px".
        context.dataSizeWidth = String.valueOf(component.getApiWidth() + component.getApiWidthUnit().toString().toLowerCase(Locale.ENGLISH));
        context.dataSizeHeight = String.valueOf(component.getApiHeight() + component.getApiHeightUnit().toString().toLowerCase(Locale.ENGLISH));
        TypeAdaptor.ComponentType type = TypeAdaptor.getComponentType(component);
        switch (type) {
            // A master instance is placed at its fixed position, a panel gets no position, and
            // every other type, images included, uses its top and left values.
            case MASTERINSTANCE:
                EVCPoint fixedPosition = ((CustomComponentItem) component).getFixedPosition();
                context.dataY = String.valueOf(fixedPosition.y);
                context.dataX = String.valueOf(fixedPosition.x);
                break;
            case PANEL:
                break;
            case IMAGE:
                context.dataY = String.valueOf(component.getApiTop());
                context.dataX = String.valueOf(component.getApiLeft());
                // A locked image also gets an aspect ratio in pixels: height over width for a
                // vertical lock and width over height for a horizontal lock; for example height 50
                // and width 200 with a vertical lock gives "0.25".
                if (((IImage) component).getApiLockAspectRatioType() == IImage.ApiLockAspectType.VERTICAL_LOCK) {
                    context.aspectRatio = String.valueOf((float) component.getApiHeightPx() / component.getApiWidthPx());
                } else if (((IImage) component).getApiLockAspectRatioType() == IImage.ApiLockAspectType.HORIZONTAL_LOCK) {
                    context.aspectRatio = String.valueOf((float) component.getApiWidthPx() / component.getApiHeightPx());
                }
                break;
            default:
                context.dataY = String.valueOf(component.getApiTop());
                context.dataX = String.valueOf(component.getApiLeft());
                break;
        }
    }

    /**
     * Spans are stored only above 1, so a plain cell leaves colSpan and rowSpan unset.
     */
    private void processCellSpan(final ModelComponent context, final ICell cell) {

        Integer colSpan = cell.getApiColSpan();
        if (colSpan > 1) {
            context.colSpan = colSpan;
        }

        Integer rowSpan = cell.getApiRowSpan();
        if (rowSpan > 1) {
            context.rowSpan = rowSpan;
        }

    }

    /**
     * The parent's layout is attached only when it is horizontal; for any other layout, or none,
     * the model's layout is left as it was.
     */
    private void processHorizontalLayout(ModelComponent context, ICanvasComponent parent) {
        ILayout layout = ControllerUtils.getLayout(parent);
        if (layout != null && layout.getApiLayoutType().equals(ILayout.ApiLayoutType.HORIZONTAL)) {
            context.layout = new ModelLayout(layout);
        }
    }

    /**
     * Only images and inputs can supply a bound field; for any other valued component, or when no
     * field is bound, the property stays unset.
     */
    private void processProperty(ModelComponent context, IValuedComponent component) {

        IField field = null;

        if (component instanceof IImage) {
            field = ((IImage) component).getApiField();
        } else if (component instanceof IInput) {
            field = ((IInput) component).getApiField();
        }

        if (field != null) {
            context.property = ControllerUtils.getName(field);
        }
    }

    /**
     * The rotation is stored only when the property is present and its integer value is above 0,
     * so 0 and negative angles leave rotationDeg unset.
     */
    private void processRotationAngle(ModelComponent context, ICanvasComponent component) {
        IStyle style = component.getApiStyle();
        if (style.getProperty(StyleProperty.ROTATION_ANGLE) != null &&
                style.getPropertyAsInteger(StyleProperty.ROTATION_ANGLE) > 0)
            context.rotationDeg = style.getPropertyAsInteger(StyleProperty.ROTATION_ANGLE);
    }

    /**
     * The pixel width and height are stored as strings with "px" appended, with nothing
     * subtracted.
     */
    private void processFullOriginalSize(ModelComponent context, ICanvasComponent component) {
        Integer width = component.getApiWidthPx();
        Integer height = component.getApiHeightPx();
        context.originalWidth = width + "px";
        context.originalHeight = height + "px";
    }

    /**
     * The container's inner size removes both borders, both margins and twice the spacing; for
     * example width 300 with borders 1 and 1, margins 4 and 4 and horizontal spacing 5 gives 300 -
     * 2 - 8 - 10 = "280px".
     */
    private void processContainerOriginalSize(final ModelComponent context, final ICanvasComponent component) {
        Integer width = component.getApiWidthPx();
        Integer height = component.getApiHeightPx();
        IStyle style = component.getApiStyle();
        //Substract border
        width -= style.getPropertyAsInteger(StyleProperty.BORDER_LEFT_WIDTH) + style.getPropertyAsInteger(StyleProperty.BORDER_RIGHT_WIDTH);
        height -= style.getPropertyAsInteger(StyleProperty.BORDER_TOP_WIDTH) + style.getPropertyAsInteger(StyleProperty.BORDER_BOTTOM_WIDTH);
        //Substract margin
        width -= style.getPropertyAsInteger(StyleProperty.ITEM_MARGIN_LEFT) + style.getPropertyAsInteger(StyleProperty.ITEM_MARGIN_RIGHT);
        height -= style.getPropertyAsInteger(StyleProperty.ITEM_MARGIN_TOP) + style.getPropertyAsInteger(StyleProperty.ITEM_MARGIN_BOTTOM);
        //Substract two times spacing
        width -= style.getPropertyAsInteger(StyleProperty.SPACING_HORIZONTAL) * 2;
        height -= style.getPropertyAsInteger(StyleProperty.SPACING_VERTICAL) * 2;
        context.originalWidth = width + "px";
        context.originalHeight = height + "px";
    }

    /**
     * Builds SVG path data from the shape's points: a move to the first point, then a line to each
     * following point, closed with " Z" for every shape except a line. For example points (0,0),
     * (10,0) and (5,8) on a triangle give "M 0 0 L 10 0 L 5 8 Z".
     */
    private String processShapePath(ModelComponent context, ICanvasComponent component) {
        context.isPathShape = true;
        List<IPoint> pointsList = ((IShape) component).getApiPoints();
        String path = "";
        for (int i = 0; i < pointsList.size(); i++) {
            if (i == 0) {
                path += "M " + pointsList.get(0).getApiX() + " " + pointsList.get(0).getApiY();
            } else {
                path += " L " + pointsList.get(i).getApiX() + " " + pointsList.get(i).getApiY();
            }
        }

        if (!(component instanceof ILine)) {
            path += " Z";
        }
        return path;
    }

    /**
     * Returns fixed SVG path data for the BLOCK, OPEN and CLASSIC marker types; any other marker
     * type returns null.
     */
    private String processLineMarkerPath(LineMarkerType markerType) {
        String path = null;
        switch (markerType) {
            case BLOCK:
                path = "M 0 0 L 100 50 L 0 100 Z";
                break;
            case OPEN:
                path = "M 39.688716 40.466926 39.818418 60.051881 7.9118028 79.24773 C -6.6058565 88.636494 5.3977603 106.07944 19.844358 97.146562 L 99.610893 50.324254 21.53048 3.7613489 C 4.631474 -8.1505951 -6.7257532 14.353316 7.6523994 20.881971 Z";
                break;
            case CLASSIC:
                path = "M 100 50 L 0 0 L 31 50 L 0 100";
                break;
            default:
                break;
        }
        return path;
    }

    /**
     * Every data view under the root adds its own template models: a data list adds a row
     * template, a data grid adds a cell template and, when its layout type is VERTICAL, also a
     * column template.
     */
    private List<ModelComponent> processDataViewTemplates(IRootComponent root) {
        List<ModelComponent> contexts = new ArrayList<ModelComponent>();
        List<Class<IDataView>> filterDataView = new ArrayList<>();
        filterDataView.add(IDataView.class);
        for (IDataView dataView : Utils.getDescendantsByClass(root, filterDataView)) {
            if (dataView instanceof IDataList) {
                contexts.add(processDataListRow((IDataList) dataView));
            } else if (dataView instanceof IDataGrid) {
                contexts.add(processDataGridCell((IDataGrid) dataView));
                if (((IDataGrid) dataView).getApiLayoutType() == ILayout.ApiLayoutType.VERTICAL) {
                    contexts.add(processDataGridColumn((IDataGrid) dataView));
                }
            }
        }
        return contexts;
    }

    /**
     * The row template is identified by the row's id, and linked to its list through the list
     * identifier with "-template" appended.
     */
    private ModelComponent processDataListRow(IDataList dataList) {
        IDataRow dataRow = dataList.getApiDataRow();
        ModelComponent dataRowCon = new ModelComponent();
        dataRowCon.template = TEMPLATE_DATAROW;
        dataRowCon.identifier = ControllerUtils.getID(dataRow);
        dataRowCon.canvasIdentifier = ControllerUtils.getID(dataList.getApiCanvas().getApiRoot());
        dataRowCon.dataViewIdentifier = ControllerUtils.getID(dataList) + GRIDTEMPLATE_SELECTOR;
        Integer size = dataList.getApiInstancesPerPage();
        // The page size is stored only when it is above 0, leaving it unset otherwise.
        if (size > 0) {
            dataRowCon.size = size;
        }
        dataRowCon.classes = this.utils.processClasses(dataRow);
        dataRowCon.subComponent = processComponents(dataRow);
        return dataRowCon;
    }

    /**
     * The grid cell template carries the paging size and columns or rows count when each is above
     * 0, the cell's layout with its wrap, id and parent, and the cell's pixel size.
     */
    private ModelComponent processDataGridCell(IDataGrid dataGrid) {
        IDataGridCell gridCell = dataGrid.getApiGridCell();
        ModelComponent gridCellCon = new ModelComponent();
        gridCellCon.template = TEMPLATE_GRIDCELL;
        gridCellCon.identifier = ControllerUtils.getID(gridCell);
        gridCellCon.canvasIdentifier = ControllerUtils.getID(dataGrid.getApiCanvas().getApiRoot());
        gridCellCon.dataViewIdentifier = ControllerUtils.getID(dataGrid) + GRIDTEMPLATE_SELECTOR;
        Integer size = dataGrid.getApiInstancesPerPage();
        if (size > 0) {
            gridCellCon.size = size;
        }
        Integer numColumnsOrRows = dataGrid.getApiNumColumnsOrRows();
        if (numColumnsOrRows > 0) {
            gridCellCon.numColumnsOrRows = numColumnsOrRows;
        }
        // Here the flag is true for a HORIZONTAL grid layout.
        gridCellCon.isHorizontal = dataGrid.getApiLayoutType().equals(ILayout.ApiLayoutType.HORIZONTAL);
        gridCellCon.classes = this.utils.processClasses(gridCell);
        gridCellCon.layout = processLayout(gridCell);
        gridCellCon.layout.setWrap(gridCell);
        gridCellCon.layout.setId(gridCell);
        gridCellCon.layout.setParentId(gridCell.getApiParent());
        this.processFullOriginalSize(gridCellCon, gridCell);
        return gridCellCon;
    }

    /**
     * The column entry carries only its template name and the grid's template identifier.
     */
    private ModelComponent processDataGridColumn(IDataGrid dataGrid) {
        ModelComponent gridColumnCon = new ModelComponent();
        gridColumnCon.template = TEMPLATE_GRIDCOLUMN;
        gridColumnCon.dataViewIdentifier = ControllerUtils.getID(dataGrid) + GRIDTEMPLATE_SELECTOR;
        return gridColumnCon;
    }

    /**
     * The flag is set in both branches, so a model reused for another device never keeps an
     * earlier value; it is true only on iOS devices.
     */
    private void processMobile(final ModelComponent context, final ICanvasComponent component) {
        SimulationDevice device = component.getApiCanvas().getApiDevice();
        if (SimulationDevice.isIOSDevice(device)) {
            context.isMobileShape = true;
        } else {
            context.isMobileShape = false;
        }
    }

    /**
     * Clears the memory used by the canvas cache and the cell cache.
     */
    private void clearCache() {
        // Both caches are emptied together, at the start and at the end of generate.
        this.canvasCache.clear();
        this.cellCache.clear();
    }
}
