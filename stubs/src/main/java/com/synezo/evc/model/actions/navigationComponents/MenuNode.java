// Stand-in for the host program's model: a node of a menu.
package com.synezo.evc.model.actions.navigationComponents;

import com.synezo.prototyper.api.ui.component.ICanvasComponent;
import com.synezo.prototyper.api.ui.component.IMenu;
import com.synezo.prototyper.api.ui.component.IMenuNode;

import java.io.File;
import java.util.List;

/**
 * A node of a menu; its children are its sub-nodes. Its API parent is its parent node, null for a
 * top-level node: {@link #getParent()} gives the menu then.
 */
public class MenuNode extends NavigationItem implements IMenuNode {

    /**
     * Creates a node with no sub-nodes; add it to a menu or a node.
     *
     * @param id identifier, unique in the canvas
     * @param value the text of the node
     */
    public MenuNode(final String id, final String value) {
        super(id, value);
    }

    /**
     * @return null: the node has no icon
     */
    @Override
    public File getApiIcon() {
        return null;
    }

    /**
     * @return the sub-nodes, in order
     */
    @Override
    public List<IMenuNode> getApiChildren() {
        return getChildren(IMenuNode.class);
    }

    /**
     * @return the parent node, or null for a top-level node
     */
    @Override
    public ICanvasComponent getApiParent() {
        return (getParent() instanceof IMenuNode) ? getParent() : null;
    }

    /**
     * @return the menu the node is in
     */
    @Override
    public IMenu getApiMenu() {
        ICanvasComponent container = getParent();
        while (container instanceof MenuNode) {
            container = ((MenuNode) container).getParent();
        }
        return (IMenu) container;
    }
}
