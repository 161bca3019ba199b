package com.synezo.generator.context.view;

import com.synezo.generator.context.ContextModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Node of the index page's navigation tree: a folder or a canvas. classes and nodes start as
 * empty lists; the other fields stay null or false until assigned.
 */
public final class ModelNavigationTreeNode extends ContextModel
{
    protected transient String text;
    protected transient String link;
    protected transient String canvasId;
    protected transient boolean isFolder;
    protected transient boolean isDisabled;
    /**
     * CSS classes of the node, e.g. "folder", "leaf", "closed", "last".
     */
    protected transient List<String> classes = new ArrayList<String>();
    /**
     * Child nodes. Empty for a leaf, so a folder without children reads as empty, not null.
     */
    protected transient List<ModelNavigationTreeNode> nodes = new ArrayList<ModelNavigationTreeNode>();

    protected ModelNavigationTreeNode()
    {
        super();
    }

    public String getText() { return text; }
    public String getLink() { return link; }
    public String getCanvasId() { return canvasId; }
    public boolean getIsFolder() { return isFolder; }
    public boolean getIsDisabled() { return isDisabled; }
    public List<String> getClasses() { return classes; }
    public List<ModelNavigationTreeNode> getNodes() { return nodes; }
}
