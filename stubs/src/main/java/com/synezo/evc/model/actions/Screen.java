// Stand-in for the host program's model: a screen, a canvas built on a template.
package com.synezo.evc.model.actions;

import com.synezo.prototyper.api.ui.canvas.IScreen;

/**
 * A screen: a canvas shown on its template's components.
 */
public class Screen extends AbstractCanvas implements IScreen {

    /** The template the screen is built on. */
    private transient Template template;
    /** Width of the device's screen, in pixels; 0 for the canvas width. */
    private transient int screenWidth;
    /** Height of the device's screen, in pixels; 0 for the canvas height. */
    private transient int screenHeight;

    /**
     * Creates a screen.
     *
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
     * @param template the template the screen is built on
     */
    public void setTemplate(final Template template) {
        this.template = template;
    }

    /**
     * @return the width of the device's screen, the canvas width unless set
     */
    @Override
    public int getApiScreenWidth() {
        return (screenWidth > 0) ? screenWidth : getApiCanvasWidth();
    }

    /**
     * @return the height of the device's screen, the canvas height unless set
     */
    @Override
    public int getApiScreenHeight() {
        return (screenHeight > 0) ? screenHeight : getApiCanvasHeight();
    }

    /**
     * Sets the size of the device's screen, when it differs from the canvas size.
     *
     * @param screenWidth width, in pixels
     * @param screenHeight height, in pixels
     */
    public void setScreenSize(final int screenWidth, final int screenHeight) {
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
    }
}
