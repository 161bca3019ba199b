// Stand-in for the host program's API: IDataGridCell, with the members the generator calls.
package com.synezo.prototyper.api.ui.component;

public interface IDataGridCell extends ICanvasComponent {
    IDataGrid getApiParent();
    ILayout.ApiOverflowType getApiHorizontalOverflow();
    ILayout.ApiOverflowType getApiVerticalOverflow();
    int getApiLeftPadding();
    int getApiRightPadding();
    int getApiTopPadding();
    int getApiBottomPadding();
    ILayout.ApiAlignmentType getApiVerticalAlignment();
}
