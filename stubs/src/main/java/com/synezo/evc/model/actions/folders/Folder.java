// Stand-in for the host program's model: a plain folder of the navigation tree.
package com.synezo.evc.model.actions.folders;

/**
 * A plain folder of the navigation tree, holding canvases and other folders.
 */
public class Folder extends AbstractFolder {

    /** Name of the folder. */
    private final transient String name;

    /**
     * @param name the name of the folder
     */
    public Folder(final String name) {
        super(FolderType.FOLDER);
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }
}
