// Stand-in for the host program's API: IMenu, with the members the generator calls.
package com.synezo.prototyper.api.ui.component;

import java.util.List;

public interface IMenu extends ICanvasComponent, ILayout {
    List<IMenuNode> getApiChildren();
}
