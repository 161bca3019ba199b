package com.synezo.prototyper.api.ui.component;

import java.util.List;

public interface IMenu extends ICanvasComponent, ILayout {
    List<IMenuNode> getApiChildren();
}
