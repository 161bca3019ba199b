// Stand-in for the host program's API: the move action.
package com.synezo.prototyper.api.ui.event.action;

import com.synezo.prototyper.api.ui.event.IExpression;

import java.util.Map;

/**
 * Moves its targets, on each axis to a position or by an offset.
 */
public interface IMove extends IEffectAction, ITargetedAction {

    /**
     * How a target moves on one axis.
     */
    enum ApiMoveType {
        NO_MOVE, MOVE_TO, MOVE_BY;
    }

    enum ApiMoveOption {
        /** Keeps the targets inside their container (Boolean). */
        CONTAINMENT;
    }

    Map<ApiMoveOption, Object> getApiMoveOptions();

    /**
     * @return the vertical position or offset
     */
    IExpression getApiTop();

    /**
     * @return how the targets move vertically
     */
    IMove.ApiMoveType getApiTopMoveType();

    /**
     * @return the horizontal position or offset
     */
    IExpression getApiLeft();

    /**
     * @return how the targets move horizontally
     */
    IMove.ApiMoveType getApiLeftMoveType();
}
