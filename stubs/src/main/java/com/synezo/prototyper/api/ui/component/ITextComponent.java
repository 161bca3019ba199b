package com.synezo.prototyper.api.ui.component;


public interface ITextComponent extends ICanvasComponent {
    boolean getApiAutoFit();
    boolean isApiSingleLine();
}
