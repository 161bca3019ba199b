// Stand-in for the host program's model: a folder of files of the prototype (e.g. a web site).
package com.synezo.evc.model.files;

import java.io.File;

/**
 * A folder the prototype holds, copied whole to the output.
 */
public class EVCDirectory extends EVCFileHandler<File> {

    /**
     * @param folder folder of the directory in the output, e.g. "external/websites"
     * @param systemFileName name of the directory in the output
     * @param path path of the directory on disk
     */
    public EVCDirectory(final String folder, final String systemFileName, final String path) {
        super(folder, systemFileName, path);
    }
}
