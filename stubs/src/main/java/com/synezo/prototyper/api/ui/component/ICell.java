// Stand-in for the host program's API: ICell, with the members the generator calls.
package com.synezo.prototyper.api.ui.component;

import java.util.List;

public interface ICell extends ICanvasComponent {
    Integer getApiColSpan();
    Integer getApiRowSpan();
    List<ICell> getColumnCells();
    List<ICell> getRowCells();
}
