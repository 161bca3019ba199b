package com.synezo.prototyper.api.ui.component;


public interface ISummary extends ICanvasComponent {
    IDataView getApiDataView();
}
