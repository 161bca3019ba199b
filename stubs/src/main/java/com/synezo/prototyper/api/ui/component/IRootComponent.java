// Stand-in for the host program's API: IRootComponent, with the members the generator calls.
package com.synezo.prototyper.api.ui.component;

public interface IRootComponent extends ICanvasComponent {
}
