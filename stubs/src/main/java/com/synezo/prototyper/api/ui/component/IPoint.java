// Stand-in for the host program's API: IPoint, with the members the generator calls.
package com.synezo.prototyper.api.ui.component;

public interface IPoint {
    int getApiX();
    int getApiY();
}
