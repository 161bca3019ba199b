package com.synezo.prototyper.api.ui.component;

import java.util.List;

public interface IShape extends ICanvasComponent {
    List<IPoint> getApiPoints();
}
