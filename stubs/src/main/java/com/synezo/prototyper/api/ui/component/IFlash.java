package com.synezo.prototyper.api.ui.component;


public interface IFlash extends ICanvasComponent {
}
