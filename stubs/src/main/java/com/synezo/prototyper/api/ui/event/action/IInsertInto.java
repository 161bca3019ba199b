// Stand-in for the host program's API: the insert-into action.
package com.synezo.prototyper.api.ui.event.action;

import com.synezo.prototyper.api.ui.component.ICanvasComponent;

/**
 * Moves its targets into a container.
 */
public interface IInsertInto extends ITargetedAction {

    /**
     * @return the container the targets go into
     */
    ICanvasComponent getApiTargetContainer();
}
