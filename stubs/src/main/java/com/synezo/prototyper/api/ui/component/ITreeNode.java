// Stand-in for the host program's API: ITreeNode, with the members the generator calls.
package com.synezo.prototyper.api.ui.component;

import java.util.List;

public interface ITreeNode extends ICanvasComponent {
    Boolean isApiOpen();
    String getApiValue();
    IIcon getApiOpenIcon();
    IIcon getApiClosedIcon();
    List<ITreeNode> getApiChildren();
    ITree getApiTree();
}
