// Stand-in for the host program's model: the registry of a canvas's runtime event listeners.
package com.synezo.evc.model.events;

/**
 * The listeners the host registers on a canvas (or a cell) while it is edited. They are not the
 * prototype's interactions: removing them leaves the components' events untouched. The stand-in
 * registers none.
 */
public class EventFirer {

    /**
     * Removes every registered listener.
     */
    public void removeEvents() {
        // no listener is registered in the stand-in
    }
}
