// Stand-in for the host program's model: a node of the navigation tree of canvases.
package com.synezo.evc.model.actions.folders;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the navigation tree of canvases, with its child nodes in order.
 */
public abstract class AbstractFolder {

    /** Child nodes, in order. */
    private final transient List<AbstractFolder> childFolders = new ArrayList<AbstractFolder>();

    /** Kind of node. */
    private final transient FolderType type;

    /**
     * @param type the kind of node
     */
    protected AbstractFolder(final FolderType type) {
        this.type = type;
    }

    /**
     * @return the child nodes, in order
     */
    public List<AbstractFolder> getChildFolders() {
        return childFolders;
    }

    /**
     * Adds a child node at the end.
     *
     * @param child the node to add
     * @param <F> the kind of the node
     * @return the node added, to chain the building of a tree
     */
    public <F extends AbstractFolder> F addChild(final F child) {
        childFolders.add(child);
        return child;
    }

    /**
     * @return the name shown in the tree
     */
    public abstract String getName();

    /**
     * @return the kind of node
     */
    public FolderType getType() {
        return type;
    }
}
