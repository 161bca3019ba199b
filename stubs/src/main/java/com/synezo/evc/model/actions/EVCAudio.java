// Stand-in for the host program's model: a sound file of the prototype.
package com.synezo.evc.model.actions;

import com.synezo.evc.model.files.EVCFileHandler;

import java.io.File;

/**
 * A sound file of the prototype, written to the "audio" folder of the output.
 */
public class EVCAudio extends EVCFileHandler<File> {

    /**
     * @param path path of the sound file on disk
     * @param systemFileName name of the sound file in the output
     */
    public EVCAudio(final String path, final String systemFileName) {
        super("audio", systemFileName, path);
    }
}
