package com.synezo.generator.context.view;

import com.synezo.generator.context.ContextModel;
import com.synezo.generator.context.ControllerUtils;
import com.synezo.prototyper.api.ui.component.ICanvasComponent;
import com.synezo.prototyper.api.ui.component.ICellContainer;
import com.synezo.prototyper.api.ui.component.IDataCell;
import com.synezo.prototyper.api.ui.component.IDataGridCell;
import com.synezo.prototyper.api.ui.component.ILayout;
import com.synezo.prototyper.api.ui.component.IPanel;

import java.util.ArrayList;
import java.util.List;

/**
 * Model of a layout and the components it lays out. type and alignment come from the layout;
 * wrap, id and parentId stay false or null unless the setters run.
 */
public final class ModelLayout extends ContextModel
{
    protected transient String type;
    protected transient String alignment;
    protected transient boolean wrap;
    protected transient String id;
    protected transient String parentId;

    protected transient List<ModelComponent> components;

    /**
     * Example: a horizontal layout aligned to the center gives type "horizontal" and alignment
     * "center".
     */
    protected ModelLayout(ILayout layout)
    {
        super();

        type = ControllerUtils.typeToString(layout.getApiLayoutType());
        alignment = ControllerUtils.typeToString(layout.getApiHorizontalAlignment());
        components = new ArrayList<ModelComponent>();
    }

    /**
     * Copy constructor. original must be non-null. The new list holds the same ModelComponent
     * elements as the original's list.
     */
    protected ModelLayout(ModelLayout original)
    {
        super();

        type = original.type;
        alignment = original.alignment;
        wrap = original.wrap;
        id = original.id;
        parentId = original.parentId;
        components = new ArrayList<ModelComponent>(original.components);
    }

    /**
     * Marks whether the layout wraps its children into several columns or rows: a vertical layout
     * when the component's vertical overflow wraps, a horizontal one when its horizontal overflow
     * wraps. The component is a panel, cell container, data cell or grid cell; the layout must
     * belong to it.
     */
    protected void setWrap(ICanvasComponent component)
    {
        ILayout.ApiOverflowType horizontal = null;
        ILayout.ApiOverflowType vertical = null;
        // The four container types share the overflow getters but no interface that declares them.
        if (component instanceof IPanel)
        {
            horizontal = ((IPanel) component).getApiHorizontalOverflow();
            vertical = ((IPanel) component).getApiVerticalOverflow();
        }
        else if (component instanceof ICellContainer)
        {
            horizontal = ((ICellContainer) component).getApiHorizontalOverflow();
            vertical = ((ICellContainer) component).getApiVerticalOverflow();
        }
        else if (component instanceof IDataCell)
        {
            horizontal = ((IDataCell) component).getApiHorizontalOverflow();
            vertical = ((IDataCell) component).getApiVerticalOverflow();
        }
        else if (component instanceof IDataGridCell)
        {
            horizontal = ((IDataGridCell) component).getApiHorizontalOverflow();
            vertical = ((IDataGridCell) component).getApiVerticalOverflow();
        }
        wrap = (ControllerUtils.typeToString(ILayout.ApiLayoutType.VERTICAL).equals(type) && vertical == ILayout.ApiOverflowType.WRAP)
                || (ControllerUtils.typeToString(ILayout.ApiLayoutType.HORIZONTAL).equals(type) && horizontal == ILayout.ApiOverflowType.WRAP);
    }

    /**
     * The identifier is the component's api id, the class CssController's layout spacing rules
     * select (selector + " ." + api id).
     */
    protected void setId(ICanvasComponent component)
    {
        id = component.getApiId();
    }

    /**
     * The parent identifier is the parent's element id, as ControllerUtils.getID gives it.
     */
    protected void setParentId(ICanvasComponent parent)
    {
        parentId = ControllerUtils.getID(parent);
    }

    public String getType() { return type; }
    public String getAlignment() { return alignment; }
    public boolean getWrap() { return wrap; }
    public String getId() { return id; }
    public String getParentId() { return parentId; }
    /**
     * Returns the live list; assigning or adding changes this layout's components.
     */
    public List<ModelComponent> getComponents() { return components; }
}
