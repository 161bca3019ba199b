package com.synezo.prototyper.api.ui.component;


public interface IGroupContainer extends ICanvasComponent {
}
