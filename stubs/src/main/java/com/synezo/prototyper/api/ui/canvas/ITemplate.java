// Stand-in for the host program's API: ITemplate, with the members the generator calls.
package com.synezo.prototyper.api.ui.canvas;

public interface ITemplate extends ICanvas {
}
