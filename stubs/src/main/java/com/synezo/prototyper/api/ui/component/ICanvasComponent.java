// Stand-in for the host program's API: ICanvasComponent, with the members the generator calls.
package com.synezo.prototyper.api.ui.component;

import com.synezo.prototyper.api.ui.IStyle;
import com.synezo.prototyper.api.ui.UnitProperty;
import com.synezo.prototyper.api.ui.canvas.ICanvas;
import com.synezo.prototyper.api.ui.event.IEvent;
import com.synezo.prototyper.api.ui.event.ITarget;
import java.util.List;

public interface ICanvasComponent extends ITarget {
    ICanvas getApiCanvas();
    ICanvasComponent getApiParent();
    List<IEvent> getApiEvents();
    List<? extends ICanvasComponent> getApiChildren();
    ILayout getApiLayout();
    IStyle getApiStyle();
    Integer getApiWidthPx();
    Integer getApiHeightPx();
    int getApiWidth();
    int getApiHeight();
    boolean isApiOnTop();
    String getApiToolTip();
    UnitProperty getApiWidthUnit();
    UnitProperty getApiHeightUnit();
    int getApiTop();
    int getApiLeft();
    ApiPinType getApiVerticalPinType();
    ApiPinType getApiHorizontalPinType();
    boolean isApiHidden();
}
