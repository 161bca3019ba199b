// Stand-in for the host program's model: a canvas node of the navigation tree.
package com.synezo.evc.model.actions.folders;

import com.synezo.prototyper.api.ui.canvas.ICanvas;

/**
 * A node of the navigation tree that stands for a canvas. It may hold child nodes too.
 */
public class CanvasFolder extends AbstractFolder {

    /** The canvas of the node. */
    private final transient ICanvas canvas;

    /**
     * @param canvas the canvas of the node
     */
    public CanvasFolder(final ICanvas canvas) {
        super(FolderType.CANVAS);
        this.canvas = canvas;
    }

    /**
     * @return the canvas of the node
     */
    public ICanvas getAbstractCanvas() {
        return canvas;
    }

    /**
     * @return the name of the canvas
     */
    @Override
    public String getName() {
        return canvas.getApiName();
    }
}
