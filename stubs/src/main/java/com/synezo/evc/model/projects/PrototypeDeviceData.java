// Stand-in for the host program's model: the sizes of the device frames scenarios draw.
package com.synezo.evc.model.projects;

/**
 * The size of each mobile device as a scenario draws it: the frame image, the screen inside it,
 * and the thickness of the frame on each side (dx across, dy along) in portrait and landscape.
 * Constants not named after a device kind are found by SimulationDevice name.
 */
public enum PrototypeDeviceData {
    //           image      dx/dy portrait  dx/dy landscape  screen
    ANDROIDPHONE(400, 780,  20, 70,         70, 20,          360, 640),
    MOBILECUSTOM(380, 660,  10, 10,         10, 10,          360, 640),
    GOOGLE_GLASS(660, 380,  10, 10,         10, 10,          640, 360),
    IPHONEX(435, 874,       30, 31,         31, 30,          375, 812),
    IPHONE6PLUS(474, 962,   30, 113,        113, 30,         414, 736),
    IPHONE6(435, 885,       30, 109,        109, 30,         375, 667),
    IPHONE5(380, 800,       30, 116,        116, 30,         320, 568),
    IPHONE4(380, 720,       30, 120,        120, 30,         320, 480),
    IPAD(908, 1168,         70, 72,         72, 70,          768, 1024);

    private final transient int imageWidth;
    private final transient int imageHeight;
    private final transient int dxPortrait;
    private final transient int dyPortrait;
    private final transient int dxLandscape;
    private final transient int dyLandscape;
    private final transient int width;
    private final transient int height;

    PrototypeDeviceData(final int imageWidth, final int imageHeight, final int dxPortrait, final int dyPortrait,
                        final int dxLandscape, final int dyLandscape, final int width, final int height) {
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.dxPortrait = dxPortrait;
        this.dyPortrait = dyPortrait;
        this.dxLandscape = dxLandscape;
        this.dyLandscape = dyLandscape;
        this.width = width;
        this.height = height;
    }

    /**
     * @return the width of the frame image, in portrait
     */
    public int getImageWidth() {
        return imageWidth;
    }

    /**
     * @return the height of the frame image, in portrait
     */
    public int getImageHeight() {
        return imageHeight;
    }

    /**
     * @return the frame thickness on the left and right, in portrait
     */
    public int getDxPortrait() {
        return dxPortrait;
    }

    /**
     * @return the frame thickness on the left and right, in landscape
     */
    public int getDxLandscape() {
        return dxLandscape;
    }

    /**
     * @return the frame thickness on the top and bottom, in portrait
     */
    public int getDyPortrait() {
        return dyPortrait;
    }

    /**
     * @return the frame thickness on the top and bottom, in landscape
     */
    public int getDyLandscape() {
        return dyLandscape;
    }

    /**
     * @return the width of the screen, in portrait
     */
    public int getWidth() {
        return width;
    }

    /**
     * @return the height of the screen, in portrait
     */
    public int getHeight() {
        return height;
    }
}
