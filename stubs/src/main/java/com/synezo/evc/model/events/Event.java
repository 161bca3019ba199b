// Stand-in for the host program's model: an interaction of a component (the IEvent of the API).
package com.synezo.evc.model.events;

import com.synezo.prototyper.api.ui.component.ICanvasComponent;
import com.synezo.prototyper.api.ui.event.EventType;
import com.synezo.prototyper.api.ui.event.ICase;
import com.synezo.prototyper.api.ui.event.IEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An interaction: an event type on a model (the component that fires it), its cases, and a
 * key/value store for data attached while the prototype is processed. Building an Event does not
 * add it to its component.
 */
public class Event implements IEvent {

    /** Kind of event. */
    private final transient EventType eventType;

    /** The component the event is on. */
    private final transient Object model;

    /** Cases, in order. */
    private final transient List<ICase> cases = new ArrayList<>();

    /** Data attached to the event. */
    private final transient Map<String, Object> data = new HashMap<>();

    /**
     * @param eventType kind of event
     * @param model the component the event is on (an ICanvasComponent)
     */
    public Event(final EventType eventType, final Object model) {
        this.eventType = eventType;
        this.model = model;
    }

    /**
     * @return the component the event is on
     */
    public Object getModel() {
        return model;
    }

    /**
     * Attaches a value to the event.
     *
     * @param key name of the value
     * @param value the value
     */
    public void setData(final String key, final Object value) {
        data.put(key, value);
    }

    /**
     * @param key name of a value
     * @return the value attached under the name, or null
     */
    public Object getData(final String key) {
        return data.get(key);
    }

    /**
     * Adds a case at the end.
     *
     * @param eventCase the case
     */
    public void addCase(final ICase eventCase) {
        cases.add(eventCase);
    }

    @Override
    public List<ICase> getApiCases() {
        return cases;
    }

    @Override
    public ICanvasComponent getApiFirer() {
        return model instanceof ICanvasComponent ? (ICanvasComponent) model : null;
    }

    @Override
    public EventType getApiEventType() {
        return eventType;
    }
}
