package com.synezo.prototyper.api.ui.component;


public interface IDataView extends ICanvasComponent {
}
