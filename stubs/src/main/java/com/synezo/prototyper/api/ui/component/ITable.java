package com.synezo.prototyper.api.ui.component;


public interface ITable extends ICanvasComponent {
}
