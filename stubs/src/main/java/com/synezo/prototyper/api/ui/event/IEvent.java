// Stand-in for the host program's API: an interaction (an event of a component and its cases).
package com.synezo.prototyper.api.ui.event;

import com.synezo.prototyper.api.ui.component.ICanvasComponent;

import java.util.List;

/**
 * An interaction: when its firer gets an event of its type, its cases run.
 */
public interface IEvent {

    /**
     * @return the cases of the event, in order
     */
    List<ICase> getApiCases();

    /**
     * @return the component the event is on
     */
    ICanvasComponent getApiFirer();

    /**
     * @return the kind of event
     */
    EventType getApiEventType();
}
