// Stand-in for the host program's API: IMenuNode, with the members the generator calls.
package com.synezo.prototyper.api.ui.component;

import java.io.File;
import java.util.List;

public interface IMenuNode extends ICanvasComponent {
    String getApiValue();
    File getApiIcon();
    List<IMenuNode> getApiChildren();
    IMenu getApiMenu();
}
