// Stand-in for the host program's API: IFlash, with the members the generator calls.
package com.synezo.prototyper.api.ui.component;

public interface IFlash extends ICanvasComponent {
}
