// Stand-in for the host program's model: the navigate-back action.
package com.synezo.evc.model.events;

import com.synezo.prototyper.api.ui.event.action.IBackwardNavigation;
import com.synezo.prototyper.api.ui.event.action.ITransition;

/**
 * Navigates back to the previous page, with no transition.
 */
public class BackwardNavigationActionEvent extends AbstractNavigationActionEvent implements IBackwardNavigation {

    @Override
    public ITransition getApiTransition() {
        return null;
    }
}
