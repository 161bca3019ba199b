// Stand-in for the host program's model: an image component.
package com.synezo.evc.model.actions;

import com.synezo.prototyper.api.ui.component.IImage;
import com.synezo.prototyper.api.ui.data.IField;

/**
 * An image: a file of the project's images folder, not bound to a field. An SVG image keeps its
 * aspect ratio; no dimension follows the other when resized.
 */
public class Image extends CanvasComponent implements IImage {

    /** Path of the image file under the images folder; empty for none. */
    private final transient String value;

    /**
     * @param id identifier, unique in the canvas
     * @param value path of the image file under the images folder, e.g. "logo.png"
     */
    public Image(final String id, final String value) {
        super(id);
        this.value = value;
    }

    @Override
    public String getApiValue() {
        return value;
    }

    @Override
    public IField getApiField() {
        return null;
    }

    @Override
    public Boolean isApiPreserveAspectRatio() {
        return Boolean.TRUE;
    }

    @Override
    public ApiLockAspectType getApiLockAspectRatioType() {
        return ApiLockAspectType.NONE;
    }
}
