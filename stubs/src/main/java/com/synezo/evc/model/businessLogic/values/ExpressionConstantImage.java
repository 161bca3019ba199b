// Stand-in for the host program's model: an image constant of an expression.
package com.synezo.evc.model.businessLogic.values;

import com.synezo.evc.model.actions.EVCImage;

/**
 * An IMAGE constant: an image of the prototype. Its value is the image's file name in the
 * images folder ("" without an image).
 */
public class ExpressionConstantImage extends ExpressionConstant {

    /** The image. */
    private final transient EVCImage image;

    /**
     * @param image the image, or null
     */
    public ExpressionConstantImage(final EVCImage image) {
        super(ApiConstantType.IMAGE, image == null ? "" : image.getSystemFileName());
        this.image = image;
    }

    /**
     * @return the image, or null
     */
    public EVCImage getEVCImage() {
        return image;
    }
}
