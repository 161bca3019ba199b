// Stand-in for the host program's API: IDataRow, with the members the generator calls.
package com.synezo.prototyper.api.ui.component;

public interface IDataRow extends ICanvasComponent {
    IDataList getApiParent();
}
