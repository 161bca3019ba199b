package com.synezo.generator.context.view;

import com.synezo.generator.context.ContextModel;

/**
 * Mobile options of the index page: the device of the initial canvas and the simulation
 * controls to show. Every field stays null or false until ViewControllerReview assigns it.
 */
public final class ModelMobileOptions extends ContextModel
{
    protected transient String device;
    protected transient Boolean isMobilePrototype;
    protected transient Boolean isMobileCustomSize;
    protected transient boolean isMobilePortrait;
    protected transient boolean showTopPanel;
    protected transient boolean showRotateButton;
    protected transient boolean showToolButton;
    protected transient boolean showZoomButton;

    protected ModelMobileOptions()
    {
        super();
    }

    public String getDevice() { return device; }
    public Boolean getIsMobilePrototype() { return isMobilePrototype; }
    public Boolean getIsMobileCustomSize() { return isMobileCustomSize; }
    public boolean getIsMobilePortrait() { return isMobilePortrait; }
    public boolean getShowTopPanel() { return showTopPanel; }
    public boolean getShowRotateButton() { return showRotateButton; }
    public boolean getShowToolButton() { return showToolButton; }
    public boolean getShowZoomButton() { return showZoomButton; }
}
