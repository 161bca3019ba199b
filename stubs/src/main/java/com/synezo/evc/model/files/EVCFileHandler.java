// Stand-in for the host program's model: a file of the prototype (image, font, audio, folder...).
package com.synezo.evc.model.files;

/**
 * A file the prototype holds. It is read from its path on disk and written to the output under
 * its folder and system file name (output + folder + "/" + system file name).
 *
 * @param <T> the kind of content the file holds in the host
 */
public abstract class EVCFileHandler<T> {

    /** Folder of the file in the output, e.g. "images". */
    private final transient String folder;

    /** Name of the file in the output. */
    private final transient String systemFileName;

    /** Path of the file on disk. */
    private final transient String path;

    /**
     * @param folder folder of the file in the output, e.g. "images"
     * @param systemFileName name of the file in the output
     * @param path path of the file on disk
     */
    protected EVCFileHandler(final String folder, final String systemFileName, final String path) {
        this.folder = folder;
        this.systemFileName = systemFileName;
        this.path = path;
    }

    /**
     * @return the folder of the file in the output
     */
    public String getFolder() {
        return folder;
    }

    /**
     * @return the name of the file in the output
     */
    public String getSystemFileName() {
        return systemFileName;
    }

    /**
     * @return the path of the file on disk
     */
    public String getPath() {
        return path;
    }
}
