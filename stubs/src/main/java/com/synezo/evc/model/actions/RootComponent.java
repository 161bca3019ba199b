// Stand-in for the host program's model: the root component of a canvas, holding its components.
package com.synezo.evc.model.actions;

import com.synezo.prototyper.api.ui.component.IRootComponent;

/**
 * The root component of a canvas: it fills the canvas and holds the canvas's components. Its
 * identifier is the canvas's unless set, and its parent is the canvas.
 */
public class RootComponent extends ItemContainer implements IRootComponent {

    /**
     * Creates the root of a canvas; the canvas creates its own root.
     *
     * @param canvas the canvas
     */
    public RootComponent(final AbstractCanvas canvas) {
        super(null);
        setParent(canvas);
    }

    /**
     * @return the identifier set on the root, or else the canvas's
     */
    @Override
    public String getApiId() {
        return (super.getApiId() != null) ? super.getApiId() : getApiCanvas().getApiId();
    }

    /**
     * @return the canvas width
     */
    @Override
    public int getApiWidth() {
        return getApiCanvas().getApiCanvasWidth();
    }

    /**
     * @return the canvas height
     */
    @Override
    public int getApiHeight() {
        return getApiCanvas().getApiCanvasHeight();
    }
}
