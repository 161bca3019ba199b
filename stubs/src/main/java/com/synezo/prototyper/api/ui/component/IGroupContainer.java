// Stand-in for the host program's API: IGroupContainer, with the members the generator calls.
package com.synezo.prototyper.api.ui.component;

public interface IGroupContainer extends ICanvasComponent {
}
