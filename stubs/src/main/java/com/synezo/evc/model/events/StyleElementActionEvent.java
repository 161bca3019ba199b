// Stand-in for the host program's model: the change-style action.
package com.synezo.evc.model.events;

import com.synezo.evc.model.lookAndFeel.LookNFeel;
import com.synezo.prototyper.api.ui.IStyle;
import com.synezo.prototyper.api.ui.event.ITarget;
import com.synezo.prototyper.api.ui.event.action.IChangeStyle;

/**
 * Applies a style to its targets (components). Its look and feel holds the font the style uses.
 */
public class StyleElementActionEvent extends AbstractTargetedActionEvent implements IChangeStyle {

    /** The style applied. */
    private final transient IStyle style;

    /** The look and feel of the style (its font). */
    private final transient LookNFeel lookNFeel = new LookNFeel();

    /**
     * @param style the style applied
     * @param targets the components the style applies to
     */
    public StyleElementActionEvent(final IStyle style, final ITarget... targets) {
        super(targets);
        this.style = style;
    }

    /**
     * @return the look and feel of the style (its font)
     */
    public LookNFeel getLookNFeel() {
        return lookNFeel;
    }

    @Override
    public IStyle getApiStyle() {
        return style;
    }
}
