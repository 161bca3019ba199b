// Stand-in for the host program's model: a url component, showing a web document.
package com.synezo.evc.model.items;

import com.synezo.prototyper.api.ui.component.IUrl;

/**
 * A url component.
 */
public class Url extends BrowserItem implements IUrl {

    /**
     * @param id identifier, unique in the canvas
     * @param htmlString the HTML of the component
     */
    public Url(final String id, final String htmlString) {
        super(id, htmlString);
    }
}
