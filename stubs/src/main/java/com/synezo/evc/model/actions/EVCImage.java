// Stand-in for the host program's model: an image of the prototype.
package com.synezo.evc.model.actions;

import com.synezo.evc.model.files.EVCFileHandler;

import java.io.File;

/**
 * An image of the prototype, written to the "images" folder of the output. Image components
 * name it by its system file name.
 */
public class EVCImage extends EVCFileHandler<File> {

    /** Width of the image in pixels. */
    private final transient int width;

    /** Height of the image in pixels. */
    private final transient int height;

    /**
     * @param path path of the image on disk
     * @param systemFileName name of the image in the output
     * @param width width of the image in pixels
     * @param height height of the image in pixels
     */
    public EVCImage(final String path, final String systemFileName, final int width, final int height) {
        super("images", systemFileName, path);
        this.width = width;
        this.height = height;
    }

    /**
     * @return the height of the image in pixels
     */
    public int getHeight() {
        return height;
    }

    /**
     * @return the width of the image in pixels
     */
    public int getWidth() {
        return width;
    }
}
