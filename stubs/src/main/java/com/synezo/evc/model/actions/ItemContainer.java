// Stand-in for the host program's model: a container that lays out its children (root, panel, cell).
package com.synezo.evc.model.actions;

import com.synezo.prototyper.api.ui.component.ILayout.ApiAlignmentType;
import com.synezo.prototyper.api.ui.component.ILayout.ApiLayoutType;
import com.synezo.prototyper.api.ui.component.ILayout.ApiOverflowType;

/**
 * A container with its own layout, padding, overflow and scrollbars: the root of a canvas, the
 * panels of a dynamic panel, the cells of tables, data lists and data grids.
 */
public abstract class ItemContainer extends CanvasComponent {

    /** The layout of the children; free unless changed. */
    private final transient Layout layout = new Layout(ApiLayoutType.FREE);
    /** Horizontal overflow. */
    private transient ApiOverflowType horizontalOverflow = ApiOverflowType.HIDDEN;
    /** Vertical overflow. */
    private transient ApiOverflowType verticalOverflow = ApiOverflowType.HIDDEN;
    /** Left padding, in pixels. */
    private transient int leftPadding;
    /** Right padding, in pixels. */
    private transient int rightPadding;
    /** Top padding, in pixels. */
    private transient int topPadding;
    /** Bottom padding, in pixels. */
    private transient int bottomPadding;
    /** Vertical alignment of the children. */
    private transient ApiAlignmentType verticalAlignment = ApiAlignmentType.TOP;
    /** Greater than 0 when the horizontal scrollbar is always shown. */
    private transient int horizontalScrollbarVisible;
    /** Greater than 0 when the vertical scrollbar is always shown. */
    private transient int verticalScrollbarVisible;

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
        return leftPadding;
    }

    /**
     * @return the right padding, in pixels
     */
    public int getApiRightPadding() {
        return rightPadding;
    }

    /**
     * @return the top padding, in pixels
     */
    public int getApiTopPadding() {
        return topPadding;
    }

    /**
     * @return the bottom padding, in pixels
     */
    public int getApiBottomPadding() {
        return bottomPadding;
    }

    /**
     * Sets the paddings, in CSS order.
     *
     * @param topPadding top padding, in pixels
     * @param rightPadding right padding, in pixels
     * @param bottomPadding bottom padding, in pixels
     * @param leftPadding left padding, in pixels
     */
    public void setPaddings(final int topPadding, final int rightPadding, final int bottomPadding,
            final int leftPadding) {
        this.topPadding = topPadding;
        this.rightPadding = rightPadding;
        this.bottomPadding = bottomPadding;
        this.leftPadding = leftPadding;
    }

    /**
     * @return the vertical alignment of the children
     */
    public ApiAlignmentType getApiVerticalAlignment() {
        return verticalAlignment;
    }

    /**
     * @param verticalAlignment vertical alignment of the children: TOP, MIDDLE or BOTTOM
     */
    public void setVerticalAlignment(final ApiAlignmentType verticalAlignment) {
        this.verticalAlignment = verticalAlignment;
    }

    /**
     * @return greater than 0 when the horizontal scrollbar is always shown
     */
    public int getHorizontalScrollbarVisible() {
        return horizontalScrollbarVisible;
    }

    /**
     * @return greater than 0 when the vertical scrollbar is always shown
     */
    public int getVerticalScrollbarVisible() {
        return verticalScrollbarVisible;
    }

    /**
     * Sets whether the scrollbars are always shown (0, not, unless set).
     *
     * @param horizontalScrollbarVisible greater than 0 to always show the horizontal scrollbar
     * @param verticalScrollbarVisible greater than 0 to always show the vertical scrollbar
     */
    public void setScrollbarsVisible(final int horizontalScrollbarVisible, final int verticalScrollbarVisible) {
        this.horizontalScrollbarVisible = horizontalScrollbarVisible;
        this.verticalScrollbarVisible = verticalScrollbarVisible;
    }
}
