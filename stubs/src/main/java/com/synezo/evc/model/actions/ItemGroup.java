// Stand-in for the host program's model: a component that arranges its items itself (tables, rows, data views).
package com.synezo.evc.model.actions;

/**
 * A component whose children are arranged by the component itself, not by a layout: tables and
 * their rows, data lists and their rows, data grids.
 */
public abstract class ItemGroup extends CanvasComponent {

    /**
     * @param id identifier, unique in the canvas
     */
    protected ItemGroup(final String id) {
        super(id);
    }
}
