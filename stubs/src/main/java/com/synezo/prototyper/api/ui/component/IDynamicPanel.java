// Stand-in for the host program's API: a dynamic panel, the container of panels of which one is shown.
package com.synezo.prototyper.api.ui.component;

public interface IDynamicPanel extends ICanvasComponent {
}
