// Stand-in for the host program's API: ITree, with the members the generator calls.
package com.synezo.prototyper.api.ui.component;

public interface ITree extends ICanvasComponent {
    boolean showApiLines();
    String getApiExpandIcon();
    String getApiCollapseIcon();
}
