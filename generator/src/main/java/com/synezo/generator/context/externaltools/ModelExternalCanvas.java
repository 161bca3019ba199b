package com.synezo.generator.context.externaltools;

import com.synezo.generator.context.ContextModel;

/**
 * Template model for a canvas as the external tools see it: its id, its name and the URL of its
 * page relative to the review folder, e.g. "screens/s1".
 */
public class ModelExternalCanvas extends ContextModel {

    protected transient String id;
    protected transient String name;
    protected transient String url;

    protected ModelExternalCanvas() {

    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
