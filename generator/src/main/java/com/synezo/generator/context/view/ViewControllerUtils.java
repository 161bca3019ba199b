/*
 * Builds the strings that generated HTML views need for prototype canvas components: the
 * space-separated class attribute, the initial value of an input, a template expression that reads
 * a field from user data, and serialized markup with rewritten source URLs. processClasses derives
 * its classes from the component type, style, device, size units, events, pins and visibility,
 * plus an application property. processValue calls inDataView first and switches to
 * processProperty when the input sits in a data row or data grid cell. processClasses reads the
 * canvas list held by the instance, so setCanvasList must be called before any component with an
 * internal navigation action is processed. The ApplicationContext supplies the commentable flag
 * and the base path used when URLs are rewritten.
 */
package com.synezo.generator.context.view;

import com.synezo.evc.model.actions.Tab;
import com.synezo.generator.application.ApplicationContext;
import com.synezo.generator.context.ControllerUtils;
import com.synezo.generator.context.css.CssControllerUtils;
import com.synezo.generator.engine.attributerenderer.StringRenderer;
import com.synezo.generator.engine.modeladaptor.TypeAdaptor;
import com.synezo.prototyper.api.ui.IStyle;
import com.synezo.prototyper.api.ui.StyleProperty;
import com.synezo.prototyper.api.ui.UnitProperty;
import com.synezo.prototyper.api.ui.canvas.ICanvas;
import com.synezo.prototyper.api.ui.canvas.IScreen;
import com.synezo.prototyper.api.ui.component.ApiPinType;
import com.synezo.prototyper.api.ui.component.ICanvasComponent;
import com.synezo.prototyper.api.ui.component.IDataCell;
import com.synezo.prototyper.api.ui.component.IDataGrid;
import com.synezo.prototyper.api.ui.component.IDataGridCell;
import com.synezo.prototyper.api.ui.component.IDataList;
import com.synezo.prototyper.api.ui.component.IDataRow;
import com.synezo.prototyper.api.ui.component.IHeaderRow;
import com.synezo.prototyper.api.ui.component.IImage;
import com.synezo.prototyper.api.ui.component.IInput;
import com.synezo.prototyper.api.ui.component.ILayout;
import com.synezo.prototyper.api.ui.component.IMenu;
import com.synezo.prototyper.api.ui.component.ISelect;
import com.synezo.prototyper.api.ui.component.ITable;
import com.synezo.prototyper.api.ui.component.ITextComponent;
import com.synezo.prototyper.api.ui.component.ITree;
import com.synezo.prototyper.api.ui.data.IField;
import com.synezo.prototyper.api.ui.event.EventType;
import com.synezo.prototyper.api.ui.event.IBlock;
import com.synezo.prototyper.api.ui.event.ICase;
import com.synezo.prototyper.api.ui.event.IEvent;
import com.synezo.prototyper.api.ui.event.action.IAction;
import com.synezo.prototyper.api.ui.event.action.IInternalNavigation;
import com.synezo.prototyper.api.ui.simulation.SimulationDevice;
import com.synezo.util.datamanage.StringUtils;
import com.synezo.util.datamanage.Utils;
import com.synezo.util.xml.XMLUtil;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.jdom.Element;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

public final class ViewControllerUtils {
    /*
     * Name of the css class (see 'class' attribute) added to every processed component.
     */
    protected static final String FIRER = "firer";
    /**
     * Added only when the application's COMMENTABLE property is Boolean true and isCommentable
     * accepts the component type.
     */
    private static final String COMMENTABLE = "commentable";
    /**
     * Added when the component has no background image and its background colour is absent or
     * "transparent", except for radio buttons and checkboxes.
     */
    private static final String IE_BACKGROUND = "ie-background";
    protected static final String SHAPE = "shape";
    protected static final String NON_PROCESSED_SHAPE = "non-processed-shape";
    protected static final String AUTOFIT = "autofit";
    /**
     * Added, together with "vpin-"/"hpin-" classes, when either pin type is not NONE and the
     * component is not a PANEL.
     */
    private static final String PIN = "pin";

    /**
     * Supplies the properties map read for the commentable flag and the base path prepended to
     * rewritten URLs.
     */
    private final transient ApplicationContext applicationContext;

    /**
     * Screens that an internal navigation must target for its action to count in processClasses;
     * it stays null until setCanvasList is called.
     */
    private List<ICanvas> canvasList;

    public ViewControllerUtils(ApplicationContext applicationContext) {
        this.applicationContext = applicationContext;
    }

    /**
     * Process Classes of HTML for canvas component and return attribute classes.
     *
     * @param component   ICanvasComponent
     * @return attribute classes.
     */
    protected String processClasses(ICanvasComponent component) {
        final TypeAdaptor.ComponentType componentType = TypeAdaptor.getComponentType(component);
        // Insertion order is the order of the emitted class attribute, and duplicates collapse: a
        // non-default tab that is also hidden gets "hidden" only once, at its first position.
        final Set<String> classes = new LinkedHashSet<String>();

        IStyle style = component.getApiStyle();

        // "pie" is added when the component's own style has a rounded border, a gradient or a
        // shadow.
        if (CssControllerUtils.hasRoundedBorder(style) || CssControllerUtils.hasGradient(style) || CssControllerUtils.hasShadow(style)) {
            classes.add("pie");
        }

        switch (componentType) {
        case ROOTCOMPONENT:
            break;
        default:
			// Only non-root components get "percentage", and only when width or height is in
			// percent; the root still gets "non-processed-percentage" further down.
			if (component.getApiWidthUnit().equals(UnitProperty.PERCENTAGE)
					|| component.getApiHeightUnit().equals(UnitProperty.PERCENTAGE)) {
				classes.add("percentage");

			}
			break;
		}

		final ICanvas canvas = component.getApiCanvas();

		switch (componentType) {
            case ROOTCOMPONENT:
                // The root takes its type class from its canvas, not from the component, plus a
                // "growth-" class built from the background growth value's toString.
                classes.add(ControllerUtils.typeToString(TypeAdaptor.getComponentType(canvas)));
                classes.add("growth-" + canvas.getApiCanvasBackgroundGrowth().toString());
                
                if (canvas.getApiDevice().isMobile()) {
                    classes.add("devMobile");
                }
                else{
                        classes.add("devWeb");
                }
                
                if (SimulationDevice.isIOSDevice(canvas.getApiDevice()) ) {
                	classes.add("devIOS");
                }

                classes.add("canvas");

                if (canvas instanceof IScreen) {
					// The screen's orientation string is added as a class in its own right.
					classes.add(((IScreen)canvas).getApiOrientation());
				}

                break;
            case PANEL:
                classes.add(ControllerUtils.typeToString(componentType));

                //in tabbedBox
                Tab tab = (Tab) component;
                boolean isDefaultTab = tab.equals(tab.getTabbedBox().getDefaultTab());
                classes.add(isDefaultTab?"default" : "hidden");
                break;

            case CELLCONTAINER:
            case GRIDCELL:
                classes.add(ControllerUtils.typeToString(componentType));
                break;

            case DATAGRID:
            	classes.add(ControllerUtils.typeToString(componentType));
                classes.add(((IDataGrid)component).getApiLayoutType().equals(ILayout.ApiLayoutType.HORIZONTAL) ? "horizontal" :  "vertical");
                break;

            case DATAROW:
                IDataRow datarow = (IDataRow) component;
                // Data rows get no type class, only "headerrow" when the row equals its parent's
                // header and "datarow" otherwise.
                classes.add (datarow.equals(datarow.getApiParent().getApiHeader()) ? "headerrow" : "datarow");
                break;

            case DATACELL:
            	IDataCell datacell = (IDataCell) component;
                classes.add("datacell");
                
                // Cells in a data list also take "pie" when the list's even or odd item style has
                // a gradient, because those row styles apply to the cell.
                if (datacell.getApiParent() instanceof IDataList) {
                	ITable parentList = datacell.getApiParent();
                	IStyle evenRowStyle = ((IDataList)parentList).getApiEvenItemStyle();
                	IStyle oddRowStyle = ((IDataList)parentList).getApiOddItemStyle();
                	
            		// Check gradient
            		if (CssControllerUtils.hasGradient(evenRowStyle) || CssControllerUtils.hasGradient(oddRowStyle)) classes.add("pie");
                }
                break;
            case BUTTON:
            case LABEL:
                classes.add(ControllerUtils.typeToString(componentType));
                classes.add(((ITextComponent)component).isApiSingleLine()? "singleline":"multiline");
                break;
            case IMAGE:
                classes.add(ControllerUtils.typeToString(componentType));
                // Only a horizontal or a vertical aspect lock adds a class; any other lock type
                // adds none.
                if (((IImage)component).getApiLockAspectRatioType() == IImage.ApiLockAspectType.HORIZONTAL_LOCK){
                    classes.add("lockH");
                }
                else if (((IImage)component).getApiLockAspectRatioType() == IImage.ApiLockAspectType.VERTICAL_LOCK){
                    classes.add("lockV");
                }
                break;
            case NUMBER:
            case EMAIL:
            case INPUTURL:
                classes.add(ControllerUtils.typeToString(componentType));
                // These three input kinds get both their own type class and "text".
                classes.add("text");
                break;
            case CHECKBOX:
            case RADIOBUTTON:
            case NATIVEDROPDOWN:
            	// On iOS devices these inputs get "inputIOS" before their type class.
            	if (SimulationDevice.isIOSDevice(canvas.getApiDevice()) ) {
                	classes.add("inputIOS");
                }
            	classes.add(ControllerUtils.typeToString(componentType));
                break;
            case MENU:
            	classes.add(ControllerUtils.typeToString(componentType));
                classes.add(((IMenu)component).getApiLayoutType().equals(ILayout.ApiLayoutType.HORIZONTAL) ? "horizontal" :  "vertical");
            	break;
            case MENUNODE:
                classes.add(ControllerUtils.typeToString(componentType));
                // A menu node with children gets "has-submenu".
                if (!component.getApiChildren().isEmpty()){
                    classes.add("has-submenu");
                }
                break;
            case TREE:
                classes.add(ControllerUtils.typeToString(componentType));
                if (((ITree)component).showApiLines()){
	            	classes.add("withlines");
	            }
                break;
            case LINE:
            case ELLIPSE:
            case TRIANGLE:
                case CALLOUT:
            	// Line, ellipse, triangle and callout get their type class plus SHAPE and
            	// NON_PROCESSED_SHAPE.
            	classes.add(ControllerUtils.typeToString(componentType));
                classes.add(SHAPE);
			classes.add(NON_PROCESSED_SHAPE);
                	break;
            default:
                classes.add(ControllerUtils.typeToString(componentType));
            break;
        }

        if (component instanceof ITextComponent) {
			ITextComponent text = (ITextComponent)component;
			if (text.getApiAutoFit()) {
				classes.add(AUTOFIT);
			}
		}

        // FIRER is added to every component before any event classes.
        classes.add(FIRER);
        for (IEvent event : component.getApiEvents()) {
            EventType eventType = event.getApiEventType();
            // An event adds classes only if at least one of its actions counts, across all its
            // cases and blocks. An internal navigation counts only when its target screen is in
            // canvasList, so an event whose only action navigates to a screen outside the list
            // adds nothing.
            boolean otherActionsFound = false;

            for (ICase eventCase : event.getApiCases()) {
                for (IBlock block : eventCase.getApiBlocks()) {
                    for (IAction action : block.getApiActions()) {
                        TypeAdaptor.ActionType type = TypeAdaptor.getActionType(action);
                        if(type.equals(TypeAdaptor.ActionType.INTERNALNAVIGATION)){
                            IInternalNavigation navigation = (IInternalNavigation) action;

                            if(!canvasList.contains(navigation.getApiScreen())){
                            	// Skips the flag for this action only; later actions in the same
                            	// event can still set it.
                            	continue;
                            }
                        }
                        otherActionsFound = true;
                    }
                }
            }

            if(otherActionsFound){
                // ON_MOUSE_OVER expands to the mouse enter and leave classes, ON_DRAG to drag
                // start, drag and drag end, and ON_DRAG_END to drag and drag end. Every other
                // event type adds its own class.
                switch (eventType){
                    case ON_MOUSE_OVER:
                        classes.add(ControllerUtils.typeToString(EventType.ON_MOUSE_ENTER));
                        classes.add(ControllerUtils.typeToString(EventType.ON_MOUSE_LEAVE));
                        break;
                    case ON_DRAG:
                        classes.add(ControllerUtils.typeToString(EventType.ON_DRAG_START));
                        classes.add(ControllerUtils.typeToString(EventType.ON_DRAG));
                        classes.add(ControllerUtils.typeToString(EventType.ON_DRAG_END));
                        break;
                    case ON_DRAG_END:
                        classes.add(ControllerUtils.typeToString(EventType.ON_DRAG));
                        classes.add(ControllerUtils.typeToString(EventType.ON_DRAG_END));
                        break;
                    default:
                        classes.add(ControllerUtils.typeToString(eventType));
                        break;
                }
            }
        }

        String bgColor = style.getProperty(StyleProperty.BACKGROUND_COLOR);
        if (!componentType.equals(TypeAdaptor.ComponentType.RADIOBUTTON) && !componentType.equals(TypeAdaptor.ComponentType.CHECKBOX)
				&& style.getProperty(StyleProperty.BACKGROUND_IMAGE) == null
				&& ( bgColor == null || bgColor != null && bgColor.equals("transparent") ) ) {
        	classes.add(IE_BACKGROUND);
		}

        // The property may be missing or of another type; only a Boolean true, together with a
        // commentable type, adds the class.
        Object hasComments = applicationContext.getProperties().get(ApplicationContext.PropertyType.COMMENTABLE);
        if(hasComments instanceof Boolean && (Boolean) hasComments && isCommentable(componentType)) {
            classes.add(COMMENTABLE);
        }

        if((!component.getApiVerticalPinType().equals(ApiPinType.NONE) || !component.getApiHorizontalPinType().equals(ApiPinType.NONE)) && !componentType.equals(TypeAdaptor.ComponentType.PANEL)){
            	classes.add(PIN);
        		if(!component.getApiVerticalPinType().equals(ApiPinType.NONE)){
                    // The pin enum name is lowercased, so a vertical pin named TOP would give
                    // "vpin-top".
                    classes.add("vpin-" + component.getApiVerticalPinType().name().toLowerCase());
                }
        		if(!component.getApiHorizontalPinType().equals(ApiPinType.NONE)){
                    classes.add("hpin-" + component.getApiHorizontalPinType().name().toLowerCase());
                }
        }

        // Unlike "percentage" above, this class is also given to the root component.
        if (component.getApiWidthUnit().equals(UnitProperty.PERCENTAGE)
        		|| component.getApiHeightUnit().equals(UnitProperty.PERCENTAGE)) {
			classes.add("non-processed" + "-" + "percentage");
		}

        // The same pin condition as above, repeated to add the "non-processed-pin" marker.
        if ((!component.getApiVerticalPinType().equals(ApiPinType.NONE)
             	|| !component.getApiHorizontalPinType().equals(ApiPinType.NONE))
             	&& !componentType.equals(TypeAdaptor.ComponentType.PANEL)){
             classes.add("non-processed" + "-" + PIN);
		}

		if(component.isApiHidden()){
			classes.add("hidden");
		}

		// "non-processed" is added by no earlier step, so it is always the last token.
		classes.add("non-processed");

        // Tokens are joined with single spaces and no trailing space; {label, singleline, firer,
        // non-processed} gives "label singleline firer non-processed".
        StringBuilder classNames = new StringBuilder();
        for (Iterator<String> iterator = classes.iterator(); iterator.hasNext();) {
            classNames.append(iterator.next());
            if (iterator.hasNext()) {
                classNames.append(" ");
            }
        }

        return classNames.toString();
    }
    
    /**
     * Cell containers, text cells, data rows and data cells are excluded from comments; every
     * other type is commentable.
     */
    private boolean isCommentable(TypeAdaptor.ComponentType componentType) {
    	boolean isCommentable = true;
    	switch (componentType) {
        case CELLCONTAINER:
        case TEXTCELL:
        case DATAROW:
        case DATACELL:
        	isCommentable = false;
        	break;
        default:
        	break;
    	}
    	return isCommentable;
	}

    /**
     * Process Value of HTML for an input component.
     *
     * @param component   IInput
     * @return Value of HTML input.
     */
    protected Object processValue(IInput component) {
    	Object value = null;
        // Inside a data row or data grid cell, a bound field replaces the literal value with a
        // template expression. Without a field, the literal branch below is used.
        if (inDataView(component) && component.getApiField() != null) {
        	value = processProperty(component.getApiField());
    	} else {
    		final TypeAdaptor.ComponentType componentType = TypeAdaptor.getComponentType(component);
            
		    switch (componentType) {
		    case TEXTAREA:
		    	String text = component.getApiValue();
	            // A value that is a single line break is doubled, so it is emitted as two "&#10;".
	            if ("\r\n".equals(text)) {
	                text = "\r\n\r\n";
	            }
	            
	            // "&" is escaped first, so the "&" in the entities produced by the next two steps
	            // is not escaped again; "a<b" becomes "a&lt;b", not "a&amp;lt;b".
	            text = StringUtils.replace(text, "&", "&amp;");
	            text = StringUtils.replace(text, "<", "&lt;");
	            text = StringUtils.replace(text, ">", "&gt;");
	            // "\r\n" is replaced before "\n", so a CRLF becomes one "&#10;" rather than
	            // leaving a stray "\r".
	            text = StringUtils.replace(text, "\r\n", "&#10;");
	            text = StringUtils.replace(text, "\n", "&#10;");
	            
	            value = text;
	            break;
		    case CHECKBOX:
		    case RADIOBUTTON:
		    	// parseBoolean yields true only for "true", ignoring case; any other text,
		    	// including null, yields false.
		    	value = Boolean.parseBoolean(component.getApiValue());
		    	break;
		    case DROPDOWN:
		    case NATIVEDROPDOWN:		    	
		    	List<String> selections = ((ISelect)component).getApiSelections();
		        // A single selection becomes the value; no selection or several selections give an
		        // empty string.
		        value =  selections.size() == 1 ? selections.get(0) : "";
		    	break;
		    default:
		    	value = component.getApiValue();
		    	break;
		    }
        }
    	return value;
    }

    /**
     * Build the template expression that reads the field's value from the user data.
     *
     * @param field   IField
     * @return Value of HTML property
     */
    protected String processProperty(IField field) {
    	// The field name is passed through escapeJSON before being placed as the index into
    	// it.userdata.
    	return "{{!it.userdata[" + StringRenderer.escapeJSON(ControllerUtils.getName(field)) + "]}}";
    }

    /**
     * Rewrite the source URLs of the XML element and serialize it as HTML.
     *
     * @param root   Root Element for XML.
     * @return Value of HTML Text Component.
     */
    protected String processXMLtoHTML(Element root, String itemID, String indexPattern){
        List<Element> srcElements;

        // Inline style is removed from the root, and below from each matched element.
        root.removeAttribute("style");

        srcElements = XMLUtil.selectNodesWithXPath(root, "descendant-or-self::node() [(@src and not(starts-with(@src,'http://'))) or (@name='src')]");

        for(Element current: srcElements){
            current.removeAttribute("style");
            // The URL is computed for each matched element from its own source.
            String url = current.getName().equals("param") ? current.getAttributeValue("value") : current.getAttributeValue("src");
            // Backslashes become forward slashes before searching, so Windows-style paths match
            // indexPattern.
            url = url.replace("\\", "/");        	
            Integer idx = url.indexOf(indexPattern);

            // The path is re-rooted at the base path only when the pattern occurs after position
            // 0. With url "x/res/a.png" and pattern "res/", idx is 2 and the result is base +
            // "res/a.png"; a match at 0 leaves the URL unchanged.
            if (idx > 0){
            	url =  applicationContext.getPaths().base + url.substring(idx);
            }
            
            /*Escape the URL part before a PDF anchor*/
            Integer split = url.lastIndexOf(".pdf#");
            
            // Only the part before the last ".pdf#" is escaped, so the anchor survives: "docs/my
            // file.pdf#page=2" becomes escapeURLFragment("docs/my file") + ".pdf#page=2". When
            // split is 0, nothing is escaped.
            if(split > 0){
            	StringBuilder urlFragments = new StringBuilder();
            	urlFragments.append(StringRenderer.escapeURLFragment(url.substring(0,split)));                	
            	urlFragments.append(url.substring(split));
            	url = urlFragments.toString();
            }
            
            if (current.getName().equals("param")) {
            	current.setAttribute("value", url);
            	// The continue keeps a src attribute from being added to param elements.
            	continue;
            }
            current.setAttribute("src", url);            
        }

        XMLOutputter serializer = new XMLOutputter();
        // Pretty printing, with empty elements written as start and end tags, so an empty div is
        // emitted as <div></div>, which HTML parsers handle, rather than <div/>.
        serializer.setFormat(Format.getPrettyFormat().setExpandEmptyElements(true));

        return serializer.outputString(root);
    }

    protected Boolean inDataView(ICanvasComponent component) {
    	// Component is in a data row
        Boolean inDataRow = false;
        // A row counts as a data row only when its table has a header and the row is not that
        // header; in a table without a header, no row counts.
        IDataRow row = (IDataRow) Utils.getParent(component, IDataRow.class);
        if (row != null) {
			IHeaderRow header = row.getApiParent().getApiHeader();
			if (header != null) {
				inDataRow = !header.equals(row);
			}
        }
        if (inDataRow) return inDataRow;

        // Component is in a data grid cell
        Boolean inDataCell = false;
        // Any enclosing data grid cell puts the component in a data view, with no further check.
        IDataGridCell cell = (IDataGridCell) Utils.getParent(component, IDataGridCell.class);
		if(cell != null){
            inDataCell = true;
        }
        if (inDataCell) return inDataCell;

        return false;
    }

    /**
     * The list is stored as given; processClasses reads it on every internal navigation action it
     * meets.
     */
    public void setCanvasList(final List<ICanvas> canvasList) {
        this.canvasList = canvasList;
    }
}
