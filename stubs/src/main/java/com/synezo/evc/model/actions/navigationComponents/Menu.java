// Stand-in for the host program's model: a menu.
package com.synezo.evc.model.actions.navigationComponents;

import com.synezo.evc.model.actions.CanvasComponent;
import com.synezo.evc.model.actions.Layout;
import com.synezo.prototyper.api.ui.component.IMenu;
import com.synezo.prototyper.api.ui.component.IMenuNode;

import java.util.List;

/**
 * A menu: its children are its top-level nodes ({@link MenuNode}). Its own layout type tells
 * whether they are laid out in a row or a column.
 */
public class Menu extends CanvasComponent implements IMenu {

    /** How the top-level nodes flow; horizontal unless changed. */
    private final transient Layout nodeLayout = new Layout(ApiLayoutType.HORIZONTAL);

    /**
     * Creates a menu with no nodes.
     *
     * @param id identifier, unique in the canvas
     */
    public Menu(final String id) {
        super(id);
    }

    /**
     * Returns the flow of the top-level nodes, to read or change.
     *
     * @return the layout of the nodes
     */
    public Layout getNodeLayout() {
        return nodeLayout;
    }

    /**
     * @return the top-level nodes, in order
     */
    @Override
    public List<IMenuNode> getApiChildren() {
        return getChildren(IMenuNode.class);
    }

    @Override
    public ApiLayoutType getApiLayoutType() {
        return nodeLayout.getApiLayoutType();
    }

    @Override
    public int getApiVerticalSpacing() {
        return nodeLayout.getApiVerticalSpacing();
    }

    @Override
    public int getApiHorizontalSpacing() {
        return nodeLayout.getApiHorizontalSpacing();
    }

    @Override
    public ApiAlignmentType getApiHorizontalAlignment() {
        return nodeLayout.getApiHorizontalAlignment();
    }
}
