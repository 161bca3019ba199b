package com.synezo.prototyper.api.ui.component;


public interface IDataCell extends ICell {
    ITable getApiParent();
    ILayout.ApiOverflowType getApiHorizontalOverflow();
    ILayout.ApiOverflowType getApiVerticalOverflow();
}
