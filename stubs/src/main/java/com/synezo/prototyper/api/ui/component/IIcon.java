package com.synezo.prototyper.api.ui.component;


public interface IIcon {
    String getName();
}
