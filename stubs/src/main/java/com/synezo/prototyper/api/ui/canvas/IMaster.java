// Stand-in for the host program's API: IMaster, with the members the generator calls.
package com.synezo.prototyper.api.ui.canvas;

public interface IMaster extends ICanvas {
}
