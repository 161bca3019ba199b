// Stand-in for the host program's API: IIcon, with the members the generator calls.
package com.synezo.prototyper.api.ui.component;

public interface IIcon {
    String getName();
}
