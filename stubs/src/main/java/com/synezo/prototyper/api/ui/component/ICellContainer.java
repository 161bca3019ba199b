// Stand-in for the host program's API: ICellContainer, with the members the generator calls.
package com.synezo.prototyper.api.ui.component;

public interface ICellContainer extends ICell {
    ILayout.ApiOverflowType getApiHorizontalOverflow();
    ILayout.ApiOverflowType getApiVerticalOverflow();
    int getApiLeftPadding();
    int getApiRightPadding();
    int getApiTopPadding();
    int getApiBottomPadding();
    ILayout.ApiAlignmentType getApiVerticalAlignment();
}
