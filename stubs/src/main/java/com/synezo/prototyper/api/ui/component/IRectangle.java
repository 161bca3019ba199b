package com.synezo.prototyper.api.ui.component;


public interface IRectangle extends IShape {
}
