// Stand-in for the host program's model: an instance of a master placed in a canvas.
package com.synezo.evc.model.customComponents;

import com.synezo.evc.model.EVCPoint;
import com.synezo.evc.model.actions.CanvasComponent;
import com.synezo.prototyper.api.ui.component.IMasterInstance;

/**
 * An instance of a master placed in a canvas.
 */
public class CustomComponentItem extends CanvasComponent implements IMasterInstance {

    /** The master shown. */
    private final transient CustomComponent source;
    /** Where the instance is placed; null for its left and top. */
    private transient EVCPoint fixedPosition;

    /**
     * @param id identifier, unique in the canvas
     * @param source the master shown
     */
    public CustomComponentItem(final String id, final CustomComponent source) {
        super(id);
        this.source = source;
    }

    @Override
    public CustomComponent getApiSource() {
        return source;
    }

    /**
     * @return where the instance is placed, its left and top unless set
     */
    public EVCPoint getFixedPosition() {
        return (fixedPosition != null) ? fixedPosition : new EVCPoint(getApiLeft(), getApiTop());
    }

    /**
     * @param fixedPosition where the instance is placed
     */
    public void setFixedPosition(final EVCPoint fixedPosition) {
        this.fixedPosition = fixedPosition;
    }
}
