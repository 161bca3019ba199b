// Stand-in for the host program's model: a version of the host program (major.minor.micro).
package com.synezo.evc.model.projects;

/**
 * A version of the host program, e.g. the one a prototype was made with. Versions are ordered
 * by major, then minor, then micro number.
 */
public class Version implements Comparable<Version> {

    /** Major number. */
    private final transient int major;

    /** Minor number. */
    private final transient int minor;

    /** Micro number. */
    private final transient int micro;

    /**
     * @param major major number
     * @param minor minor number
     * @param micro micro number
     */
    public Version(final int major, final int minor, final int micro) {
        this.major = major;
        this.minor = minor;
        this.micro = micro;
    }

    @Override
    public int compareTo(final Version version) {
        if (major != version.major) {
            return Integer.compare(major, version.major);
        }
        if (minor != version.minor) {
            return Integer.compare(minor, version.minor);
        }
        return Integer.compare(micro, version.micro);
    }
}
