// Stand-in for the host program's model: an image component.
package com.synezo.evc.model.actions;

import com.synezo.prototyper.api.ui.component.IImage;
import com.synezo.prototyper.api.ui.data.IField;

/**
 * An image: a file of the project's images folder, or the value of a field inside a data view.
 */
public class Image extends CanvasComponent implements IImage {

    /** Path of the image file under the images folder; empty for none. */
    private transient String value = "";
    /** Field whose value is the image, inside a data view. */
    private transient IField field;
    /** Whether an SVG image keeps its aspect ratio. */
    private transient Boolean preserveAspectRatio = Boolean.TRUE;
    /** Which dimension follows the other when resized. */
    private transient ApiLockAspectType lockAspectRatioType = ApiLockAspectType.NONE;

    /**
     * Creates an image.
     *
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

    /**
     * @param value path of the image file under the images folder
     */
    public void setValue(final String value) {
        this.value = value;
    }

    @Override
    public IField getApiField() {
        return field;
    }

    /**
     * @param field field whose value is the image, inside a data view
     */
    public void setField(final IField field) {
        this.field = field;
    }

    @Override
    public Boolean isApiPreserveAspectRatio() {
        return preserveAspectRatio;
    }

    /**
     * @param preserveAspectRatio whether an SVG image keeps its aspect ratio (true unless set)
     */
    public void setPreserveAspectRatio(final Boolean preserveAspectRatio) {
        this.preserveAspectRatio = preserveAspectRatio;
    }

    @Override
    public ApiLockAspectType getApiLockAspectRatioType() {
        return lockAspectRatioType;
    }

    /**
     * @param lockAspectRatioType which dimension follows the other (NONE unless set)
     */
    public void setLockAspectRatioType(final ApiLockAspectType lockAspectRatioType) {
        this.lockAspectRatioType = lockAspectRatioType;
    }
}
