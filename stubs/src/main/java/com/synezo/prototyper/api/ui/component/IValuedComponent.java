// Stand-in for the host program's API: IValuedComponent, with the members the generator calls.
package com.synezo.prototyper.api.ui.component;

public interface IValuedComponent<T> extends ICanvasComponent {
    T getApiValue();
}
