package com.synezo.prototyper.api.ui.component;


public interface IDataRow extends ICanvasComponent {
    IDataList getApiParent();
}
