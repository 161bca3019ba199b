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
