// Stand-in for the host program's API: IHeaderRow, with the members the generator calls.
package com.synezo.prototyper.api.ui.component;

public interface IHeaderRow extends ICanvasComponent {
}
