package com.synezo.prototyper.api.ui.component;


public interface IWebsite extends ICanvasComponent {
}
