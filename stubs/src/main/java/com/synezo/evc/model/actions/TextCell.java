// Stand-in for the host program's model: a cell of a table that holds text.
package com.synezo.evc.model.actions;

import com.synezo.prototyper.api.ui.component.ICell;
import com.synezo.prototyper.api.ui.component.ITextCell;

import java.util.List;

/**
 * A cell of a row that shows text, spanning one column and one row.
 */
public class TextCell extends RichText implements ITextCell {

    /**
     * Creates a cell with a text in one range.
     *
     * @param id identifier, unique in the canvas
     * @param text the text
     */
    public TextCell(final String id, final String text) {
        super(id, text);
    }

    @Override
    public Integer getApiColSpan() {
        return 1;
    }

    @Override
    public Integer getApiRowSpan() {
        return 1;
    }

    @Override
    public List<ICell> getColumnCells() {
        return Cell.getColumnCells(this);
    }

    @Override
    public List<ICell> getRowCells() {
        return Cell.getCells(getParent());
    }
}
