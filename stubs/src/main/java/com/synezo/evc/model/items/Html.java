// Stand-in for the host program's model: a html component, showing a web document.
package com.synezo.evc.model.items;

import com.synezo.prototyper.api.ui.component.IHtml;

/**
 * A html component.
 */
public class Html extends BrowserItem implements IHtml {

    /**
     * @param id identifier, unique in the canvas
     * @param htmlString the HTML of the component
     */
    public Html(final String id, final String htmlString) {
        super(id, htmlString);
    }
}
