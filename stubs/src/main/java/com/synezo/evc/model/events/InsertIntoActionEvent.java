// Stand-in for the host program's model: the insert-into action.
package com.synezo.evc.model.events;

import com.synezo.prototyper.api.ui.component.ICanvasComponent;
import com.synezo.prototyper.api.ui.event.ITarget;
import com.synezo.prototyper.api.ui.event.action.IInsertInto;

/**
 * Moves its targets into a container.
 */
public class InsertIntoActionEvent extends AbstractTargetedActionEvent implements IInsertInto {

    /** The container. */
    private final transient ICanvasComponent container;

    /**
     * @param container the container the targets go into
     * @param targets the targets of the action
     */
    public InsertIntoActionEvent(final ICanvasComponent container, final ITarget... targets) {
        super(targets);
        this.container = container;
    }

    @Override
    public ICanvasComponent getApiTargetContainer() {
        return container;
    }
}
