// Stand-in for the host program's model: an SVG image of the prototype.
package com.synezo.evc.model.actions;

/**
 * An SVG image of the prototype. The SVG file stands in for its own raster version too.
 */
public class SVGImage extends EVCImage {

    /**
     * @param svgPath path of the SVG file on disk
     * @param svgSystemFileName name of the SVG file in the output, e.g. "logo.svg"
     * @param width width of the image in pixels
     * @param height height of the image in pixels
     */
    public SVGImage(final String svgPath, final String svgSystemFileName, final int width, final int height) {
        super(svgPath, svgSystemFileName, width, height);
    }

    /**
     * @return the path of the SVG file on disk
     */
    public String getSVGPath() {
        return getPath();
    }

    /**
     * @return the name of the SVG file in the output
     */
    public String getSVGSystemFileName() {
        return getSystemFileName();
    }

    /**
     * @return false: the image does not keep its aspect ratio when resized
     */
    public boolean isPreserveAspectRatio() {
        return false;
    }
}
