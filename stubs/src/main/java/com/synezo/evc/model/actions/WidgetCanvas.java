// Stand-in for the host program's model: the canvas of a widget, a screen with its own resources.
package com.synezo.evc.model.actions;

import com.synezo.evc.model.files.EVCFileHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * The canvas of a widget: a screen that carries the resources (images, files) it uses.
 */
public class WidgetCanvas extends Screen {

    /** The widget's resources. */
    private final transient List<EVCFileHandler<?>> resources = new ArrayList<EVCFileHandler<?>>();

    /**
     * @param id identifier, unique among the screens
     * @param name name shown to the user
     * @param template the template the canvas is built on
     */
    public WidgetCanvas(final String id, final String name, final Template template) {
        super(id, name, template);
    }

    /**
     * @param resource the resource
     */
    public void addResource(final EVCFileHandler<?> resource) {
        resources.add(resource);
    }

    /**
     * @param withComponents whether the resources of the widget's components are wanted too; this
     *            stand-in holds one list, returned either way
     * @return a new list of the resources
     */
    public List<EVCFileHandler<?>> getResources(final boolean withComponents) {
        return new ArrayList<EVCFileHandler<?>>(resources);
    }
}
