// Stand-in for the host program's model: the resize action.
package com.synezo.evc.model.events;

import com.synezo.prototyper.api.ui.event.IExpression;
import com.synezo.prototyper.api.ui.event.ITarget;
import com.synezo.prototyper.api.ui.event.action.IResize;

/**
 * Resizes its targets; a dimension that is not set does not change (NO_RESIZE).
 */
public class ResizeActionEvent extends AbstractEffectActionEvent implements IResize {

    /** How the width changes. */
    private transient ApiResizeType widthResizeType = ApiResizeType.NO_RESIZE;

    /** Width or change of width. */
    private transient IExpression width;

    /** How the height changes. */
    private transient ApiResizeType heightResizeType = ApiResizeType.NO_RESIZE;

    /** Height or change of height. */
    private transient IExpression height;

    /**
     * @param targets the targets of the action
     */
    public ResizeActionEvent(final ITarget... targets) {
        super(targets);
    }

    /**
     * @param resizeType how the width changes
     * @param value the width or the change of width
     */
    public void setWidth(final ApiResizeType resizeType, final IExpression value) {
        this.widthResizeType = resizeType;
        this.width = value;
    }

    /**
     * @param resizeType how the height changes
     * @param value the height or the change of height
     */
    public void setHeight(final ApiResizeType resizeType, final IExpression value) {
        this.heightResizeType = resizeType;
        this.height = value;
    }

    @Override
    public IExpression getApiWidth() {
        return width;
    }

    @Override
    public ApiResizeType getApiWidthResizeType() {
        return widthResizeType;
    }

    @Override
    public IExpression getApiHeight() {
        return height;
    }

    @Override
    public ApiResizeType getApiHeightResizeType() {
        return heightResizeType;
    }
}
