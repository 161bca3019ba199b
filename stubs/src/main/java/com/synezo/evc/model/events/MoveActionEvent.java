// Stand-in for the host program's model: the move action.
package com.synezo.evc.model.events;

import com.synezo.prototyper.api.ui.event.IExpression;
import com.synezo.prototyper.api.ui.event.ITarget;
import com.synezo.prototyper.api.ui.event.action.IMove;

import java.util.EnumMap;
import java.util.Map;

/**
 * Moves its targets; an axis that is not set does not move (NO_MOVE).
 */
public class MoveActionEvent extends AbstractEffectActionEvent implements IMove {

    /** Options. */
    private final transient Map<ApiMoveOption, Object> options = new EnumMap<>(ApiMoveOption.class);

    /** How the targets move vertically. */
    private transient ApiMoveType topMoveType = ApiMoveType.NO_MOVE;

    /** Vertical position or offset. */
    private transient IExpression top;

    /** How the targets move horizontally. */
    private transient ApiMoveType leftMoveType = ApiMoveType.NO_MOVE;

    /** Horizontal position or offset. */
    private transient IExpression left;

    /**
     * @param targets the targets of the action
     */
    public MoveActionEvent(final ITarget... targets) {
        super(targets);
    }

    /**
     * @param moveType how the targets move vertically
     * @param value the vertical position or offset
     */
    public void setTop(final ApiMoveType moveType, final IExpression value) {
        this.topMoveType = moveType;
        this.top = value;
    }

    /**
     * @param moveType how the targets move horizontally
     * @param value the horizontal position or offset
     */
    public void setLeft(final ApiMoveType moveType, final IExpression value) {
        this.leftMoveType = moveType;
        this.left = value;
    }

    /**
     * @param option an option
     * @param value its value (Boolean for CONTAINMENT)
     */
    public void setOption(final ApiMoveOption option, final Object value) {
        options.put(option, value);
    }

    @Override
    public Map<ApiMoveOption, Object> getApiMoveOptions() {
        return options;
    }

    @Override
    public IExpression getApiTop() {
        return top;
    }

    @Override
    public ApiMoveType getApiTopMoveType() {
        return topMoveType;
    }

    @Override
    public IExpression getApiLeft() {
        return left;
    }

    @Override
    public ApiMoveType getApiLeftMoveType() {
        return leftMoveType;
    }
}
