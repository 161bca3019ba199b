package com.synezo.prototyper.api.ui.component;


public interface ITextRange extends ICanvasComponent {
    int getApiStartIndex();
    int getApiEndIndex();
}
