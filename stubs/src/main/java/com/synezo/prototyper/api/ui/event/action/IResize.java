// Stand-in for the host program's API: the resize action.
package com.synezo.prototyper.api.ui.event.action;

import com.synezo.prototyper.api.ui.event.IExpression;

/**
 * Resizes its targets, in each dimension to a size or by an amount.
 */
public interface IResize extends IEffectAction, ITargetedAction {

    /**
     * How a target is resized in one dimension.
     */
    enum ApiResizeType {
        NO_RESIZE, RESIZE_TO, RESIZE_BY;
    }

    /**
     * @return the width or the change of width
     */
    IExpression getApiWidth();

    /**
     * @return how the width changes
     */
    IResize.ApiResizeType getApiWidthResizeType();

    /**
     * @return the height or the change of height
     */
    IExpression getApiHeight();

    /**
     * @return how the height changes
     */
    IResize.ApiResizeType getApiHeightResizeType();
}
