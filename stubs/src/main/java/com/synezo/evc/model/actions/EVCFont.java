// Stand-in for the host program's model: a font used by the prototype's texts.
package com.synezo.evc.model.actions;

import com.synezo.evc.model.files.EVCFileHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A font of the prototype, written to the "fonts" folder of the output: each face file under the
 * original font name plus its extension (e.g. "fonts/Lobster.ttf").
 */
public class EVCFont extends EVCFileHandler<File> {

    /** Paths of the face files on disk (e.g. a .ttf and an .eot). */
    private final transient List<String> paths;

    /**
     * @param nameOriginal the name of the font, e.g. "Lobster"
     * @param paths paths of the face files on disk; each must have an extension
     */
    public EVCFont(final String nameOriginal, final List<String> paths) {
        super("fonts", nameOriginal, paths.isEmpty() ? null : paths.get(0));
        this.paths = new ArrayList<String>(paths);
    }

    /**
     * @return the paths of the face files on disk
     */
    public List<String> getPaths() {
        return paths;
    }

    /**
     * @return the name of the font
     */
    public String getNameOriginal() {
        return getSystemFileName();
    }
}
