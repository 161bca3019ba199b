// Stand-in for the host program's model: a menu.
package com.synezo.evc.model.actions.navigationComponents;

import com.synezo.evc.model.actions.CanvasComponent;
import com.synezo.prototyper.api.ui.component.IMenu;
import com.synezo.prototyper.api.ui.component.IMenuNode;

import java.util.List;

/**
 * A menu: its children are its top-level nodes ({@link MenuNode}), laid out in a row, aligned left
 * with no spacing.
 */
public class Menu extends CanvasComponent implements IMenu {

    /**
     * Creates a menu with no nodes.
     *
     * @param id identifier, unique in the canvas
     */
    public Menu(final String id) {
        super(id);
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
        return ApiLayoutType.HORIZONTAL;
    }

    @Override
    public int getApiVerticalSpacing() {
        return 0;
    }

    @Override
    public int getApiHorizontalSpacing() {
        return 0;
    }

    @Override
    public ApiAlignmentType getApiHorizontalAlignment() {
        return ApiAlignmentType.LEFT;
    }
}
