// Stand-in for the host program's model: a container that lays out its children (root, panel, cell).
package com.synezo.evc.model.actions;

import com.synezo.prototyper.api.ui.component.ILayout.ApiAlignmentType;
import com.synezo.prototyper.api.ui.component.ILayout.ApiLayoutType;
import com.synezo.prototyper.api.ui.component.ILayout.ApiOverflowType;

/**
 * A container with its own layout and overflow, no padding, its children aligned to the top and
 * its scrollbars shown only when needed: the root of a canvas, the panels of a dynamic panel, the
 * cells of tables, data lists and data grids.
 */
public abstract class ItemContainer extends CanvasComponent {

    /** The layout of the children; free unless changed. */
    private final transient Layout layout = new Layout(ApiLayoutType.FREE);
    /** Horizontal overflow. */
    private transient ApiOverflowType horizontalOverflow = ApiOverflowType.HIDDEN;
    /** Vertical overflow. */
    private transient ApiOverflowType verticalOverflow = ApiOverflowType.HIDDEN;

    /**
     * @param id identifier, unique in the canvas
     */
    protected ItemContainer(final String id) {
        super(id);
    }

    /**
     * Returns the container's own layout, to read or change.
     *
     * @return the layout of the children
     */
    @Override
    public Layout getApiLayout() {
        return layout;
    }

    /**
     * @return the horizontal overflow
     */
    public ApiOverflowType getApiHorizontalOverflow() {
        return horizontalOverflow;
    }

    /**
     * @return the vertical overflow
     */
    public ApiOverflowType getApiVerticalOverflow() {
        return verticalOverflow;
    }

    /**
     * Sets the overflows (HIDDEN unless set).
     *
     * @param horizontalOverflow horizontal overflow
     * @param verticalOverflow vertical overflow
     */
    public void setOverflow(final ApiOverflowType horizontalOverflow, final ApiOverflowType verticalOverflow) {
        this.horizontalOverflow = horizontalOverflow;
        this.verticalOverflow = verticalOverflow;
    }

    /**
     * @return the left padding, in pixels
     */
    public int getApiLeftPadding() {
        return 0;
    }

    /**
     * @return the right padding, in pixels
     */
    public int getApiRightPadding() {
        return 0;
    }

    /**
     * @return the top padding, in pixels
     */
    public int getApiTopPadding() {
        return 0;
    }

    /**
     * @return the bottom padding, in pixels
     */
    public int getApiBottomPadding() {
        return 0;
    }

    /**
     * @return the vertical alignment of the children
     */
    public ApiAlignmentType getApiVerticalAlignment() {
        return ApiAlignmentType.TOP;
    }

    /**
     * @return greater than 0 when the horizontal scrollbar is always shown
     */
    public int getHorizontalScrollbarVisible() {
        return 0;
    }

    /**
     * @return greater than 0 when the vertical scrollbar is always shown
     */
    public int getVerticalScrollbarVisible() {
        return 0;
    }
}
