// Stand-in for the host program's API: IRichText, with the members the generator calls.
package com.synezo.prototyper.api.ui.component;

import java.util.List;

public interface IRichText extends ICanvasComponent {
    String getApiValue();
    List<ITextRange> getApiChildren();
}
