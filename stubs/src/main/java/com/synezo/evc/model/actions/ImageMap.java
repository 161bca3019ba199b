// Stand-in for the host program's model: an image map hotspot.
package com.synezo.evc.model.actions;

import com.synezo.prototyper.api.ui.component.IImageMap;

/**
 * A hotspot: an invisible area that fires events.
 */
public class ImageMap extends CanvasComponent implements IImageMap {

    /**
     * @param id identifier, unique in the canvas
     */
    public ImageMap(final String id) {
        super(id);
    }
}
