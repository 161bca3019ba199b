package com.synezo.prototyper.api.ui.component;


public interface IRootComponent extends ICanvasComponent {
}
