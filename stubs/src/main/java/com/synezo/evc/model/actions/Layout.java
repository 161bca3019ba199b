// Stand-in for the host program's model: the layout of a container.
package com.synezo.evc.model.actions;

import com.synezo.prototyper.api.ui.component.ILayout;

/**
 * How a container places its children: freely (by their left and top), or in a vertical or
 * horizontal flow, aligned left with no spacing between them.
 */
public class Layout implements ILayout {

    /** How the children are placed. */
    private transient ApiLayoutType layoutType;

    /**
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
        return 0;
    }

    @Override
    public int getApiHorizontalSpacing() {
        return 0;
    }

    @Override
    public ApiAlignmentType getApiHorizontalAlignment() {
        return ApiAlignmentType.LEFT;
    }
}
