// Stand-in for the host program's model: a screen, a canvas built on a template.
package com.synezo.evc.model.actions;

import com.synezo.prototyper.api.ui.canvas.IScreen;

/**
 * A screen: a canvas shown on its template's components.
 */
public class Screen extends AbstractCanvas implements IScreen {

    /** The template the screen is built on. */
    private final transient Template template;

    /**
     * @param id identifier, unique among the screens; a screen's identifier is also its uuid
     * @param name name shown to the user
     * @param template the template the screen is built on
     */
    public Screen(final String id, final String name, final Template template) {
        super(id, name);
        setUuid(id);
        this.template = template;
    }

    @Override
    protected String getIdPrefix() {
        return "s-";
    }

    @Override
    public Template getApiTemplate() {
        return template;
    }

    /**
     * @return the width of the device's screen, the canvas width
     */
    @Override
    public int getApiScreenWidth() {
        return getApiCanvasWidth();
    }

    /**
     * @return the height of the device's screen, the canvas height
     */
    @Override
    public int getApiScreenHeight() {
        return getApiCanvasHeight();
    }
}
