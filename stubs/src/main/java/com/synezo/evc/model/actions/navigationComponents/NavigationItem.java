// Stand-in for the host program's model: the base of menu and tree nodes.
package com.synezo.evc.model.actions.navigationComponents;

import com.synezo.evc.model.actions.CanvasComponent;

/**
 * A node of a menu or tree, showing a text.
 */
public abstract class NavigationItem extends CanvasComponent {

    /** The text of the node. */
    private final transient String value;

    /**
     * @param id identifier, unique in the canvas
     * @param value the text of the node
     */
    protected NavigationItem(final String id, final String value) {
        super(id);
        this.value = value;
    }

    /**
     * @return the text of the node
     */
    public String getApiValue() {
        return value;
    }
}
