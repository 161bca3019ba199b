package com.synezo.prototyper.api.ui.canvas;


public interface IMaster extends ICanvas {
}
