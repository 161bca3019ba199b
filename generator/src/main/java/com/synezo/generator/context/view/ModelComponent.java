/*
 * Describes a single view element as a flat bean of optional properties (text, geometry, SVG
 * styling, layout flags, nesting) that same-package code fills in and callers read through
 * getters. Components nest: subComponent holds children, subMenu a single nested component, layout
 * a ModelLayout and master a ModelCanvas, so a tree of components can hang under a canvas. Most
 * getters return boxed values that may be null; only inputType, isMobileShape and subComponent
 * start with a value.
 */
package com.synezo.generator.context.view;

import com.synezo.generator.context.ContextModel;

import java.util.ArrayList;
import java.util.List;

public final class ModelComponent extends ContextModel
{
    /**
     * Fields are transient, so Java's default serialization skips them; protected access lets
     * classes in this package set them directly.
     */
    protected transient String template;
    protected transient String identifier;
    protected transient String classes;
    protected transient String canvasIdentifier;
    protected transient String masterIdentifier;
    protected transient String masterName;
    protected transient String dataViewIdentifier;
    protected transient String headerIdentifier;
    protected transient String imagePath;
    protected transient String optionsClasses;
    protected transient String tooltip;
    protected transient String property;
    protected transient String description;
    protected transient String name;
    protected transient String htmlContent;
    protected transient String orientation;
    protected transient String text;
    protected transient String align;
    protected transient String valign;
    protected transient String openImagePath;
    protected transient String closedImagePath;
    protected transient String type;
    protected transient String datamaster;
    protected transient String iconClass;
    protected transient String shapePath;
    protected transient String shapePathIE8;

    protected transient String startMarkerPath;
    protected transient String endMarkerPath;
    protected transient String startMarkerClass;
    protected transient String endMarkerClass;

    /**
     * Defaults to text, so getInputType returns text when nothing else is assigned.
     */
    protected transient String inputType = "text";
    protected transient String svgText; 
    protected transient String svgOverlay;
    protected transient String placeholder;

    protected transient String dataSizeWidth;
    protected transient String dataSizeHeight;

    protected transient String dataX;
    protected transient String dataY;
    protected transient String originalWidth;
    protected transient String originalHeight;
    protected transient String aspectRatio;
    protected transient String ellipseRX;
    protected transient String ellipseRY;

    protected transient String SVGGradientFirstColor;
    protected transient String SVGGradientMiddleColor;
    protected transient String SVGGradientLastColor;

    /**
     * subComponent is the only collection here and is created empty by the constructor; subMenu,
     * layout and master stay null until assigned.
     */
    protected transient List<ModelComponent> subComponent;
    protected transient ModelComponent subMenu;
    protected transient ModelLayout layout;
    protected transient ModelCanvas master;

    /**
     * Boolean flags are boxed and start null, so the is/has getters below can return null rather
     * than false; callers need a null check before unboxing.
     */
    protected transient Boolean iosDropdown;
    protected transient Boolean isReadOnly;
    protected transient Boolean inDataView;
    protected transient Boolean isMultiple;
    protected transient Boolean isHorizontal;
    protected transient Boolean isOpen;
    protected transient Boolean isClosed;
    protected transient Boolean isVertical;
    protected transient Boolean isSelected;
    protected transient Boolean hasRoundedBorder;
    protected transient Boolean hasSubMenuIcon;
    protected transient Boolean isSVG;
    protected transient Boolean isPathShape;
    protected transient Boolean hasSVGGradient;
    protected transient Boolean isSVGGradientHorizontal;

    /**
     * Numeric sizes and spans are boxed Integers that start null; value is typed Object, so its
     * getter returns whatever was stored without conversion.
     */
    protected transient Integer size;
    protected transient Integer colSpan;
    protected transient Integer rowSpan;
    protected transient Integer numColumnsOrRows;
    protected transient Integer childWidth;
    protected transient Integer childHeight;
    protected transient Integer hSpacing;
    protected transient Integer vSpacing;
    protected transient Integer rotationDeg;
    protected transient Object value;

    /**
     * Unlike the other flags, isMobileShape starts at false, so isMobileShape() returns false
     * rather than null when never set.
     */
    protected transient Boolean isMobileShape = false;

    /**
     * Only subComponent is initialized, so a fresh component has an empty child list that callers
     * can add to without a null check; inputType and isMobileShape keep their field defaults.
     */
    protected ModelComponent()
    {
        super();

        subComponent = new ArrayList<ModelComponent>();
    }

    /**
     * svgText, svgOverlay and the shape fields are returned as stored strings; no SVG markup is
     * built or checked in this class.
     */
    public String getSvgText(){ return svgText; }

    public Boolean getIsSVG(){ return isSVG; }
    public Boolean getIsPathShape(){ return isPathShape; }

    public String getTemplate(){ return template; }
    public String getIdentifier(){ return identifier; }
    public String getClasses(){ return classes; }
    public String getCanvasIdentifier(){ return canvasIdentifier; }
    public String getMasterIdentifier(){ return masterIdentifier; }
    public String getMasterName(){ return masterName; }
    public String getDataViewIdentifier(){ return dataViewIdentifier; }
    public String getHeaderIdentifier(){ return headerIdentifier; }
    public String getImagePath(){ return imagePath; }
    public String getOptionsClasses(){ return optionsClasses; }
    public String getTooltip(){ return tooltip; }
    public String getProperty(){ return property; }
    public Object getValue(){ return value; }
    public String getDescription(){ return description; }
    public String getName(){ return name; }
    public String getHtmlContent(){ return htmlContent; }
    public String getOrientation(){ return orientation; }
    public String getText(){ return text; }
    public String getAlign(){ return align; }
    public String getValign(){ return valign; }
    public String getOpenImagePath(){ return openImagePath; }
    public String getClosedImagePath(){ return closedImagePath; }
    public String getType(){ return type; }
    public String getSvgOverlay() { return svgOverlay; }
    public List<ModelComponent> getSubComponent(){ return subComponent; }
    public ModelComponent getSubMenu(){ return subMenu; }
    public ModelLayout getLayout(){ return layout; }
    public ModelCanvas getMaster(){ return master; }

    /**
     * Returns the boxed field as is, so the result is null when the field was never set; a caller
     * writing if (c.isReadOnly()) would get a NullPointerException in that case.
     */
    public Boolean isReadOnly() { return isReadOnly; }
    public Boolean isInDataView(){ return inDataView; }
    public Boolean isMultiple(){ return isMultiple; }
    public Boolean isHorizontal(){ return isHorizontal; }
    public Boolean isOpen() { return isOpen; }
    public Boolean isClosed(){ return isClosed; }
    public Boolean isVertical(){ return isVertical; }
    public Boolean isSelected() { return isSelected; }
    public Boolean hasRoundedBorder(){ return hasRoundedBorder; }
    public Boolean hasSubMenuIcon(){ return hasSubMenuIcon; }
    public Boolean getIosDropdown(){return iosDropdown;}

    public Integer getSize() { return size; }
    public Integer getColSpan() { return colSpan; }
    public Integer getRowSpan() { return rowSpan; }
    public Integer getNumColumnsOrRows() { return numColumnsOrRows; }
    public String getDataMaster(){ return datamaster; }
    public String getIconClass(){return  iconClass;}
    public String getShapePath(){ return shapePath; }
    public String getStartMarkerClass(){ return startMarkerClass; }
    public String getEndMarkerClass(){ return endMarkerClass; }
    public Boolean isMobileShape(){ return isMobileShape; }

    public String getInputType() { return inputType; }
    public Integer getChildWidth() { return childWidth; }
    public Integer getChildHeight() { return childHeight; }
    public Integer getHSpacing() { return hSpacing; }
    public Integer getVSpacing() { return vSpacing; }
    public Integer getRotationDeg() { return rotationDeg; }

    public String getPlaceholder(){ return placeholder; }
    public String getDataSizeWidth(){ return dataSizeWidth; }
    public String getDataSizeHeight(){ return dataSizeHeight; }

    /**
     * Position, original size and aspect ratio are kept as strings, so these getters hand back
     * text without parsing or validation.
     */
    public String getDataX() { return dataX; }
    public String getDataY() { return dataY; }
    public String getOriginalWidth() { return originalWidth; }
    public String getOriginalHeight() { return originalHeight; }
    public String getAspectRatio() { return aspectRatio;}
    public String getEllipseRX() {return ellipseRX;}
    public String getEllipseRY() {return ellipseRY;}

    /**
     * Unboxes the Boolean field into a primitive, so the field must be set before this is called:
     * with a null field the call throws NullPointerException instead of returning false. The same
     * holds for isSVGGradientHorizontal below.
     */
    public boolean hasSVGGradient(){ return hasSVGGradient; }
    public boolean isSVGGradientHorizontal(){ return isSVGGradientHorizontal; }
    public String getSVGGradientFirstColor() { return SVGGradientFirstColor; }
    public String getSVGGradientLastColor() { return SVGGradientLastColor; }
    public String getSVGGradientMiddleColor() { return SVGGradientMiddleColor; }

    public String getStartMarkerPath() { return startMarkerPath; }
    public String getEndMarkerPath() { return endMarkerPath; }
}
