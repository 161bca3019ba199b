// Stand-in for the host program's model: a dynamic panel, showing one of its panels at a time.
package com.synezo.evc.model.actions;

import com.synezo.prototyper.api.ui.component.IDynamicPanel;

import java.util.List;

/**
 * A dynamic panel: its children are panels ({@link Tab}), of which one is shown at a time.
 */
public class TabbedBox extends CanvasComponent implements IDynamicPanel {

    /**
     * Creates a dynamic panel with no panels.
     *
     * @param id identifier, unique in the canvas
     */
    public TabbedBox(final String id) {
        super(id);
    }

    /**
     * @return the panel shown first: the first panel, or null with no panels
     */
    public Tab getDefaultTab() {
        final List<Tab> tabs = getChildren(Tab.class);
        return tabs.isEmpty() ? null : tabs.get(0);
    }
}
