package com.synezo.prototyper.api.ui.component;


public interface IValuedComponent<T> extends ICanvasComponent {
    T getApiValue();
}
