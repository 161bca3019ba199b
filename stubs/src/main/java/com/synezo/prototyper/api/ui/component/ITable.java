// Stand-in for the host program's API: ITable, with the members the generator calls.
package com.synezo.prototyper.api.ui.component;

public interface ITable extends ICanvasComponent {
}
