// Stand-in for the host program's model: a Flash movie component.
package com.synezo.evc.model.items;

import com.synezo.evc.model.actions.CanvasComponent;
import com.synezo.prototyper.api.ui.component.IFlash;

import org.jdom.Element;

/**
 * A Flash movie, embedded through an object element.
 */
public class FlashItem extends CanvasComponent implements IFlash {

    /** The element embedding the movie. */
    private final transient Element object;

    /**
     * @param id identifier, unique in the canvas
     * @param object the element embedding the movie
     */
    public FlashItem(final String id, final Element object) {
        super(id);
        this.object = object;
    }

    /**
     * @return the element embedding the movie
     */
    public Element getObject() {
        return object;
    }
}
