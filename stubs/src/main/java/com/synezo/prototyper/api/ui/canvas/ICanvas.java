// Stand-in for the host program's API: a canvas (screen, template or master).
package com.synezo.prototyper.api.ui.canvas;

import com.synezo.prototyper.api.ui.component.IRootComponent;
import com.synezo.prototyper.api.ui.event.IEvent;
import com.synezo.prototyper.api.ui.event.ITarget;
import com.synezo.prototyper.api.ui.simulation.SimulationDevice;
import java.util.List;

public interface ICanvas extends ITarget {
    enum ApiCanvasAlignmentType {
        LEFT, CENTER;
    }
    enum ApiCanvasBackgroundGrowth {
        NONE, VERTICAL, HORIZONTAL, BOTH;
    }
    SimulationDevice getApiDevice();
    String getApiName();
    List<IEvent> getApiAllEvents();
    IRootComponent getApiRoot();
    ApiCanvasAlignmentType getApiCanvasAlignment();
    int getApiCanvasWidth();
    int getApiCanvasHeight();
    ICanvas.ApiCanvasBackgroundGrowth getApiCanvasBackgroundGrowth();
    String getApiOrientation();
    String getCompleteUserId();
}
