// Stand-in for the host program's model: the layout of a container.
package com.synezo.evc.model.actions;

import com.synezo.prototyper.api.ui.component.ILayout;

/**
 * How a container places its children: freely (by their left and top), or in a vertical or
 * horizontal flow with spacing between them.
 */
public class Layout implements ILayout {

    /** How the children are placed. */
    private transient ApiLayoutType layoutType;
    /** Horizontal space between children, in pixels. */
    private transient int horizontalSpacing;
    /** Vertical space between children, in pixels. */
    private transient int verticalSpacing;
    /** Horizontal alignment of the children. */
    private transient ApiAlignmentType horizontalAlignment = ApiAlignmentType.LEFT;

    /**
     * Creates a layout with no spacing, aligned left.
     *
     * @param layoutType how the children are placed
     */
    public Layout(final ApiLayoutType layoutType) {
        this.layoutType = layoutType;
    }

    @Override
    public ApiLayoutType getApiLayoutType() {
        return layoutType;
    }

    /**
     * @param layoutType how the children are placed
     */
    public void setLayoutType(final ApiLayoutType layoutType) {
        this.layoutType = layoutType;
    }

    @Override
    public int getApiVerticalSpacing() {
        return verticalSpacing;
    }

    @Override
    public int getApiHorizontalSpacing() {
        return horizontalSpacing;
    }

    /**
     * Sets the space between children.
     *
     * @param horizontalSpacing horizontal space, in pixels
     * @param verticalSpacing vertical space, in pixels
     */
    public void setSpacing(final int horizontalSpacing, final int verticalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    public ApiAlignmentType getApiHorizontalAlignment() {
        return horizontalAlignment;
    }

    /**
     * @param horizontalAlignment horizontal alignment of the children: LEFT, CENTER or RIGHT
     */
    public void setHorizontalAlignment(final ApiAlignmentType horizontalAlignment) {
        this.horizontalAlignment = horizontalAlignment;
    }
}
