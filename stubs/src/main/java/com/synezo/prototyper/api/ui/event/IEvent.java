// Stand-in for the host program's API: an interaction (an event of a component and its cases).
package com.synezo.prototyper.api.ui.event;

import com.synezo.prototyper.api.ui.component.ICanvasComponent;

import java.util.List;

public interface IEvent {

    List<ICase> getApiCases();

    ICanvasComponent getApiFirer();

    EventType getApiEventType();
}
