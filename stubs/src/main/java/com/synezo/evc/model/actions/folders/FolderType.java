// Stand-in for the host program's model: the kinds of node of the navigation tree.
package com.synezo.evc.model.actions.folders;

/**
 * The kinds of node of the navigation tree.
 */
public enum FolderType {
    /** A node that stands for a canvas. */
    CANVAS,
    /** A plain folder. */
    FOLDER;
}
