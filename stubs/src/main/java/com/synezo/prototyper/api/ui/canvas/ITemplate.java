package com.synezo.prototyper.api.ui.canvas;


public interface ITemplate extends ICanvas {
}
