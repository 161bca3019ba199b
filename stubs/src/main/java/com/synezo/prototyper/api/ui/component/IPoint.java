package com.synezo.prototyper.api.ui.component;


public interface IPoint {
    int getApiX();
    int getApiY();
}
