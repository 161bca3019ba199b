package com.synezo.prototyper.api.ui.component;


public interface ITree extends ICanvasComponent {
    boolean showApiLines();
    String getApiExpandIcon();
    String getApiCollapseIcon();
}
