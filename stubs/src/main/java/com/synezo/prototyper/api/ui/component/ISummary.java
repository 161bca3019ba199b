// Stand-in for the host program's API: ISummary, with the members the generator calls.
package com.synezo.prototyper.api.ui.component;

public interface ISummary extends ICanvasComponent {
    IDataView getApiDataView();
}
