package com.synezo.generator.context.event;

import java.util.List;

/**
 * Links of one component: the ids of the screens its events navigate to.
 *
 */
public final class ModelLink {

    /** Component id. */
    private final transient String id;
    /** Ids of the linked screens. */
    private final transient List<String> screens;

    /**
     * Constructor.
     *
     * @param id
     *          Component id
     * @param screens
     *          Ids of the linked screens
     */
    protected ModelLink(final String id, final List<String> screens) {
        super();
        this.id = id;
        this.screens = screens;
    }

    /**
     * @return the component id
     */
    public String getId() {
        return this.id;
    }

    /**
     * @return the ids of the linked screens
     */
    public List<String> getScreens() {
        return this.screens;
    }

}
