package com.synezo.prototyper.api.ui.component;


public interface IHeaderRow extends ICanvasComponent {
}
