// Stand-in for the host program's model: a tree.
package com.synezo.evc.model.actions.navigationComponents;

import com.synezo.evc.model.actions.CanvasComponent;
import com.synezo.evc.model.actions.EVCImage;
import com.synezo.prototyper.api.ui.component.ITree;

/**
 * A tree: its children are its top-level nodes ({@link TreeNode}). It shows no lines, and the
 * default images of closed and open nodes.
 */
public class NavigationTree extends CanvasComponent implements ITree {

    /**
     * Creates a tree with no nodes.
     *
     * @param id identifier, unique in the canvas
     */
    public NavigationTree(final String id) {
        super(id);
    }

    @Override
    public boolean showApiLines() {
        return false;
    }

    /**
     * @return null: closed nodes show the default image
     */
    public EVCImage getExpandableImage() {
        return null;
    }

    /**
     * @return null: open nodes show the default image
     */
    public EVCImage getCollapsableImage() {
        return null;
    }

    /**
     * @return null: closed nodes show the default image
     */
    @Override
    public String getApiExpandIcon() {
        return null;
    }

    /**
     * @return null: open nodes show the default image
     */
    @Override
    public String getApiCollapseIcon() {
        return null;
    }
}
