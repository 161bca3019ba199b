// Stand-in for the host program's model: the navigation tree of the canvases of a prototype.
package com.synezo.evc.model.actions.folders;

/**
 * Holds the navigation tree of the canvases of a prototype. The root folder itself is not
 * shown; its children are the top-level nodes.
 */
public class FolderManager {

    /** Root of the tree. */
    private final transient Folder rootFolder = new Folder("root");

    /**
     * @return the root of the tree; add the top-level nodes to it
     */
    public AbstractFolder getRootFolder() {
        return rootFolder;
    }
}
