// Stand-in for the host program's model: a master, a canvas reused through master instances.
package com.synezo.evc.model.customComponents;

import com.synezo.evc.model.actions.AbstractCanvas;
import com.synezo.prototyper.api.ui.canvas.IMaster;

/**
 * A master: a canvas whose components are shown wherever an instance of it is placed.
 */
public class CustomComponent extends AbstractCanvas implements IMaster {

    /**
     * @param id identifier, unique among the masters
     * @param name name shown to the user
     */
    public CustomComponent(final String id, final String name) {
        super(id, name);
    }

    @Override
    protected String getIdPrefix() {
        return "m-";
    }
}
