// Stand-in for the host program's model: the icon of a tree node.
package com.synezo.evc.model.actions.navigationComponents;

import com.synezo.prototyper.api.ui.component.IIcon;

/**
 * An icon: an image file of the project's images folder.
 */
public class Icon implements IIcon {

    /** Path of the image under the images folder. */
    private final transient String name;

    /**
     * @param name path of the image under the images folder, e.g. "folder.png"
     */
    public Icon(final String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }
}
