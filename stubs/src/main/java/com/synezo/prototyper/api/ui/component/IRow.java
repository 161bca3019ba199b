// Stand-in for the host program's API: a row of a table.
package com.synezo.prototyper.api.ui.component;

public interface IRow extends ICanvasComponent {
}
