// Stand-in for the host program's API: IDataCell, with the members the generator calls.
package com.synezo.prototyper.api.ui.component;

public interface IDataCell extends ICell {
    ITable getApiParent();
    ILayout.ApiOverflowType getApiHorizontalOverflow();
    ILayout.ApiOverflowType getApiVerticalOverflow();
}
