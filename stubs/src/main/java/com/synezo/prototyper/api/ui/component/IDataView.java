// Stand-in for the host program's API: IDataView, with the members the generator calls.
package com.synezo.prototyper.api.ui.component;

public interface IDataView extends ICanvasComponent {
}
