package com.synezo.prototyper.api.ui.component;

import java.util.List;

public interface IRichText extends ICanvasComponent {
    String getApiValue();
    List<ITextRange> getApiChildren();
}
