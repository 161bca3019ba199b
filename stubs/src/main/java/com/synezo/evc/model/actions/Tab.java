// Stand-in for the host program's model: a panel of a dynamic panel.
package com.synezo.evc.model.actions;

import com.synezo.prototyper.api.ui.component.IPanel;

/**
 * A panel of a dynamic panel ({@link TabbedBox}), holding components in its own layout.
 */
public class Tab extends ItemContainer implements IPanel {

    /**
     * Creates an empty panel; add it to a dynamic panel.
     *
     * @param id identifier, unique in the canvas
     */
    public Tab(final String id) {
        super(id);
    }

    /**
     * @return the dynamic panel holding the panel
     */
    public TabbedBox getTabbedBox() {
        return (TabbedBox) getParent();
    }
}
