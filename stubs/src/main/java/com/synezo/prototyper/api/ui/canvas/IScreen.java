package com.synezo.prototyper.api.ui.canvas;


public interface IScreen extends ICanvas {
    int getApiScreenWidth();
    int getApiScreenHeight();
    ITemplate getApiTemplate();
}
