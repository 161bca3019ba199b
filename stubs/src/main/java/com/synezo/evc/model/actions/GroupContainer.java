// Stand-in for the host program's model: a group of components.
package com.synezo.evc.model.actions;

import com.synezo.prototyper.api.ui.component.IGroupContainer;

/**
 * A group: components handled together, placed in the group's parent layout.
 */
public class GroupContainer extends CanvasComponent implements IGroupContainer {

    /**
     * @param id identifier, unique in the canvas
     */
    public GroupContainer(final String id) {
        super(id);
    }
}
