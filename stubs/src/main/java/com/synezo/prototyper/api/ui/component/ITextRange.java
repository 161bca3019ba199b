// Stand-in for the host program's API: ITextRange, with the members the generator calls.
package com.synezo.prototyper.api.ui.component;

public interface ITextRange extends ICanvasComponent {
    int getApiStartIndex();
    int getApiEndIndex();
}
