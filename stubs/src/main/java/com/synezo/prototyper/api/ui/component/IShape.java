// Stand-in for the host program's API: IShape, with the members the generator calls.
package com.synezo.prototyper.api.ui.component;

import java.util.List;

public interface IShape extends ICanvasComponent {
    List<IPoint> getApiPoints();
}
