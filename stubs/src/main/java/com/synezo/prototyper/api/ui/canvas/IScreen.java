// Stand-in for the host program's API: IScreen, with the members the generator calls.
package com.synezo.prototyper.api.ui.canvas;

public interface IScreen extends ICanvas {
    int getApiScreenWidth();
    int getApiScreenHeight();
    ITemplate getApiTemplate();
}
