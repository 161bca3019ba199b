// Stand-in for the host program's API: IPanel, with the members the generator calls.
package com.synezo.prototyper.api.ui.component;

public interface IPanel extends ICanvasComponent {
    int getApiLeftPadding();
    int getApiRightPadding();
    int getApiTopPadding();
    int getApiBottomPadding();
    ILayout.ApiOverflowType getApiHorizontalOverflow();
    ILayout.ApiOverflowType getApiVerticalOverflow();
    ILayout.ApiAlignmentType getApiVerticalAlignment();
}
