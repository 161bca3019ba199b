package com.synezo.prototyper.api.ui.component;


public interface IUrl extends IValuedComponent<String> {
}
