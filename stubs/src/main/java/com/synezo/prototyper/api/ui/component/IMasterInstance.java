// Stand-in for the host program's API: IMasterInstance, with the members the generator calls.
package com.synezo.prototyper.api.ui.component;

import com.synezo.prototyper.api.ui.canvas.IMaster;

public interface IMasterInstance extends ICanvasComponent {
    IMaster getApiSource();
}
