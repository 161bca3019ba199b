// Stand-in for the host program's API: IIndex, with the members the generator calls.
package com.synezo.prototyper.api.ui.component;

public interface IIndex extends ICanvasComponent {
    IDataView getApiDataView();
}
