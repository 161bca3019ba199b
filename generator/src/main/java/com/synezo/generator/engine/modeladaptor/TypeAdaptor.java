/*
 * Maps a prototype element or an action to the enum constant that names its kind, using chains of
 * instanceof tests with no state, so the static methods can be called from any thread in any
 * order. getComponentType walks the canvas, data, container, cell, content, input, navigation and
 * shape interfaces in turn and returns on the first match, falling back to NONE. For selects and
 * inputs the kind is found by looking up the API type's name in ComponentType, so those constants
 * must be spelled exactly as the API enum constants. getActionType follows the same first-match
 * pattern over the action interfaces but returns null rather than a fallback constant.
 */
package com.synezo.generator.engine.modeladaptor;

import com.synezo.prototyper.api.ui.canvas.ICanvas;
import com.synezo.prototyper.api.ui.canvas.IMaster;
import com.synezo.prototyper.api.ui.canvas.ITemplate;
import com.synezo.prototyper.api.ui.component.IButton;
import com.synezo.prototyper.api.ui.component.ICallout;
import com.synezo.prototyper.api.ui.component.ICellContainer;
import com.synezo.prototyper.api.ui.component.IDataCell;
import com.synezo.prototyper.api.ui.component.IDataGrid;
import com.synezo.prototyper.api.ui.component.IDataGridCell;
import com.synezo.prototyper.api.ui.component.IDataList;
import com.synezo.prototyper.api.ui.component.IDataRow;
import com.synezo.prototyper.api.ui.component.IDocument;
import com.synezo.prototyper.api.ui.component.IDynamicPanel;
import com.synezo.prototyper.api.ui.component.IEllipse;
import com.synezo.prototyper.api.ui.component.IFlash;
import com.synezo.prototyper.api.ui.component.IGroupContainer;
import com.synezo.prototyper.api.ui.component.IHeaderRow;
import com.synezo.prototyper.api.ui.component.IHtml;
import com.synezo.prototyper.api.ui.component.IImage;
import com.synezo.prototyper.api.ui.component.IImageMap;
import com.synezo.prototyper.api.ui.component.IIndex;
import com.synezo.prototyper.api.ui.component.IInput;
import com.synezo.prototyper.api.ui.component.ILabel;
import com.synezo.prototyper.api.ui.component.ILine;
import com.synezo.prototyper.api.ui.component.IMasterInstance;
import com.synezo.prototyper.api.ui.component.IMenu;
import com.synezo.prototyper.api.ui.component.IMenuNode;
import com.synezo.prototyper.api.ui.component.IPanel;
import com.synezo.prototyper.api.ui.component.IRectangle;
import com.synezo.prototyper.api.ui.component.IRichText;
import com.synezo.prototyper.api.ui.component.IRootComponent;
import com.synezo.prototyper.api.ui.component.IRow;
import com.synezo.prototyper.api.ui.component.ISelect;
import com.synezo.prototyper.api.ui.component.ISummary;
import com.synezo.prototyper.api.ui.component.ITable;
import com.synezo.prototyper.api.ui.component.ITextCell;
import com.synezo.prototyper.api.ui.component.ITextRange;
import com.synezo.prototyper.api.ui.component.ITree;
import com.synezo.prototyper.api.ui.component.ITreeNode;
import com.synezo.prototyper.api.ui.component.ITriangle;
import com.synezo.prototyper.api.ui.component.IUrl;
import com.synezo.prototyper.api.ui.component.IWebsite;
import com.synezo.prototyper.api.ui.data.IDataMaster;
import com.synezo.prototyper.api.ui.data.IField;
import com.synezo.prototyper.api.ui.data.IVariable;
import com.synezo.prototyper.api.ui.event.ITarget;
import com.synezo.prototyper.api.ui.event.action.IAction;
import com.synezo.prototyper.api.ui.event.action.IBackwardNavigation;
import com.synezo.prototyper.api.ui.event.action.IChangeStyle;
import com.synezo.prototyper.api.ui.event.action.IDisplay;
import com.synezo.prototyper.api.ui.event.action.IEnableInput;
import com.synezo.prototyper.api.ui.event.action.IExternalNavigation;
import com.synezo.prototyper.api.ui.event.action.IInsertInto;
import com.synezo.prototyper.api.ui.event.action.IInternalNavigation;
import com.synezo.prototyper.api.ui.event.action.IMove;
import com.synezo.prototyper.api.ui.event.action.IPagination;
import com.synezo.prototyper.api.ui.event.action.IPause;
import com.synezo.prototyper.api.ui.event.action.IPlayAudio;
import com.synezo.prototyper.api.ui.event.action.IRecordAction;
import com.synezo.prototyper.api.ui.event.action.IResize;
import com.synezo.prototyper.api.ui.event.action.IRotate;
import com.synezo.prototyper.api.ui.event.action.IScenarioNavigation;
import com.synezo.prototyper.api.ui.event.action.IScrollTo;
import com.synezo.prototyper.api.ui.event.action.ISetActivePanel;
import com.synezo.prototyper.api.ui.event.action.ISetFocus;
import com.synezo.prototyper.api.ui.event.action.ISetSelection;
import com.synezo.prototyper.api.ui.event.action.ISetValue;

/**
 * Tells the kind of a prototype element from the API interfaces it implements. The constant names
 * double as CSS class names (ControllerUtils.typeToString lower-cases them), so the enums keep the
 * default toString.
 */
public final class TypeAdaptor {

    /**
     * Kinds of canvases, components and data targets.
     */
    public enum ComponentType {
        /**
         * TEMPLATE, MASTER and SCREEN are the canvas kinds; SCREEN is the kind of any canvas that
         * is neither a template nor a master.
         */
        TEMPLATE,
        MASTER,
        SCREEN,
        /**
         * FIELD, DATAMASTER and VARIABLE are data targets rather than visual components; they
         * share this enum because getComponentType accepts any ITarget.
         */
        FIELD,
        DATAMASTER,
        VARIABLE,
        ROOTCOMPONENT,
        MASTERINSTANCE,
        GROUP,
        DYNAMICPANEL,
        PANEL,
        DATAGRID,
        DATALIST,
        TABLE,
        ROW,
        CELLCONTAINER,
        TEXTCELL,
        DATACELL,
        GRIDCELL,
        /**
         * Given to both header rows and data rows, so code that switches on the kind cannot tell
         * the two apart.
         */
        DATAROW,
        INDEX,
        SUMMARY,
        RICHTEXT,
        TEXTRANGE,
        FLASH,
        WEBSITE,
        URL,
        HTML,
        DOCUMENT,
        BUTTON,
        LABEL,
        IMAGE,
        /**
         * The kinds from SELECTIONLIST to RADIOBUTTONLIST are reached through
         * ComponentType.valueOf on the select type's name; a select type name without a matching
         * constant here makes valueOf throw IllegalArgumentException.
         */
        SELECTIONLIST,
        MULTISELECTIONLIST,
        DROPDOWN,
        NATIVEDROPDOWN,
        CHECKBOXLIST,
        RADIOBUTTONLIST,
        /**
         * Input kinds are found by name the same way as select kinds: an input type whose name is
         * PASSWORD gives ComponentType.PASSWORD.
         */
        TEXT,
        PASSWORD,
        NUMBER,
        EMAIL,
        /**
         * An enum cannot hold two URL constants, and URL already names the URL component, so the
         * URL input type is mapped to this constant explicitly instead of by name.
         */
        INPUTURL,
        TEXTAREA,
        DATE,
        TIME,
        DATETIME,
        FILE,
        CHECKBOX,
        RADIOBUTTON,
        MENU,
        MENUNODE,
        TREE,
        TREENODE,
        IMAGEMAP,
        RECTANGLE,
        ELLIPSE,
        LINE,
        TRIANGLE,
        CALLOUT,
        /**
         * Fallback of getComponentType for null and for elements that implement none of the tested
         * interfaces.
         */
        NONE;
    }

    /**
     * Kinds of interaction actions.
     */
    public enum ActionType {
        /**
         * ActionType has no fallback constant; getActionType returns null for unknown actions, so
         * callers must check for null before switching on the result, since a switch on a null
         * enum throws NullPointerException.
         */
        INTERNALNAVIGATION,
        RECORDACTION,
        PAGINATION,
        EXTERNALNAVIGATION,
        BACKWARDNAVIGATION,
        SCENARIONAVIGATION,
        PAUSE,
        DISPLAY,
        SETACTIVEPANEL,
        MOVE,
        RESIZE,
        INSERTINTO,
        SETSELECTION,
        SETVALUE,
        SETFOCUS,
        SCROLLTO,
        ROTATE,
        ENABLEINPUT,
        PLAYAUDIO,
        CHANGESTYLE;
    }

    /**
     * Not instantiable.
     */
    private TypeAdaptor() {
    }

    /**
     * Returns the kind of a canvas, component or data target. The interfaces are tested in a fixed
     * order and the first match wins, so the specific kinds come before the ones they extend (a
     * template or master before the plain canvas, a select before the plain input, a data cell
     * before the cell container it extends, the text-bearing shapes and buttons before rich text).
     *
     * @param target the element; may be null
     * @return its kind; NONE for null and for unknown elements
     */
    public static ComponentType getComponentType(final ITarget target) {
        // No explicit null check is needed: instanceof is false for null, so a null target fails
        // every test and reaches the NONE return at the end.
        if (target instanceof ITemplate) {
            return ComponentType.TEMPLATE;
        } else if (target instanceof IMaster) {
            return ComponentType.MASTER;
        } else if (target instanceof ICanvas) {
            return ComponentType.SCREEN;
        } else if (target instanceof IField) {
            return ComponentType.FIELD;
        } else if (target instanceof IDataMaster) {
            return ComponentType.DATAMASTER;
        } else if (target instanceof IVariable) {
            return ComponentType.VARIABLE;
        } else if (target instanceof IRootComponent) {
            // The root component is tested before every container kind, so an element that also
            // implements a container interface still comes out as ROOTCOMPONENT.
            return ComponentType.ROOTCOMPONENT;
        } else if (target instanceof IMasterInstance) {
            return ComponentType.MASTERINSTANCE;
        } else if (target instanceof IGroupContainer) {
            return ComponentType.GROUP;
        } else if (target instanceof IDynamicPanel) {
            // Tested before IPanel, so an element implementing both interfaces gets DYNAMICPANEL
            // and never PANEL.
            return ComponentType.DYNAMICPANEL;
        } else if (target instanceof IPanel) {
            return ComponentType.PANEL;
        } else if (target instanceof IDataGrid) {
            return ComponentType.DATAGRID;
        } else if (target instanceof IDataList) {
            return ComponentType.DATALIST;
        } else if (target instanceof ITable) {
            return ComponentType.TABLE;
        } else if (target instanceof IRow) {
            return ComponentType.ROW;
        } else if (target instanceof IDataCell) {
            // Must stay above the ICellContainer test: moving it below would turn every data cell
            // into CELLCONTAINER, and templates keyed on DATACELL would no longer match.
            return ComponentType.DATACELL;
        } else if (target instanceof ICellContainer) {
            return ComponentType.CELLCONTAINER;
        } else if (target instanceof ITextCell) {
            return ComponentType.TEXTCELL;
        } else if (target instanceof IDataGridCell) {
            return ComponentType.GRIDCELL;
        } else if (target instanceof IHeaderRow || target instanceof IDataRow) {
            // Two interfaces share one kind here, so the header or data distinction is lost in the
            // result.
            return ComponentType.DATAROW;
        } else if (target instanceof IIndex) {
            return ComponentType.INDEX;
        } else if (target instanceof ISummary) {
            return ComponentType.SUMMARY;
        } else if (target instanceof ITextRange) {
            return ComponentType.TEXTRANGE;
        } else if (target instanceof IFlash) {
            return ComponentType.FLASH;
        } else if (target instanceof IWebsite) {
            return ComponentType.WEBSITE;
        } else if (target instanceof IUrl) {
            return ComponentType.URL;
        } else if (target instanceof IHtml) {
            return ComponentType.HTML;
        } else if (target instanceof IDocument) {
            return ComponentType.DOCUMENT;
        } else if (target instanceof IButton) {
            return ComponentType.BUTTON;
        } else if (target instanceof ILabel) {
            return ComponentType.LABEL;
        } else if (target instanceof IImage) {
            return ComponentType.IMAGE;
        } else if (target instanceof ISelect) {
            // The select and input kinds carry the names of the API types, but for the URL input.
            return ComponentType.valueOf(((ISelect) target).getApiSelectType().name());
        } else if (target instanceof IInput) {
            // The input type decides the kind; the IInput test sits below ISelect, so an element
            // implementing both is classified by its select type.
            final IInput.ApiInputType type = ((IInput) target).getApiInputType();
            // Example: an input whose type is URL returns INPUTURL; an input whose type is named
            // TEXT returns ComponentType.TEXT through valueOf.
            return type == IInput.ApiInputType.URL ? ComponentType.INPUTURL : ComponentType.valueOf(type.name());
        } else if (target instanceof IMenu) {
            return ComponentType.MENU;
        } else if (target instanceof IMenuNode) {
            return ComponentType.MENUNODE;
        } else if (target instanceof ITree) {
            return ComponentType.TREE;
        } else if (target instanceof ITreeNode) {
            return ComponentType.TREENODE;
        } else if (target instanceof IImageMap) {
            return ComponentType.IMAGEMAP;
        } else if (target instanceof IRectangle) {
            return ComponentType.RECTANGLE;
        } else if (target instanceof IEllipse) {
            return ComponentType.ELLIPSE;
        } else if (target instanceof ILine) {
            return ComponentType.LINE;
        } else if (target instanceof ITriangle) {
            return ComponentType.TRIANGLE;
        } else if (target instanceof ICallout) {
            // Callouts and the other shapes are tested before IRichText, so a shape that also
            // carries rich text keeps its shape kind.
            return ComponentType.CALLOUT;
        } else if (target instanceof IRichText) {
            // Last interface test: only elements that matched none of the tests above end up as
            // RICHTEXT.
            return ComponentType.RICHTEXT;
        }
        // Reached for null and for any target outside the tested interfaces; callers get NONE,
        // never null, from this method.
        return ComponentType.NONE;
    }

    /**
     * Returns the kind of an action.
     *
     * @param action the action; may be null
     * @return its kind; null for null and for unknown actions
     */
    public static ActionType getActionType(final IAction action) {
        // Same first-match pattern as getComponentType: if an action implemented two of these
        // interfaces, the one tested first would decide its kind.
        if (action instanceof IInternalNavigation) {
            return ActionType.INTERNALNAVIGATION;
        } else if (action instanceof IRecordAction) {
            return ActionType.RECORDACTION;
        } else if (action instanceof IPagination) {
            return ActionType.PAGINATION;
        } else if (action instanceof IExternalNavigation) {
            return ActionType.EXTERNALNAVIGATION;
        } else if (action instanceof IBackwardNavigation) {
            return ActionType.BACKWARDNAVIGATION;
        } else if (action instanceof IScenarioNavigation) {
            return ActionType.SCENARIONAVIGATION;
        } else if (action instanceof IPause) {
            return ActionType.PAUSE;
        } else if (action instanceof IDisplay) {
            return ActionType.DISPLAY;
        } else if (action instanceof ISetActivePanel) {
            return ActionType.SETACTIVEPANEL;
        } else if (action instanceof IMove) {
            return ActionType.MOVE;
        } else if (action instanceof IResize) {
            return ActionType.RESIZE;
        } else if (action instanceof IInsertInto) {
            return ActionType.INSERTINTO;
        } else if (action instanceof ISetSelection) {
            return ActionType.SETSELECTION;
        } else if (action instanceof ISetValue) {
            return ActionType.SETVALUE;
        } else if (action instanceof ISetFocus) {
            return ActionType.SETFOCUS;
        } else if (action instanceof IScrollTo) {
            return ActionType.SCROLLTO;
        } else if (action instanceof IRotate) {
            return ActionType.ROTATE;
        } else if (action instanceof IEnableInput) {
            return ActionType.ENABLEINPUT;
        } else if (action instanceof IPlayAudio) {
            return ActionType.PLAYAUDIO;
        } else if (action instanceof IChangeStyle) {
            return ActionType.CHANGESTYLE;
        }
        // Unlike getComponentType there is no fallback constant: null and unrecognized actions
        // both yield null.
        return null;
    }

}
