package com.synezo.prototyper.api.ui.component;


public interface IHtml extends IValuedComponent<String> {
}
