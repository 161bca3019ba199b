/*
 * Builds one CSS stylesheet per generable canvas of the prototype. generate() walks each canvas's
 * root component, and processCssRules turns every component into CssRule objects according to its
 * component type, filling them through CssControllerUtils. It recurses into children through
 * processChildren. The rules are then rendered with the "Css" template of the StringTemplate
 * group, followed by page-scroll and load-mark rules, and written out. processCssRules stores its
 * isNoEventRule flag on utils before anything else, and setCellRules reads it back from there.
 * cellCache is shared across the recursion: a table clears it, and a cell container registers
 * itself there so it is emitted once per table.
 */
package com.synezo.generator.context.css;

import com.synezo.evc.model.EVCPoint;
import com.synezo.evc.model.actions.AttributeForm;
import com.synezo.evc.model.actions.EVCImage;
import com.synezo.evc.model.actions.navigationComponents.NavigationTree;
import com.synezo.evc.model.customComponents.CustomComponent;
import com.synezo.evc.model.lookAndFeel.CssStyle;
import com.synezo.generator.application.ApplicationContext;
import com.synezo.generator.context.ContextController;
import com.synezo.generator.context.ControllerUtils;
import com.synezo.generator.engine.GeneratorException;
import com.synezo.generator.engine.Paths;
import com.synezo.generator.engine.modeladaptor.TypeAdaptor;
import com.synezo.generator.engine.modeladaptor.TypeAdaptor.ComponentType;
import com.synezo.prototyper.api.ui.IStyle;
import com.synezo.prototyper.api.ui.StyleProperty;
import com.synezo.prototyper.api.ui.canvas.ICanvas;
import com.synezo.prototyper.api.ui.canvas.IMaster;
import com.synezo.prototyper.api.ui.component.ICanvasComponent;
import com.synezo.prototyper.api.ui.component.ICell;
import com.synezo.prototyper.api.ui.component.ICellContainer;
import com.synezo.prototyper.api.ui.component.IDataCell;
import com.synezo.prototyper.api.ui.component.IDataGridCell;
import com.synezo.prototyper.api.ui.component.IDataList;
import com.synezo.prototyper.api.ui.component.IImage;
import com.synezo.prototyper.api.ui.component.IInput;
import com.synezo.prototyper.api.ui.component.ILayout;
import com.synezo.prototyper.api.ui.component.IMasterInstance;
import com.synezo.prototyper.api.ui.component.IMenuNode;
import com.synezo.prototyper.api.ui.component.IPanel;
import com.synezo.prototyper.api.ui.component.IRectangle;
import com.synezo.prototyper.api.ui.component.IRichText;
import com.synezo.prototyper.api.ui.component.IRootComponent;
import com.synezo.prototyper.api.ui.component.ISelect;
import com.synezo.prototyper.api.ui.component.IShape;
import com.synezo.prototyper.api.ui.component.ITextCell;
import com.synezo.prototyper.api.ui.component.ITextComponent;
import com.synezo.prototyper.api.ui.component.ITextRange;
import com.synezo.prototyper.api.ui.component.ITree;
import com.synezo.prototyper.api.ui.component.ITreeNode;
import com.synezo.prototyper.api.ui.simulation.SimulationDevice;
import com.synezo.util.datamanage.Utils;

import java.util.ArrayList;
import java.util.List;

import org.stringtemplate.v4.ST;

/**
 * Class used to produce the CSS output for the prototype.
 */
public class CssController extends ContextController {

  /**
   * Classpath location of the StringTemplate group file; getGroupURL returns it so the base
   * controller can load the group that supplies TEMPLATE.
   */
  private static final String GROUP_URL = "com/synezo/generator/context/css/CssView.stg";
  private static final String TEMPLATE = "Css";
  private static final String EXTENSION = ".css";
  /**
   * Names of SVG shape elements, exposed to subclasses as a protected constant.
   */
  protected static final String[] svgTypes = {"path", "rect", "circle", "ellipse", "line", "polyline", "polygon", "use"};

  /**
   * Template attribute name; ST.add appends to the same attribute on each call, so all rules for a
   * canvas accumulate into one list in call order.
   */
  protected static final String RULES = "rules";
  /**
   * Suffixes with a leading space form descendant selectors under a component selector; those with
   * a leading hyphen are glued onto an id to name a companion element, as in "#id-nodetext".
   */
  protected static final String VALIGN = " .valign";
  protected static final String TEXTCONTENT = " .content";
  protected static final String SHAPECLIP = " .shapert-clipping";
  protected static final String COL = " col";
  protected static final String LAYOUT = " .layout";
  protected static final String VERTICAL_ALIGN = " .verticalalign";
  protected static final String NODECONTENT = "-nodecontent";
  protected static final String NODEICON = "-nodeicon";
  protected static final String NODESUBICON = "-nodesubicon";
  protected static final String NODETEXT = "-nodetext";
  protected static final String OPTIONS = "-options";
  protected static final String ICON = " .icon";
  protected static final String SPAN = " span";
  protected static final String CELL = " td";
  protected static final String INPUT = " input";
  protected static final String OPTION = " .option";
  protected static final String ODDROW = " tr.odd";
  protected static final String EVENROW = " tr.even";
  protected static final String MASTERINSTANCE_SELECTOR = ".masterinstance";
  public static final String ID_SELECTOR = "#";
  public static final String CLASS_SELECTOR = ".";
  /**
   * Vendor-prefixed placeholder pseudo-elements. Each one gets its own rule, because a browser
   * discards a whole rule whose selector list contains a selector it does not understand.
   */
  public static final String[] PLACEHOLDER_SELECTOR = {
      "::-webkit-input-placeholder",
      "::-moz-placeholder",
      ":-moz-placeholder",
      ":-ms-input-placeholder"
  };
  /**
   * Cells already emitted since the last TABLE was processed; compared with contains, so equality
   * decides duplicates. It is cleared at the start and end of generate and at each TABLE.
   */
  private final transient List<ICell> cellCache = new ArrayList<>();

  /**
   * Helper that fills CssRule properties and computes selectors; it also holds the current
   * isNoEventRule flag and the canvas list for this controller.
   */
  protected final transient CssControllerUtils utils;


  /**
   * CSSCONTROLLER methods.
   */

  public CssController(ApplicationContext applicationContext) {
    super(applicationContext);
    // The overridable factory runs during construction, so an override must not depend on instance
    // fields of the subclass, which are not yet initialised at this point.
    utils = createCssControllerUtils(applicationContext);
  }

  /**
   * Hook for subclasses to supply a specialised CssControllerUtils.
   */
  protected CssControllerUtils createCssControllerUtils(ApplicationContext applicationContext) {
    return new CssControllerUtils(applicationContext);
  }


  protected CssControllerUtils getControllerUtils() {
    return utils;
  }


  @Override
  protected String getGroupURL() {
    return GROUP_URL;
  }

  /**
   * Produces one output file per generable canvas, containing the rules for the whole component
   * tree plus fixed page-level rules.
   */
  @Override
  public void generate() throws GeneratorException {
    // A run stopped by abortGeneration never reached the clean-up at its end.
    clearCache();
    // utils receives the full canvas list before any selector or rule is computed for the first
    // canvas.
    utils.setCanvasList(getGenerableCanvases());

    for (ICanvas canvas : getGenerableCanvases()) {
      IRootComponent root = canvas.getApiRoot();
      // The root is processed with the flag set to true, which is the pass that recurses through
      // all descendants.
      List<CssRule> cssRules = processCssRules(root, root.getApiStyle(), true);
      // The output name comes from the configured output path, the canvas and the application
      // time, with getExtension appended, so a subclass can change the suffix.
      String fileName = Paths.getCanvasOutput(paths.output, canvas, applicationContext.getTime()).append(getExtension()).toString();
      ST context = group.getInstanceOf(TEMPLATE);

      // The attribute is only set when there are component rules; the page and mark rules below
      // are appended to it either way.
      if (!cssRules.isEmpty()) {
        context.add(RULES, cssRules);
      }

      // Only screens get scroll rules. Each of the three selectors is the page container in one
      // simulation mode. Growth NONE hides overflow on both axes, VERTICAL hides only horizontal
      // overflow, and HORIZONTAL hides only vertical overflow. Any other growth value adds none of
      // these rules.
      if (TypeAdaptor.getComponentType(canvas).equals(ComponentType.SCREEN)) {
        List<CssRule> pageScrollRules = new ArrayList<>();

        pageScrollRules.add(new CssRule(".devMobile #jim-container .ui-page"));
        pageScrollRules.add(new CssRule(".non_jim_mobile #simulation"));
        pageScrollRules.add(new CssRule(".web #simulation"));

        for (CssRule pageScrollRule : pageScrollRules) {
          if (canvas.getApiCanvasBackgroundGrowth().equals(ICanvas.ApiCanvasBackgroundGrowth.NONE)) {
            pageScrollRule.add(StyleProperty.OVERFLOW, "hidden");
            context.add(RULES, pageScrollRule);
          } else if (canvas.getApiCanvasBackgroundGrowth().equals(ICanvas.ApiCanvasBackgroundGrowth.VERTICAL)) {
            pageScrollRule.add(StyleProperty.OVERFLOW_X, "hidden");
            context.add(RULES, pageScrollRule);
          } else if (canvas.getApiCanvasBackgroundGrowth().equals(ICanvas.ApiCanvasBackgroundGrowth.HORIZONTAL)) {
            pageScrollRule.add(StyleProperty.OVERFLOW_Y, "hidden");
            context.add(RULES, pageScrollRule);
          }
        }
      }

      // Every canvas gets this rule for the #loadMark child of its root, with a 1px width, hidden
      // and not displayed. It is always the last rule in the file.
      CssRule markRule = new CssRule(utils.getSelector(root) + " > #loadMark");
      markRule.add(StyleProperty.WIDTH, "1px");
      markRule.add(StyleProperty.VISIBILITY, "hidden");
      markRule.add(StyleProperty.DISPLAY, "none");
      context.add(RULES, markRule);
      outputEngine.write(fileName, context, strategy);
    }

    // Clearing again at the end keeps cell references from being held after the run.
    clearCache();
  }



  /**
   * PROCESSING OF COMPONENTS METHODS
   */

  public List<CssRule> processCssRules(ICanvasComponent component, IStyle style, Boolean isNoEventRule) {
    // Stored before any helper runs, because utils and setCellRules consult it; each recursive
    // child call sets it again to the same value.
    utils.setIsNoEventRule(isNoEventRule);
    List<CssRule> rules = new ArrayList<>();
    String identity = ControllerUtils.getID(component);
    String selector = utils.getSelector(component);
    ComponentType type = TypeAdaptor.getComponentType(component);
    // itemCon targets the component itself, and backLayerRule targets its direct .backgroundLayer
    // child. Which of the two receives background and border depends on what each branch passes to
    // setGeneralAttributes.
    CssRule itemCon = new CssRule(selector);
    CssRule backLayerRule = new CssRule(selector + " > .backgroundLayer");

    switch (type) {

      case MASTERINSTANCE:
        utils.setGeneralAttributes(itemCon, itemCon, null, style, component, selector);
        // Overrides any overflow setting from setGeneralAttributes, so content of the master
        // instance is not clipped.
        itemCon.add(StyleProperty.OVERFLOW, "visible");
        IMaster master = ((IMasterInstance) component).getApiSource();
        if (master.getApiRoot().getApiLayout().getApiLayoutType() == ILayout.ApiLayoutType.FREE) {
          // For free-layout masters, the inner offset div is moved back by the computed offset.
          // For example, offset (20, 10) gives top -10px and left -20px. This rule is emitted
          // before the instance's own rule.
          EVCPoint offset = Utils.calculateCCOffset((CustomComponent) master);
          CssRule offsetCon = new CssRule(selector + " div.offset");
          offsetCon.add(StyleProperty.POSITION, "absolute");
          offsetCon.add(StyleProperty.TOP, -offset.y + "px");
          offsetCon.add(StyleProperty.LEFT, -offset.x + "px");
          addRule(rules, offsetCon);
        }
        addRule(rules, itemCon);
        break;
      case ROOTCOMPONENT:
        ICanvas canvas = ((IRootComponent) component).getApiCanvas();
        switch (TypeAdaptor.getComponentType(canvas)) {
          case SCREEN:
          case TEMPLATE:
            // Screens and templates put background and opacity on the #backgroundBox child rather
            // than on the root selector.
            CssRule backgroundRule = new CssRule(selector + " > #backgroundBox");
            utils.setBackground(backgroundRule, style, component);
            utils.setOpacity(backgroundRule, style);
            backgroundRule.add(StyleProperty.POSITION, "absolute");
            addRule(rules, backgroundRule);

            if (isNoEventRule) {
              CssRule alignmentRule = new CssRule(selector + " > #alignmentBox");
              utils.setCanvasAlignment(alignmentRule, canvas);
              // Added directly, so the alignment rule is kept even if setCanvasAlignment leaves it
              // empty.
              rules.add(alignmentRule);
              rules.addAll(processChildren(component, isNoEventRule));
            }
            break;

          case MASTER:
            // A master root carries only opacity on its own selector.
            utils.setOpacity(itemCon, style);
            addRule(rules, itemCon);
            if (isNoEventRule) {
              rules.addAll(processChildren(component, isNoEventRule));
            }
            break;
          default:
            break;
        }
        break;

      case GROUP:
        // Groups get position, size and stacking order but no background, border or font.
        utils.setPosition(itemCon, style, component);
        utils.setDimension(itemCon, style, component);
        utils.setZIndex(itemCon, component);
        addRule(rules, itemCon);
        if (isNoEventRule) {
          rules.addAll(processChildren(component, isNoEventRule));
        }
        break;

      case DYNAMICPANEL:
        // Dynamic panels get no dimension rule here, only position, cursor and z-index.
        utils.setPosition(itemCon, style, component);
        utils.setCursor(itemCon, component);
        utils.setZIndex(itemCon, component);
        addRule(rules, itemCon);
        if (isNoEventRule) {
          rules.addAll(processChildren(component, isNoEventRule));
        }
        break;

      case PANEL:
        utils.setGeneralAttributes(itemCon, backLayerRule, null, style, component, selector);
        // Position properties are stripped after setGeneralAttributes, so the panel rule keeps its
        // appearance without placement.
        utils.removePositionAttributes(itemCon);
        addRule(rules, itemCon);
        addRule(rules, backLayerRule);

        CssRule panelTD = new CssRule(selector + " td.layout");
        IPanel panel = (IPanel) component;
        utils.setContainerPadding(panelTD, panel.getApiLeftPadding(), panel.getApiRightPadding(),
            panel.getApiTopPadding(), panel.getApiBottomPadding());
        addRule(rules, panelTD);

        if (isNoEventRule) {
          CssRule layoutWrapperRule = new CssRule(selector + " > .layoutWrapper");
          // The wrapper is inset by border plus item margin, plus half the rounded corner radius
          // on each side. For example, width 200, all borders 1, all margins 5 and a border radius
          // of 10 give radius round(10 / 2.0) = 5, left 1+5+5 = 11px, and width 200-1-1-5-5-10 =
          // 178px. Each property read here must be present, because a null Integer fails when
          // unboxed in the arithmetic.
          Integer tabMarginTop = style.getPropertyAsInteger(StyleProperty.ITEM_MARGIN_TOP);
          Integer tabMarginLeft = style.getPropertyAsInteger(StyleProperty.ITEM_MARGIN_LEFT);
          Integer boTop = style.getPropertyAsInteger(StyleProperty.BORDER_TOP_WIDTH);
          Integer boBottom = style.getPropertyAsInteger(StyleProperty.BORDER_BOTTOM_WIDTH);
          Integer boLeft = style.getPropertyAsInteger(StyleProperty.BORDER_LEFT_WIDTH);
          Integer boRight = style.getPropertyAsInteger(StyleProperty.BORDER_RIGHT_WIDTH);
          Integer maTop = style.getPropertyAsInteger(StyleProperty.ITEM_MARGIN_TOP);
          Integer maBottom = style.getPropertyAsInteger(StyleProperty.ITEM_MARGIN_BOTTOM);
          Integer maLeft = style.getPropertyAsInteger(StyleProperty.ITEM_MARGIN_LEFT);
          Integer maRight = style.getPropertyAsInteger(StyleProperty.ITEM_MARGIN_RIGHT);
          Integer radius = 0;
          if (CssControllerUtils.hasBorder(style) && isNoEventRule) {
            if (CssControllerUtils.hasRoundedBorder(style)) {
              radius = (int) Math.round(CssControllerUtils.calculateBorderRadius(style) / 2.0);
            }
          }
          layoutWrapperRule.add(StyleProperty.LEFT, (boLeft + tabMarginLeft + radius) + "px");
          layoutWrapperRule.add(StyleProperty.TOP, (boTop + tabMarginTop + radius) + "px");
          layoutWrapperRule.add(StyleProperty.WIDTH,
              (style.getPropertyAsInteger(StyleProperty.WIDTH) - boLeft - boRight - maLeft - maRight - (radius * 2)) + "px");
          layoutWrapperRule.add(StyleProperty.HEIGHT,
              (style.getPropertyAsInteger(StyleProperty.HEIGHT) - boTop - boBottom - maTop - maBottom - (radius * 2)) + "px");
          utils.setOverflow(layoutWrapperRule, panel.getApiHorizontalOverflow(), panel.getApiVerticalOverflow());
          addRule(rules, layoutWrapperRule);

        }

        CssRule panelLayout = new CssRule(selector + VERTICAL_ALIGN);
        // The alignment enum's toString is written directly as the CSS vertical-align value.
        panelLayout.add(StyleProperty.VERTICAL_ALIGN, panel.getApiVerticalAlignment().toString());
        addRule(rules, panelLayout);
        // Spacing rules are emitted on both passes, unlike the child recursion below.
        rules.addAll(setLayoutSpacingRules(panel.getApiLayout(), selector, panel.getApiHorizontalOverflow(),
            panel.getApiVerticalOverflow(), panel));
        if (isNoEventRule) {
          rules.addAll(processChildren(component, isNoEventRule));
        }
        break;

      case TABLE:
        // Each table starts with an empty cache, so cells cached under an earlier table cannot
        // suppress this table's cells.
        cellCache.clear();
        CssRule tablePaddingRule = new CssRule(selector + " > table");
        utils.setGeneralAttributes(itemCon, backLayerRule, tablePaddingRule, style, component, selector);
        addRule(rules, itemCon);
        addRule(rules, backLayerRule);
        addRule(rules, tablePaddingRule);
        if (isNoEventRule) {
          rules.addAll(processChildren(component, isNoEventRule));
        }
        break;

      case ROW:
      case DATAROW:
        utils.setBackground(itemCon, style, component);
        utils.setOpacity(itemCon, style);
        addRule(rules, itemCon);
        if (isNoEventRule) {
          rules.addAll(processChildren(component, isNoEventRule));
        }
        break;

      case CELLCONTAINER:
        // A cell already seen since the last table yields no rules at all the second time. It is
        // cached before its rules are built.
        if (!cellCache.contains(component)) {
          ICellContainer cell = ((ICellContainer) component);
          cellCache.add(cell);
          utils.setGeneralAttributes(itemCon, itemCon, null, style, component, selector);
          utils.removePositionAttributes(itemCon);
          setCellRules(cell, itemCon, style, rules);
          addRule(rules, itemCon);
          rules.addAll(setLayoutSpacingRules(cell.getApiLayout(), selector, cell.getApiHorizontalOverflow(),
              cell.getApiVerticalOverflow(), cell));
          if (isNoEventRule) {
            rules.addAll(processChildren(component, isNoEventRule));
          }
        }
        break;

      case TEXTCELL:
      case RICHTEXT:
      case BUTTON:
      case LABEL:
      case RECTANGLE:
      case ELLIPSE:
      case TRIANGLE:
      case CALLOUT:
        CssRule containerPadding;
        // Shapes here are IShape components other than rectangles. For them, text rules are aimed
        // at the SVG text selector instead of the component selector, and containerPadding stays
        // null.
        boolean isShape = component instanceof IShape && !(component instanceof IRectangle);
        boolean isTextCell = type.equals(ComponentType.TEXTCELL);
        containerPadding = null;
        String tempSelector = selector;
        if (!isShape) {
          containerPadding = new CssRule(selector + " > .clipping, " + selector + " > .paddingLayer");
          // Non-shapes get padding on the .clipping and .paddingLayer children. Text cells keep
          // background on the cell itself and get no padding rule.
          utils.setGeneralAttributes(itemCon, (isShape || isTextCell) ? itemCon : backLayerRule,
              isTextCell ? null : containerPadding, style, component,
              selector);
        }
        if (isTextCell) {
          // A text cell drops its position, takes padding directly on itself, and adds the column
          // and row cell rules.
          utils.removePositionAttributes(itemCon);
          utils.setPadding(itemCon, style, selector, component);
          setCellRules((ITextCell) component, itemCon, style, rules);
        }
        if (isShape) {
          tempSelector = utils.getSVGTextSelector(component);
          CssRule shapeWrapperRule = new CssRule(tempSelector);
          CssRule shapertClippingRule = new CssRule(tempSelector + " > .shapert-clipping");
          CssRule textContentCon = new CssRule(tempSelector + TEXTCONTENT);
          CssRule textContentClipRule = new CssRule(tempSelector + " .shapert-clipping");
          // The SVG helper spreads the styling over the wrapper, the clipping box and the text
          // content. Display is then removed from itemCon, after the other rules are built.
          utils.setGeneralSVGAttributes(itemCon, shapeWrapperRule, shapertClippingRule, textContentCon, style, component, selector);
          utils.removePositionAttributes(itemCon);
          addRule(rules, shapertClippingRule);
          utils.setSVGTextBoxBounds(textContentCon, textContentClipRule, type, style, selector, component);
          addRule(rules, textContentClipRule);
          if (isNoEventRule) {
            utils.setFont(textContentCon, style);
          }
          addRule(rules, textContentCon);
          itemCon.remove(StyleProperty.DISPLAY);
          CssRule svgRule = new CssRule(tempSelector + " > svg");
          utils.setMargin(svgRule, style, component);
          utils.setMargin(shapeWrapperRule, style, component);
          addRule(rules, svgRule);
          addRule(rules, shapeWrapperRule);

        } else {
          addRule(rules, backLayerRule);
          // Non-shapes keep their font on the component itself; shapes set it on the text content
          // only on the full pass.
          utils.setFont(itemCon, style);
        }

        addRule(rules, itemCon);

        if (containerPadding != null) {
          addRule(rules, containerPadding);
        }

        // tempSelector equals the component selector except for shapes, so alignment and span
        // rules follow the text wherever it is rendered.
        CssRule alignmentCon = new CssRule(tempSelector + VALIGN);
        utils.setVerticalAlignment(alignmentCon, style);
        alignmentCon.add(StyleProperty.TEXT_ALIGN, style.getProperty(StyleProperty.TEXT_ALIGN));
        addRule(rules, alignmentCon);

        CssRule textCon = new CssRule(tempSelector + SPAN);
        utils.setText(textCon, style);
        addRule(rules, textCon);
        if (isNoEventRule) {
          // On the full pass, every type in this branch is cast to IRichText, so each must
          // implement it. Ranges get ids "rtr-<id>_<n>", with n counting from 0 in child order.
          IRichText text = (IRichText) component;
          List<ITextRange> ranges = text.getApiChildren();
          Integer rangeCounter = 0;
          for (ITextRange range : ranges) {
            IStyle rangeStyle = range.getApiStyle();
            String rangeSelector = selector + SPAN + ID_SELECTOR + "rtr-" + identity + "_" + rangeCounter;
            if (text instanceof IShape) {
              rangeSelector = tempSelector + SPAN + ID_SELECTOR + "rtr-" + identity + "_" + rangeCounter;
            }
            CssRule rangeCon = new CssRule(rangeSelector);
            utils.setText(rangeCon, rangeStyle);
            // A range larger than its component takes its own font size as line height, and
            // otherwise gets 0px. For example, a component at 12 with a range at 18 gets the
            // font-size value setText put into the range rule; a range at 10 gets 0px. This relies
            // on setText having filled FONT_SIZE.
            if (rangeStyle.getPropertyAsInteger(StyleProperty.FONT_SIZE) > style.getPropertyAsInteger(StyleProperty.FONT_SIZE)) {
              rangeCon.add(StyleProperty.LINE_HEIGHT, rangeCon.get(StyleProperty.FONT_SIZE));
            } else {
              rangeCon.add(StyleProperty.LINE_HEIGHT, "0px");
            }
            addRule(rules, rangeCon);
            rangeCounter++;
          }
        }
        break;

      case DATAGRID:
        utils.setGeneralAttributes(itemCon, backLayerRule, null, style, component, selector);
        // A width or height in px is dropped from the grid rule; other units, or a missing unit,
        // keep it.
        if (style.getProperty(StyleProperty.WIDTH_UNIT) != null) {
          if (style.getProperty(StyleProperty.WIDTH_UNIT).equals("px")) {
            itemCon.remove(StyleProperty.WIDTH);
          }
        }
        if (style.getProperty(StyleProperty.HEIGHT_UNIT) != null) {
          if (style.getProperty(StyleProperty.HEIGHT_UNIT).equals("px")) {
            itemCon.remove(StyleProperty.HEIGHT);
          }
        }
        addRule(rules, itemCon);
        addRule(rules, backLayerRule);
        CssRule dataGridTableRule = new CssRule(selector + " > table");
        utils.setSpacing(dataGridTableRule, style);
        addRule(rules, dataGridTableRule);

        if (isNoEventRule) {
          rules.addAll(processChildren(component, isNoEventRule));
        }

        break;

      case GRIDCELL:
        IDataGridCell gCell = (IDataGridCell) component;
        utils.setGeneralAttributes(itemCon, itemCon, null, style, component, selector);
        utils.removePositionAttributes(itemCon);
        utils.removeDimensionAttributes(itemCon);
        setGridCellRules(gCell, itemCon, style, rules);
        addRule(rules, itemCon);
        if (isNoEventRule) {
          rules.addAll(processChildren(component, isNoEventRule));
        }
        break;
      case DATALIST:
        utils.setGeneralAttributes(itemCon, backLayerRule, null, style, component, selector);
        // Both the static height and the height expression are removed, so the list's height is
        // not fixed by this rule.
        itemCon.remove(StyleProperty.HEIGHT);
        itemCon.removeExpression(StyleProperty.HEIGHT);
        addRule(rules, itemCon);
        addRule(rules, backLayerRule);

        if (isNoEventRule) {
          CssRule tableRule = new CssRule(selector + " > table");
          // Table padding copies the border width strings as stored, so the table content starts
          // inside the borders.
          tableRule.add(StyleProperty.PADDING_LEFT, style.getProperty(StyleProperty.BORDER_LEFT_WIDTH));
          tableRule.add(StyleProperty.PADDING_TOP, style.getProperty(StyleProperty.BORDER_TOP_WIDTH));
          tableRule.add(StyleProperty.PADDING_BOTTOM, style.getProperty(StyleProperty.BORDER_BOTTOM_WIDTH));
          tableRule.add(StyleProperty.PADDING_RIGHT, style.getProperty(StyleProperty.BORDER_RIGHT_WIDTH));
          addRule(rules, tableRule);
        }

        CssRule oddRow = new CssRule(selector + ODDROW);
        // On the full pass the list's odd and even item styles supply the row backgrounds;
        // otherwise the style's pijama colours do.
        utils.setBackground(oddRow, isNoEventRule ? ((IDataList) component).getApiOddItemStyle() : style.getOddPijama(), component);
        if (!oddRow.isEmpty()) {
          addRule(rules, oddRow);
        }
        CssRule evenRow = new CssRule(selector + EVENROW);
        utils.setBackground(evenRow, isNoEventRule ? ((IDataList) component).getApiEvenItemStyle() : style.getEvenPijama(), component);
        if (!evenRow.isEmpty()) {
          addRule(rules, evenRow);
        }

        if (isNoEventRule) {
          rules.addAll(processChildren(component, isNoEventRule));
        }
        break;
      case DATACELL:
        IDataCell datacell = (IDataCell) component;
        utils.setGeneralAttributes(itemCon, itemCon, null, style, component, selector);
        utils.removePositionAttributes(itemCon);
        setCellRules(datacell, itemCon, style, rules);
        addRule(rules, itemCon);
        rules.addAll(setLayoutSpacingRules(datacell.getApiLayout(), selector, datacell.getApiHorizontalOverflow(),
            datacell.getApiVerticalOverflow(), datacell));
        if (isNoEventRule) {
          rules.addAll(processChildren(component, isNoEventRule));
        }
        break;

      case INDEX:
      case SUMMARY:
        CssRule summaryPaddingRule = new CssRule(selector + " > .paddingLayer");
        utils.setGeneralAttributes(itemCon, backLayerRule, summaryPaddingRule, style, component, selector);
        utils.setText(summaryPaddingRule, style);
        // A component that is not an ITextComponent counts as not auto-fit and gets line-height
        // equal to its font size.
        boolean auto = false;
        if (component instanceof ITextComponent) {
          auto = ((ITextComponent) component).getApiAutoFit();
        }
        if (!auto) {
          itemCon.add(StyleProperty.LINE_HEIGHT, style.getProperty(StyleProperty.FONT_SIZE));
        }
        CssRule textValignCon = new CssRule(selector + VALIGN);
        utils.setVerticalAlignment(textValignCon, style);
        addRule(rules, itemCon);
        addRule(rules, textValignCon);
        addRule(rules, summaryPaddingRule);
        addRule(rules, backLayerRule);
        break;

      case FLASH:
      case WEBSITE:
      case URL:
      case HTML:
      case DOCUMENT:
        // Embedded content types get only the general attributes on the component itself.
        utils.setGeneralAttributes(itemCon, itemCon, null, style, component, selector);
        addRule(rules, itemCon);
        break;

      case IMAGE:
        // The suffix check is case-sensitive. On the full pass it yields an empty "> svg" rule
        // that is still appended; on the other pass it yields the overlay rule.
        if (((IImage) component).getApiValue().endsWith(".svg") || !isNoEventRule) {
          rules.addAll(createSVGRule(itemCon, style, selector, !isNoEventRule));
        }
        // falls through: image maps share the image padding rules
      case IMAGEMAP:
        CssRule imagePaddingRule = new CssRule(selector + " > img, " + selector + " > svg"); //$NON-NLS-1$ //$NON-NLS-2$
        // Padding and the attributes routed to the second and third arguments land on the img or
        // svg child, for both images and image maps.
        utils.setGeneralAttributes(itemCon, imagePaddingRule, imagePaddingRule, style, component, selector);
        addRule(rules, backLayerRule);
        addRule(rules, itemCon);
        addRule(rules, imagePaddingRule);
        break;

      case DATE:
      case TIME:
      case DATETIME:
        CssRule datePaddingRule = new CssRule(selector + " > .paddingLayer");
        utils.setGeneralAttributes(itemCon, backLayerRule, datePaddingRule, style, component, selector);
        CssRule dateValignCon = new CssRule(selector + VALIGN);
        utils.setVerticalAlignment(dateValignCon, style);
        // Middle alignment is reached by setting line-height to the font size.
        if (style.getProperty(StyleProperty.VERTICAL_ALIGN) != null) {
          if (style.getProperty(StyleProperty.VERTICAL_ALIGN).equals(ILayout.ApiAlignmentType.MIDDLE.toString())) {
            dateValignCon.add(StyleProperty.LINE_HEIGHT, style.getProperty(StyleProperty.FONT_SIZE));
          }
        }
        CssRule dateInputCon = new CssRule(selector + INPUT);
        utils.setText(dateInputCon, style);
        if (isNoEventRule) {
          dateInputCon.add(StyleProperty.MIN_HEIGHT, style.getProperty(StyleProperty.FONT_SIZE));
        }
        utils.setTextShadow(dateInputCon, style);
        addRule(rules, itemCon);
        addRule(rules, dateValignCon);
        addRule(rules, dateInputCon);
        addRule(rules, backLayerRule);
        addRule(rules, datePaddingRule);
        // The picker icon is centred vertically except on iOS devices. For example, height 30
        // gives 0.5*30 - 8 = 7px, and height 25 gives 4.5, truncated by the cast to 4px.
        if (!SimulationDevice.isIOSDevice(component.getApiCanvas().getApiDevice()) && isNoEventRule) {
          CssRule iconCon = new CssRule(selector + ICON);
          iconCon.add(StyleProperty.TOP,
              (int) ((0.5d * (style.getPropertyAsInteger(StyleProperty.HEIGHT))) - 8.0d) + "px"); //$NON-NLS-1$
          addRule(rules, iconCon);
        }
        break;
      case FILE:
        CssRule filePaddingRule = new CssRule(selector + " > .paddingLayer");
        utils.setGeneralAttributes(itemCon, backLayerRule, filePaddingRule, style, component, selector);
        CssRule fileValignCon = new CssRule(selector + VALIGN);
        utils.setVerticalAlignment(fileValignCon, style);
        if (style.getProperty(StyleProperty.VERTICAL_ALIGN) != null) {
          if (style.getProperty(StyleProperty.VERTICAL_ALIGN).equals(ILayout.ApiAlignmentType.MIDDLE.toString())) {
            fileValignCon.add(StyleProperty.LINE_HEIGHT, style.getProperty(StyleProperty.FONT_SIZE));
          }
        }
        CssRule buttonRule = new CssRule(selector + " > .icon, " + selector + " > .file-input");
        // The button offset and the reserved margin both move with the right item margin. For
        // example, margin 10 gives right -61px and margin-right 60px; margin 80 gives right 9px
        // and margin-right clamped to 0px.
        buttonRule.add(StyleProperty.RIGHT, (-71 + style.getPropertyAsInteger(StyleProperty.ITEM_MARGIN_RIGHT)) + "px");
        itemCon.add(StyleProperty.MARGIN_RIGHT, Math.max(0, 70 - style.getPropertyAsInteger(StyleProperty.ITEM_MARGIN_RIGHT)) + "px");
        CssRule fileInputCon = new CssRule(selector + INPUT);
        utils.setText(fileInputCon, style);
        utils.setTextShadow(fileInputCon, style);
        addRule(rules, itemCon);
        addRule(rules, fileValignCon);
        addRule(rules, fileInputCon);
        addRule(rules, backLayerRule);
        addRule(rules, filePaddingRule);
        addRule(rules, buttonRule);
        break;

      case TEXT:
      case PASSWORD:
      case NUMBER:
      case EMAIL:
      case INPUTURL:
        CssRule inputPaddingRule = new CssRule(selector + " > .paddingLayer");
        utils.setGeneralAttributes(itemCon, backLayerRule, inputPaddingRule, style, component, selector);
        CssRule inputValignCon = new CssRule(selector + VALIGN);
        utils.setVerticalAlignment(inputValignCon, style);
        if (style.getProperty(StyleProperty.VERTICAL_ALIGN) != null) {
          if (style.getProperty(StyleProperty.VERTICAL_ALIGN).equals(ILayout.ApiAlignmentType.MIDDLE.toString())) {
            inputValignCon.add(StyleProperty.LINE_HEIGHT, style.getProperty(StyleProperty.FONT_SIZE));
          }
        }
        CssRule textInputCon = new CssRule(selector + INPUT);
        utils.setText(textInputCon, style);
        utils.setTextShadow(textInputCon, style);
        if (isNoEventRule) {
          // On the full pass, one placeholder colour rule is written per vendor selector. This
          // requires the component to be an IInput.
          for (int i = 0; i < PLACEHOLDER_SELECTOR.length; i++) {
            CssRule placeholderRule = new CssRule(selector + INPUT + PLACEHOLDER_SELECTOR[i]);
            placeholderRule.add(StyleProperty.COLOR, ((IInput) component).getApiPlaceholderColor());
            addRule(rules, placeholderRule);
          }
        }
        addRule(rules, itemCon);
        addRule(rules, inputValignCon);
        addRule(rules, textInputCon);
        addRule(rules, backLayerRule);
        addRule(rules, inputPaddingRule);
        break;
      case TEXTAREA:
        CssRule textareaCon = new CssRule(selector + " textarea");
        utils.setGeneralAttributes(itemCon, backLayerRule, textareaCon, style, component, selector);
        utils.setText(textareaCon, style);
        // Text shadow is moved from the container onto the textarea element.
        itemCon.remove(StyleProperty.TEXT_SHADOW);
        utils.setTextShadow(textareaCon, style);
        if (isNoEventRule) {
          for (int i = 0; i < PLACEHOLDER_SELECTOR.length; i++) {
            CssRule placeholderRule = new CssRule(selector + " textarea" + CssController.PLACEHOLDER_SELECTOR[i]);
            placeholderRule.add(StyleProperty.COLOR, ((IInput) component).getApiPlaceholderColor());
            addRule(rules, placeholderRule);
          }
        }

        addRule(rules, itemCon);
        addRule(rules, textareaCon);
        addRule(rules, backLayerRule);
        break;
      case CHECKBOX:
      case RADIOBUTTON:
        // No setGeneralAttributes here: each property is applied separately, and there is no
        // background or padding rule.
        utils.setPosition(itemCon, style, component);
        utils.setOpacity(itemCon, style);
        utils.setZIndex(itemCon, component);
        utils.setCursor(itemCon, component);
        utils.setShadow(itemCon, itemCon, style);
        utils.setMargin(itemCon, style, component);

        if (SimulationDevice.isIOSDevice(component.getApiCanvas().getApiDevice())) {
          Integer maTop = style.getPropertyAsInteger(StyleProperty.ITEM_MARGIN_TOP);
          Integer maBottom = style.getPropertyAsInteger(StyleProperty.ITEM_MARGIN_BOTTOM);
          Integer maLeft = style.getPropertyAsInteger(StyleProperty.ITEM_MARGIN_LEFT);
          Integer maRight = style.getPropertyAsInteger(StyleProperty.ITEM_MARGIN_RIGHT);

          // On iOS, the back layer shrinks by the vertical and horizontal margins. For example,
          // top 2 and bottom 3 give "calc(100% + -5px)".
          backLayerRule.add(StyleProperty.HEIGHT, "calc(100% + " + (-maBottom - maTop) + "px)");
          backLayerRule.add(StyleProperty.WIDTH, "calc(100% + " + (-maLeft - maRight) + "px)");
        }

        if (type.equals(ComponentType.CHECKBOX) && isNoEventRule) {
          // Only check boxes on the full pass shift their input by the left and top item margins,
          // written as stored.
          CssRule checkBoxPaddingRule = new CssRule(selector + " > input");
          checkBoxPaddingRule.add(StyleProperty.LEFT, style.getProperty(StyleProperty.ITEM_MARGIN_LEFT));
          checkBoxPaddingRule.add(StyleProperty.TOP, style.getProperty(StyleProperty.ITEM_MARGIN_TOP));
          addRule(rules, checkBoxPaddingRule);
        }

        addRule(rules, backLayerRule);
        addRule(rules, itemCon);
        break;
      case SELECTIONLIST:
      case MULTISELECTIONLIST:
        CssRule selectionPaddingRule = new CssRule(selector + " > .scroll");
        utils.setGeneralAttributes(itemCon, backLayerRule, selectionPaddingRule, style, component, selector);
        utils.setText(itemCon, style);
        CssRule listValignCon = new CssRule(selector + CELL);
        utils.setVerticalAlignment(listValignCon, style);

        ISelect selectionComponent = (ISelect) component;
        // Only on the full pass, when the list sits in a data view and has a bound field, are
        // enabled and disabled cells switched by editability. This requires an AttributeForm.
        if (isNoEventRule && utils.inDataView(selectionComponent)
            && selectionComponent.getApiField() != null) {
          CssRule enabledCon = new CssRule(selector + " td.enabled");
          CssRule disabledCon = new CssRule(selector + " td.disabled");

          if (((AttributeForm) component).isEditable()) {
            enabledCon.add(StyleProperty.DISPLAY, "inline");
            disabledCon.add(StyleProperty.DISPLAY, "none");
          } else {
            enabledCon.add(StyleProperty.DISPLAY, "none");
            disabledCon.add(StyleProperty.DISPLAY, "inline");
          }
          addRule(rules, enabledCon);
          addRule(rules, disabledCon);
        }

        addRule(rules, listValignCon);

        addRule(rules, itemCon);
        addRule(rules, backLayerRule);
        addRule(rules, selectionPaddingRule);

        break;

      case DROPDOWN:
      case NATIVEDROPDOWN:
        CssRule dropdownPaddingRule = new CssRule(selector + " > .paddingLayer");
        utils.setGeneralAttributes(itemCon, backLayerRule, dropdownPaddingRule, style, component, selector);
        utils.setText(itemCon, style);
        utils.setVerticalAlignment(itemCon, style);

        Integer maTopDropdown = style.getPropertyAsInteger(StyleProperty.ITEM_MARGIN_TOP);
        Integer maBottomDropdown = style.getPropertyAsInteger(StyleProperty.ITEM_MARGIN_BOTTOM);
        Integer maLeftDropdown = style.getPropertyAsInteger(StyleProperty.ITEM_MARGIN_LEFT);
        Integer maRightDropdown = style.getPropertyAsInteger(StyleProperty.ITEM_MARGIN_RIGHT);

        if (type.equals(ComponentType.DROPDOWN)) {
          // A styled dropdown repeats its background on the inner select element.
          CssRule dropdownBackgroundColorRule = new CssRule(selector + " > select");
          utils.setBackground(dropdownBackgroundColorRule, style, component);
          addRule(rules, dropdownBackgroundColorRule);
        }

        if (type.equals(ComponentType.NATIVEDROPDOWN)) {
          // A native dropdown loses its fixed height and background on the container.
          itemCon.remove(StyleProperty.HEIGHT);
          itemCon.remove(StyleProperty.BACKGROUND_IMAGE);
          itemCon.remove(StyleProperty.BACKGROUND_COLOR);
          itemCon.removeExpression(StyleProperty.HEIGHT);

          if (SimulationDevice.isIOSDevice(component.getApiCanvas().getApiDevice())) {
            Integer boTop = style.getPropertyAsInteger(StyleProperty.BORDER_TOP_WIDTH);
            Integer boBottom = style.getPropertyAsInteger(StyleProperty.BORDER_BOTTOM_WIDTH);
            Integer boLeft = style.getPropertyAsInteger(StyleProperty.BORDER_LEFT_WIDTH);
            Integer boRight = style.getPropertyAsInteger(StyleProperty.BORDER_RIGHT_WIDTH);

            // On iOS, the back layer shrinks by borders, margins and a further 4px. For example,
            // borders of 1 and margins of 2 give calc(100% + -10px) in each direction.
            backLayerRule.add(StyleProperty.HEIGHT, "calc(100% + " + (-boBottom - boTop - maBottomDropdown - maTopDropdown - 4) + "px)");
            backLayerRule.add(StyleProperty.WIDTH, "calc(100% + " + (-boLeft - boRight - maLeftDropdown - maRightDropdown - 4) + "px)");
          }
        }

        if (isNoEventRule) {
          CssRule optionsSelectRule = new CssRule(selector + " > .dropdown-options");
          // On the full pass, the options overlay is inset by the item margins on every side.
          optionsSelectRule.add(StyleProperty.WIDTH, "calc(100% - " + (maLeftDropdown + maRightDropdown) + "px)");
          optionsSelectRule.add(StyleProperty.HEIGHT, "calc(100% - " + (maTopDropdown + maBottomDropdown) + "px)");
          optionsSelectRule.add(StyleProperty.LEFT, maLeftDropdown + "px");
          optionsSelectRule.add(StyleProperty.TOP, maTopDropdown + "px");
          addRule(rules, optionsSelectRule);
        }

        addRule(rules, itemCon);
        addRule(rules, backLayerRule);
        addRule(rules, dropdownPaddingRule);
        break;

      case CHECKBOXLIST:
      case RADIOBUTTONLIST:

        CssRule inputListPaddingRule = new CssRule(selector + " > .scroll");
        utils.setGeneralAttributes(itemCon, backLayerRule, inputListPaddingRule, style, component, selector);

        CssRule spanCon = new CssRule(selector + SPAN);
        utils.setText(spanCon, style);

        if (isNoEventRule) {
          // Horizontal lists also align the contents of their table cells.
          if (((ISelect) component).isApiHorizontal()) {
            CssRule boolenSelectValignCon = new CssRule(itemCon.getSelector() + CELL);
            utils.setVerticalAlignment(boolenSelectValignCon, style);
            addRule(rules, boolenSelectValignCon);
          }

          ISelect listComponent = (ISelect) component;
          if (utils.inDataView(listComponent) && listComponent.getApiField() != null) {
            utils.setText(itemCon, style);
            CssRule disabledCon = new CssRule(selector + " tr.disabled");

            // Editable lists hide disabled rows. Read-only lists show disabled rows inline and
            // hide enabled rows.
            if (((AttributeForm) component).isEditable()) {
              disabledCon.add(StyleProperty.DISPLAY, "none");
            } else {
              disabledCon.add(StyleProperty.DISPLAY, "inline");
              CssRule enabledCon = new CssRule(selector + " tr.enabled");
              enabledCon.add(StyleProperty.DISPLAY, "none");
              addRule(rules, enabledCon);
            }
            addRule(rules, disabledCon);
          }
        }

        // The container copies the text-align value that setText put into the span rule.
        itemCon.add(StyleProperty.TEXT_ALIGN, spanCon.get(StyleProperty.TEXT_ALIGN));

        addRule(rules, spanCon);
        addRule(rules, itemCon);
        addRule(rules, backLayerRule);
        addRule(rules, inputListPaddingRule);

        break;

      case MENU:
        CssRule menuWrapperRule = new CssRule(selector + " > .menuWrapper");
        utils.setGeneralAttributes(itemCon, backLayerRule, menuWrapperRule, style, component, selector);
        addRule(rules, itemCon);
        addRule(rules, backLayerRule);


        if (isNoEventRule) {
          rules.addAll(processChildren(component, isNoEventRule));
          int bottomBorder, topBorder, leftBorder, rightBorder;

          // The menu must implement ILayout. Vertical menus shrink the wrapper height by the top
          // and bottom borders, horizontal ones shrink the width by the left and right borders,
          // e.g. borders 2 and 3 give calc(100% - 5px).
          boolean isVertical = ((ILayout) component).getApiLayoutType().equals(ILayout.ApiLayoutType.VERTICAL);

          if (isVertical) {
            bottomBorder = style.getPropertyAsInteger(StyleProperty.BORDER_BOTTOM_WIDTH);
            topBorder = style.getPropertyAsInteger(StyleProperty.BORDER_TOP_WIDTH);
            menuWrapperRule.add(StyleProperty.HEIGHT, "calc(100% - " + (bottomBorder + topBorder) + "px)");
          } else {
            leftBorder = style.getPropertyAsInteger(StyleProperty.BORDER_LEFT_WIDTH);
            rightBorder = style.getPropertyAsInteger(StyleProperty.BORDER_RIGHT_WIDTH);
            menuWrapperRule.add(StyleProperty.WIDTH, "calc(100% - " + (leftBorder + rightBorder) + "px)");
          }
        }

        // The wrapper rule is added after all child rules, and on the other pass it carries only
        // what setGeneralAttributes gave it.
        addRule(rules, menuWrapperRule);
        break;

      case MENUNODE:
        // A node inside a custom component and under another menu node gets a selector scoped by
        // the [masteritem] attribute of its canvas root plus its own id. The node text and submenu
        // below are scoped the same way.
        if (Utils.hasParent(component, CustomComponent.class) && Utils.hasParent(component, IMenuNode.class)) {
          itemCon.setSelector("[masteritem=" + ControllerUtils.getID(component.getApiCanvas().getApiRoot()) + "] " + ID_SELECTOR + identity);
        }
        utils.setGeneralAttributes(itemCon, itemCon, null, style, component, selector);
        utils.removePositionAttributes(itemCon);

        // In horizontal menus, alignment goes on the .valign child; otherwise it goes on the node
        // itself.
        if (((IMenuNode) component).getApiMenu().getApiLayoutType().equals(ILayout.ApiLayoutType.HORIZONTAL)) {
          CssRule menuValignCon = new CssRule(selector + VALIGN);
          utils.setVerticalAlignment(menuValignCon, style);
          menuValignCon.add(StyleProperty.TEXT_ALIGN, style.getProperty(StyleProperty.TEXT_ALIGN));
          addRule(rules, menuValignCon);
        } else {
          utils.setVerticalAlignment(itemCon, style);
          itemCon.add(StyleProperty.TEXT_ALIGN, style.getProperty(StyleProperty.TEXT_ALIGN));
        }

        if (isNoEventRule) {
          utils.removeDimensionAttributes(itemCon);
        }

        addRule(rules, itemCon);

        CssRule nodeText;
        if (Utils.hasParent(component, CustomComponent.class) && Utils.hasParent(component, IMenuNode.class)) {
          nodeText = new CssRule("[masteritem=" + ControllerUtils.getID(component.getApiCanvas().getApiRoot()) + "] " + ID_SELECTOR + identity + NODETEXT);
        } else {
          nodeText = new CssRule(selector + NODETEXT);
        }
        utils.setText(nodeText, style);
        addRule(rules, nodeText);

        CssRule subMenuRule = new CssRule(ID_SELECTOR + identity + "-submenu");
        if (Utils.hasParent(component, CustomComponent.class) && Utils.hasParent(component, IMenuNode.class)) {
          subMenuRule.setSelector("[masteritem=" + ControllerUtils.getID(component.getApiCanvas().getApiRoot()) + "] " + ID_SELECTOR + identity + "-submenu");
        }
        // The submenu opens to the right past the right border and moves up by the top border.
        // Both widths are inserted as stored, so they must carry a unit for calc to be valid.
        subMenuRule.add(StyleProperty.LEFT, "calc(100% + " + style.getProperty(StyleProperty.BORDER_RIGHT_WIDTH) + ")");
        subMenuRule.add(StyleProperty.TOP, "calc(0px - " + style.getProperty(StyleProperty.BORDER_TOP_WIDTH) + ")");
        utils.setZIndex(subMenuRule, ((IMenuNode) component).getApiMenu());
        addRule(rules, subMenuRule);

        // Child nodes are processed only on the full pass and only for non-mobile devices.
        if (component.getApiCanvas().getApiDevice().isMobile() || !isNoEventRule) {
          // Do nothing
        } else {
          rules.addAll(processChildren(component, isNoEventRule));
        }
        break;

      case TREE:
        CssRule treePaddingRule = new CssRule(selector + " > ul");
        utils.setGeneralAttributes(itemCon, backLayerRule, treePaddingRule, style, component, selector);
        addRule(rules, itemCon);
        addRule(rules, backLayerRule);
        addRule(rules, treePaddingRule);

        if (isNoEventRule) {

          ITree tree = (ITree) component;

          CssRule treeLine = new CssRule(selector + " li");
          CssRule lastLI = new CssRule(selector + " li.last");
          CssRule openLI = new CssRule(selector + " li.open td.treeicon");
          CssRule closedLI = new CssRule(selector + " li.closed td.treeicon");
          CssRule treeLeaf = new CssRule(selector + " li.leaf table td.treeicon");
          CssRule treeLastLeaf = new CssRule(selector + " li.last.leaf td.treeicon");
          CssRule openSubTree = new CssRule(selector + " li.open ul");
          CssRule closedSubTree = new CssRule(selector + " li.closed ul");

          String expandIconPath = tree.getApiExpandIcon();
          String collapseIconPath = tree.getApiCollapseIcon();
          // The line offset defaults to 7. With an expand icon, it becomes half the expand image
          // width rounded, e.g. width 15 gives 8. Leaf cells and subtree indentation use twice
          // that offset.
          Integer padLeftTreeLine = 7;

          if (tree.getApiExpandIcon() != null) {
            padLeftTreeLine = Math.round(((NavigationTree) tree).getExpandableImage().getWidth() / 2f);
          }
          if (tree.showApiLines()) {
            treeLine.add(StyleProperty.BACKGROUND_POSITION, padLeftTreeLine + "px" + " 0px");
            lastLI.add(StyleProperty.BACKGROUND_POSITION, padLeftTreeLine + "px" + " 0px");
            treeLeaf.add(StyleProperty.BACKGROUND_POSITION, padLeftTreeLine + "px center");
            treeLeaf.add(StyleProperty.WIDTH, 2 * padLeftTreeLine + "px");
            treeLastLeaf.add(StyleProperty.WIDTH, 2 * padLeftTreeLine + "px");
          }
          if (expandIconPath != null) {
            // Closed nodes show the expand icon and open nodes show the collapse icon, each sized
            // to its image. This requires the tree to be a NavigationTree.
            EVCImage expandImg = ((NavigationTree) tree).getExpandableImage();
            closedLI.add(StyleProperty.BACKGROUND, "transparent " + utils.getBackgroundImageRule(
                Paths.getImagePath(utils.getImagePathPrefix(), expandIconPath)) + " no-repeat top center scroll");
            closedLI.add(StyleProperty.HEIGHT, expandImg.getHeight() + "px");
            closedLI.add(StyleProperty.WIDTH, expandImg.getWidth() + "px");
          }
          if (collapseIconPath != null) {
            EVCImage collapseImg = ((NavigationTree) tree).getCollapsableImage();
            openLI.add(StyleProperty.BACKGROUND, "transparent " + utils.getBackgroundImageRule(
                Paths.getImagePath(utils.getImagePathPrefix(), collapseIconPath)) + " no-repeat top center scroll");
            openLI.add(StyleProperty.HEIGHT, collapseImg.getHeight() + "px");
            openLI.add(StyleProperty.WIDTH, collapseImg.getWidth() + "px");
          }
          openSubTree.add(StyleProperty.PADDING_LEFT, 2 * padLeftTreeLine + "px");

          addRule(rules, treeLine);
          addRule(rules, lastLI);
          addRule(rules, openLI);
          addRule(rules, closedLI);
          addRule(rules, treeLeaf);
          addRule(rules, treeLastLeaf);
          addRule(rules, openSubTree);
          addRule(rules, closedSubTree);
          rules.addAll(processChildren(component, isNoEventRule));
        }

        break;

      case TREENODE:
        utils.setOpacity(itemCon, style);
        utils.setCursor(itemCon, component);

        ITreeNode node = (ITreeNode) component;
        ITree parentTree = node.getApiTree();
        Integer expandIconHeight = 0;
        Integer collapseIconHeight = 0;
        if (parentTree.getApiExpandIcon() != null && !node.getApiChildren().isEmpty()) {
          expandIconHeight = Math.max(expandIconHeight, ((NavigationTree) parentTree).getExpandableImage().getHeight());
        }
        if (parentTree.getApiCollapseIcon() != null && !node.getApiChildren().isEmpty()) {
          collapseIconHeight = Math.max(collapseIconHeight, ((NavigationTree) parentTree).getCollapsableImage().getHeight());
        }

        CssRule nodeContentCon = new CssRule(selector + NODECONTENT);
        utils.setVerticalAlignment(nodeContentCon, style);

        // Box styling goes on the node's content element rather than on the node; its width and
        // height are then removed, and text is kept on one line.
        utils.setPadding(nodeContentCon, style, selector, component);
        utils.setDimension(nodeContentCon, style, component);
        utils.setBackground(nodeContentCon, style, component);
        utils.setBorder(nodeContentCon, nodeContentCon, style, component);
        utils.setText(nodeContentCon, style);
        utils.setTextShadow(nodeContentCon, style);
        nodeContentCon.remove(StyleProperty.WIDTH);
        nodeContentCon.remove(StyleProperty.HEIGHT);
        nodeContentCon.add(StyleProperty.WHITE_SPACE, "nowrap");

        addRule(rules, itemCon);
        addRule(rules, nodeContentCon);
        if (isNoEventRule) {
          rules.addAll(processChildren(component, isNoEventRule));
        }
        break;

      case LINE:
        // Lines are styled through their SVG wrapper. Markers are only emitted on the full pass.
        String svgSel = utils.getSVGTextSelector(component);

        CssRule lineWrapperRule = new CssRule(svgSel);
        utils.setGeneralSVGAttributes(itemCon, lineWrapperRule, null, itemCon, style, component, selector);

        CssRule markersCon = new CssRule(svgSel + " marker");
        utils.setMarkersSVGAttributes(markersCon, style, component);
        utils.removePositionAttributes(itemCon);
        utils.setMargin(lineWrapperRule, style, component);
        if (isNoEventRule) {
          addRule(rules, markersCon);
        }
        addRule(rules, lineWrapperRule);
        addRule(rules, itemCon);
        // Runs after itemCon was already added, and the list holds the same object, so the removal
        // still reaches the output. addRule checked emptiness before this step.
        itemCon.remove(StyleProperty.DISPLAY);
        break;
      default:
        break;
    }
    return rules;
  }

  /**
   * Builds the single rule for an image's svg child. On the event pass, overlay is copied from the
   * style only when SVG_BACKGROUND parses as true; Boolean.parseBoolean treats null or any other
   * text as false, which gives "none". Otherwise an empty rule is returned.
   */
  private List<CssRule> createSVGRule(CssRule itemCon, IStyle style, String selector, Boolean isEvent) {
    ArrayList<CssRule> rules = new ArrayList<>();
    String svgSelector = selector.concat(" > svg");
    CssRule rule = new CssRule(svgSelector);


    if (isEvent) {
      Boolean svgBackground = Boolean.parseBoolean(style.getProperty(StyleProperty.SVG_BACKGROUND));
      CssRule overlay = new CssRule(selector.concat(" > svg"));
      if (svgBackground) {
        overlay.add(StyleProperty.OVERLAY, style.getProperty(StyleProperty.OVERLAY));
      } else {
        overlay.add(StyleProperty.OVERLAY, "none");
      }
      rules.add(overlay);
    } else {
      rules.add(rule);
    }
    return rules;
  }

  /**
   * Depth-first and in child order, so a child's rules follow its parent's and precede the next
   * sibling's. Each child uses its own style.
   */
  protected List<CssRule> processChildren(ICanvasComponent component, Boolean isNoEventRule) {
    List<CssRule> rules = new ArrayList<>();


    for (ICanvasComponent child : component.getApiChildren()) {
      rules.addAll(processCssRules(child, child.getApiStyle(), isNoEventRule));
    }

    return rules;
  }

  /**
   * Drops rules with no properties, so empty selectors never reach the template. Code that appends
   * with rules.add bypasses this check.
   */
  protected void addRule(List<CssRule> rules, CssRule rule) {
    if (!rule.isEmpty()) {
      rules.add(rule);
    }
  }


  protected String getExtension() {
    return EXTENSION;
  }


  /**
   * True only for a non-null, non-empty list of event styles.
   */
  protected Boolean isEventRule(List<CssStyle> eventStyles) {
    if (eventStyles != null && !eventStyles.isEmpty()) {
      return true;
    }
    return false;
  }

  /**
   * Emits overflow, padding and vertical-alignment rules for cell containers. On the full pass it
   * stops there. On the other pass, if the cell's width or height is an expression, every other
   * cell in the same column or row gets a script expression that takes away the growth of this
   * cell.
   */
  private void setCellRules(ICell cell, CssRule cellContext, IStyle style, List<CssRule> rules) {
    String cellSelector = utils.getSelector(cell);

    if (cell instanceof ICellContainer) {
      ICellContainer cellContainer = (ICellContainer) cell;

      CssRule cellLayout = new CssRule(cellSelector + LAYOUT);
      CssRule cellTD = new CssRule(cellSelector + " td.layout");
      utils.setOverflow(cellLayout, cellContainer.getApiHorizontalOverflow(), cellContainer.getApiVerticalOverflow());
      utils.setContainerPadding(cellTD, cellContainer.getApiLeftPadding(), cellContainer.getApiRightPadding(),
          cellContainer.getApiTopPadding(), cellContainer.getApiBottomPadding());
      addRule(rules, cellLayout);
      addRule(rules, cellTD);

      CssRule panelLayout = new CssRule(cellSelector + VERTICAL_ALIGN);
      panelLayout.add(StyleProperty.VERTICAL_ALIGN, cellContainer.getApiVerticalAlignment().toString());
      addRule(rules, panelLayout);
    }

    if (utils.getIsNoEventRule()) {
      return;
    }

    if (cellContext.getExpression(StyleProperty.WIDTH) != null) {
      for (ICell columnCell : cell.getColumnCells()) {
        if (!columnCell.equals(cell)) {
          String selector = utils.getSelector(columnCell);
          CssRule columnCellContext = new CssRule(selector);
          // Other cell width = max(its current width - (this cell's outer width - styled width),
          // 0). For example, current 120, outer width 150 and styled width 100 give max(120 - 50,
          // 0) = 70px.
          columnCellContext.addExpression(StyleProperty.WIDTH,
              "Math.max(jimEvent.fn.getCurrentStyle('width', '" + selector + "') - (jQuery('" + cellSelector
                  + "').outerWidth() - " + style.getPropertyAsInteger(StyleProperty.WIDTH) + "), 0) + 'px'");
          addRule(rules, columnCellContext);
        }
      }
    }

    if (cellContext.getExpression(StyleProperty.HEIGHT) != null) {
      for (ICell rowCell : cell.getRowCells()) {
        if (!rowCell.equals(cell)) {
          String selector = utils.getSelector(rowCell);
          CssRule rowCellContext = new CssRule(selector);
          // The same computation applies to height for every other cell in the same row.
          rowCellContext.addExpression(StyleProperty.HEIGHT,
              "Math.max(jimEvent.fn.getCurrentStyle('height', '" + selector + "') - (jQuery('" + cellSelector
                  + "').outerHeight() - " + style.getPropertyAsInteger(StyleProperty.HEIGHT) + "), 0) + 'px'");
          addRule(rules, rowCellContext);
        }
      }
    }
  }

  /**
   * Adds a rule setting prop to spacing in px. When vertical is true, it first adds a :last-child
   * rule setting prop to 0, so the final item has no trailing gap.
   */
  private void addSpacingRule(List<CssRule> rules, int spacing, String selector, String id, StyleProperty prop,
                              boolean vertical) {
    CssRule rule = new CssRule(selector);
    rule.add(prop, spacing + "px");
    if (vertical) {
      CssRule lastRule = new CssRule(selector + ":last-child");
      lastRule.add(prop, "0");
      rules.add(lastRule);
    }
    rules.add(rule);
  }

  /**
   * Returns no rules unless the layout is vertical or horizontal and at least one spacing is
   * non-zero. Children are addressed as "> *" under the element carrying the component id as a
   * class. With wrapping, vertical layouts target the children of the .verticalWrapper columns.
   */
  private List<CssRule> setLayoutSpacingRules(ILayout layout, String selector, ILayout.ApiOverflowType horizontalOverflow,
                                              ILayout.ApiOverflowType verticalOverflow, ICanvasComponent component) {
    int vs = layout.getApiVerticalSpacing();
    int hs = layout.getApiHorizontalSpacing();
    String id = component.getApiId();
    List<CssRule> rules = new ArrayList<>();
    if (layout.getApiLayoutType().equals(ILayout.ApiLayoutType.VERTICAL) && (vs != 0 || hs != 0)) {
      // Horizontal spacing in a wrapping vertical layout becomes a right margin between the column
      // wrappers.
      if (hs != 0 && verticalOverflow.equals(ILayout.ApiOverflowType.WRAP)) {
        addSpacingRule(rules, hs, selector + " ." + id + " > " + ".verticalWrapper", id, StyleProperty.MARGIN_RIGHT, true);
      }
      if (vs != 0) {
        String vSelector = verticalOverflow.equals(ILayout.ApiOverflowType.WRAP)
            ? selector + " ." + component.getApiId() + " > .verticalWrapper > *"
            : selector + " ." + component.getApiId() + " > *";
        addSpacingRule(rules, vs, vSelector, id, StyleProperty.MARGIN_BOTTOM, true);
      }
    } else if (layout.getApiLayoutType().equals(ILayout.ApiLayoutType.HORIZONTAL) && (vs != 0 || hs != 0)) {
      boolean isWrap = horizontalOverflow.equals(ILayout.ApiOverflowType.WRAP);
      if (hs != 0) {
        boolean isRight = layout.getApiHorizontalAlignment().equals(ILayout.ApiAlignmentType.RIGHT);
        boolean isCenter = layout.getApiHorizontalAlignment().equals(ILayout.ApiAlignmentType.CENTER);
        // Left alignment puts the gap on the right of each child and zeroes the last one; right
        // alignment mirrors this on the left and zeroes the first. The zeroing is skipped when
        // wrapping, so every child keeps its margin.
        if (isRight || layout.getApiHorizontalAlignment().equals(ILayout.ApiAlignmentType.LEFT)) {
          StyleProperty prop = isRight ? StyleProperty.MARGIN_LEFT : StyleProperty.MARGIN_RIGHT;
          String child = (isRight ? "first" : "last") + "-child";
          addSpacingRule(rules, hs, selector + " ." + component.getApiId() + " > *", id, prop, false);
          if (!isWrap) {
            addSpacingRule(rules, 0, selector + " ." + component.getApiId() + " > *:" + child, id, prop, false);
          }
        } else if (isCenter) {
          // Centre alignment splits the gap, e.g. 10 gives "5.0px" on each side, because
          // String.valueOf prints the float.
          float newSpacing = hs / 2f;
          CssRule rule = new CssRule(selector + " ." + component.getApiId() + " > *");
          rule.add(StyleProperty.MARGIN_LEFT, String.valueOf(newSpacing) + "px");
          rule.add(StyleProperty.MARGIN_RIGHT, String.valueOf(newSpacing) + "px");
          if (!isWrap) {
            addSpacingRule(rules, 0, selector + " ." + component.getApiId() + " > *:first-child", id, StyleProperty.MARGIN_LEFT, false);
            addSpacingRule(rules, 0, selector + " ." + component.getApiId() + " > *:last-child", id, StyleProperty.MARGIN_RIGHT, false);
          }
          rules.add(rule);
        }

        // When wrapping, the ghost row is widened by the spacing, e.g. calc(300px + 10px) when the
        // width is 300 and the unit prints as px. It is pulled left by the full spacing for right
        // alignment and by half for centre alignment. Without wrapping it spans 100%.
        CssRule ghost = new CssRule(selector + " .ghostHLayout");
        utils.setOverflow(ghost, horizontalOverflow, verticalOverflow);
        if (isWrap) {
          ghost.add(StyleProperty.WIDTH, "calc(" + String.valueOf(component.getApiWidth() + component.getApiWidthUnit().toString() + " + " + hs) + "px)");
        } else {
          ghost.add(StyleProperty.WIDTH, "100%");
        }
        if (isRight && isWrap) {
          ghost.add(StyleProperty.MARGIN_LEFT, -hs + "px");
        } else if (isCenter && isWrap) {
          ghost.add(StyleProperty.MARGIN_LEFT, -(float) hs / 2f + "px");
        }
        rules.add(ghost);
      }
      // Rows of a wrapping horizontal layout are separated by a bottom margin on every child.
      if (vs != 0 && isWrap) {
        addSpacingRule(rules, vs, selector + " ." + component.getApiId() + " > *", id, StyleProperty.MARGIN_BOTTOM, false);
      }
    }


    return rules;
  }


  /**
   * Grid cells always get the container overflow, padding, alignment and spacing rules, on either
   * pass, and never get the column and row expressions that setCellRules adds.
   */
  private void setGridCellRules(IDataGridCell cell, CssRule cellContext, IStyle style, List<CssRule> rules) {
    String cellSelector = utils.getSelector(cell);

    IDataGridCell cellContainer = cell;

    CssRule cellLayout = new CssRule(cellSelector + LAYOUT);
    CssRule cellTD = new CssRule(cellSelector + " td.layout");
    utils.setOverflow(cellLayout, cellContainer.getApiHorizontalOverflow(), cellContainer.getApiVerticalOverflow());
    utils.setContainerPadding(cellTD, cellContainer.getApiLeftPadding(), cellContainer.getApiRightPadding(),
        cellContainer.getApiTopPadding(), cellContainer.getApiBottomPadding());
    addRule(rules, cellLayout);
    addRule(rules, cellTD);

    CssRule panelLayout = new CssRule(cellSelector + VERTICAL_ALIGN);
    panelLayout.add(StyleProperty.VERTICAL_ALIGN, cellContainer.getApiVerticalAlignment().toString());
    addRule(rules, panelLayout);
    rules.addAll(setLayoutSpacingRules(cell.getApiLayout(), cellSelector, cell.getApiHorizontalOverflow(),
        cell.getApiVerticalOverflow(), cell));
  }

  /**
   * Empties the per-table cell cache; generate calls it before and after all canvases are
   * processed.
   */
  private void clearCache() {
    cellCache.clear();
  }

}
