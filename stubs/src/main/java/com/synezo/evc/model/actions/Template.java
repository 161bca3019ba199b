// Stand-in for the host program's model: a template, the canvas screens are built on.
package com.synezo.evc.model.actions;

import com.synezo.prototyper.api.ui.canvas.ITemplate;

/**
 * A template: a canvas whose components appear on every screen built on it.
 */
public class Template extends AbstractCanvas implements ITemplate {

    /**
     * @param id identifier, unique among the templates
     * @param name name shown to the user
     */
    public Template(final String id, final String name) {
        super(id, name);
    }

    @Override
    protected String getIdPrefix() {
        return "t-";
    }
}
