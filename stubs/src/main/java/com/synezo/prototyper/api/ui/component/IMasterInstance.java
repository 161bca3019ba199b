package com.synezo.prototyper.api.ui.component;

import com.synezo.prototyper.api.ui.canvas.IMaster;

public interface IMasterInstance extends ICanvasComponent {
    IMaster getApiSource();
}
