// Stand-in for the host program's model: a tree.
package com.synezo.evc.model.actions.navigationComponents;

import com.synezo.evc.model.actions.CanvasComponent;
import com.synezo.evc.model.actions.EVCImage;
import com.synezo.prototyper.api.ui.component.ITree;

/**
 * A tree: its children are its top-level nodes ({@link TreeNode}). Closed nodes show the expand
 * image, open nodes the collapse image.
 */
public class NavigationTree extends CanvasComponent implements ITree {

    /** Whether lines join the nodes. */
    private transient boolean showLines;
    /** Image of closed nodes; null for the default. */
    private transient EVCImage expandableImage;
    /** Image of open nodes; null for the default. */
    private transient EVCImage collapsableImage;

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
        return showLines;
    }

    /**
     * @param showLines whether lines join the nodes
     */
    public void setShowLines(final boolean showLines) {
        this.showLines = showLines;
    }

    /**
     * Sets the images of closed and open nodes (the defaults unless set).
     *
     * @param expandableImage image of closed nodes
     * @param collapsableImage image of open nodes
     */
    public void setImages(final EVCImage expandableImage, final EVCImage collapsableImage) {
        this.expandableImage = expandableImage;
        this.collapsableImage = collapsableImage;
    }

    /**
     * @return the image of closed nodes, or null for the default
     */
    public EVCImage getExpandableImage() {
        return expandableImage;
    }

    /**
     * @return the image of open nodes, or null for the default
     */
    public EVCImage getCollapsableImage() {
        return collapsableImage;
    }

    /**
     * @return the path under the images folder of the image of closed nodes (its system file
     *         name), or null for the default
     */
    @Override
    public String getApiExpandIcon() {
        return (expandableImage == null) ? null : expandableImage.getSystemFileName();
    }

    /**
     * @return the path under the images folder of the image of open nodes (its system file name),
     *         or null for the default
     */
    @Override
    public String getApiCollapseIcon() {
        return (collapsableImage == null) ? null : collapsableImage.getSystemFileName();
    }
}
