// Stand-in for the host program's model: a node of a tree.
package com.synezo.evc.model.actions.navigationComponents;

import com.synezo.prototyper.api.ui.component.ICanvasComponent;
import com.synezo.prototyper.api.ui.component.IIcon;
import com.synezo.prototyper.api.ui.component.ITree;
import com.synezo.prototyper.api.ui.component.ITreeNode;

import java.util.List;

/**
 * A node of a tree, with no icons; its children are its sub-nodes.
 */
public class TreeNode extends NavigationItem implements ITreeNode {

    /** Whether the node starts open. */
    private transient Boolean open = Boolean.FALSE;

    /**
     * Creates a closed node with no sub-nodes; add it to a tree or a node.
     *
     * @param id identifier, unique in the canvas
     * @param value the text of the node
     */
    public TreeNode(final String id, final String value) {
        super(id, value);
    }

    @Override
    public Boolean isApiOpen() {
        return open;
    }

    /**
     * @param open whether the node starts open (false unless set)
     */
    public void setOpen(final Boolean open) {
        this.open = open;
    }

    /**
     * @return null: the node has no icon
     */
    @Override
    public IIcon getApiOpenIcon() {
        return null;
    }

    /**
     * @return null: the node has no icon
     */
    @Override
    public IIcon getApiClosedIcon() {
        return null;
    }

    /**
     * @return the sub-nodes, in order
     */
    @Override
    public List<ITreeNode> getApiChildren() {
        return getChildren(ITreeNode.class);
    }

    /**
     * @return the tree the node is in
     */
    @Override
    public ITree getApiTree() {
        ICanvasComponent container = getParent();
        while (container instanceof TreeNode) {
            container = ((TreeNode) container).getParent();
        }
        return (ITree) container;
    }
}
