// Stand-in for the host program's API: the devices a canvas can be designed for.
package com.synezo.prototyper.api.ui.simulation;

/**
 * The device a canvas is designed for. The name of an iPhone, lower-cased, is the name of its
 * resource folder (e.g. "iphone6" for IPHONE6).
 */
public enum SimulationDevice {
    IPHONE4("iPhone4", Family.IOS),
    WEB("Web", Family.WEB),
    ANDROID_PHONE("AndroidPhone", Family.ANDROID),
    IPHONEX("iPhoneX", Family.IOS),
    IPHONE6PLUS("iPhone6Plus", Family.IOS),
    IPHONE6("iPhone6", Family.IOS),
    IPHONE5("iPhone5", Family.IOS),
    IPAD("iPad", Family.IOS),
    MOBILECUSTOM("MobileCustom", Family.CUSTOM),
    ANDROID_TABLET("AndroidTablet", Family.ANDROID),
    GOOGLE_GLASS("GoogleGlass", Family.CUSTOM);

    private enum Family {
        WEB, IOS, ANDROID, CUSTOM
    }

    /** Display name of the device. */
    private final transient String name;

    /** Kind of the device. */
    private final transient Family family;

    SimulationDevice(final String name, final Family family) {
        this.name = name;
        this.family = family;
    }

    /**
     * @return the display name of the device, e.g. "iPhone6"
     */
    public String getName() {
        return name;
    }

    /**
     * @param device a device
     * @return true for the iPhones and the iPad
     */
    public static boolean isIOSDevice(final SimulationDevice device) {
        return device != null && device.family == Family.IOS;
    }

    /**
     * @return true for every device but WEB
     */
    public boolean isMobile() {
        return family != Family.WEB;
    }

    /**
     * @return true for the Android phone and tablet
     */
    public boolean isAndroidDevice() {
        return family == Family.ANDROID;
    }

    /**
     * @return true for the devices of custom size (MOBILECUSTOM, GOOGLE_GLASS)
     */
    public boolean isCustomDevice() {
        return family == Family.CUSTOM;
    }
}
