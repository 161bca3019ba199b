package com.synezo.prototyper.api.ui.component;


public interface IDocument extends IValuedComponent<String> {
}
