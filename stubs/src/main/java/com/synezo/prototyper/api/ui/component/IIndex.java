package com.synezo.prototyper.api.ui.component;


public interface IIndex extends ICanvasComponent {
    IDataView getApiDataView();
}
