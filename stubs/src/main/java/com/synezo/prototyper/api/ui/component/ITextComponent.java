// Stand-in for the host program's API: ITextComponent, with the members the generator calls.
package com.synezo.prototyper.api.ui.component;

public interface ITextComponent extends ICanvasComponent {
    boolean getApiAutoFit();
    boolean isApiSingleLine();
}
