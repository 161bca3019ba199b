// Stand-in for the host program's API: IWebsite, with the members the generator calls.
package com.synezo.prototyper.api.ui.component;

public interface IWebsite extends ICanvasComponent {
}
