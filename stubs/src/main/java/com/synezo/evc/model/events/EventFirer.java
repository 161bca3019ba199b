// Stand-in for the host program's model: the registry of a canvas's runtime event listeners.
package com.synezo.evc.model.events;

import java.util.ArrayList;
import java.util.EventListener;
import java.util.List;

/**
 * The listeners the host registers on a canvas (or a cell) while it is edited. They are not the
 * prototype's interactions: removing them leaves the components' events untouched.
 */
public class EventFirer {

    /** Registered listeners. */
    private final transient List<EventListener> listeners = new ArrayList<>();

    /**
     * @param listener a listener to register
     */
    public void addListener(final EventListener listener) {
        listeners.add(listener);
    }

    /**
     * @return the registered listeners
     */
    public List<EventListener> getListeners() {
        return listeners;
    }

    /**
     * Removes every registered listener.
     */
    public void removeEvents() {
        listeners.clear();
    }
}
