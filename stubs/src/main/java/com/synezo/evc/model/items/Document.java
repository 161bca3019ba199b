// Stand-in for the host program's model: a document component, showing a web document.
package com.synezo.evc.model.items;

import com.synezo.prototyper.api.ui.component.IDocument;

/**
 * A document component.
 */
public class Document extends BrowserItem implements IDocument {

    /**
     * @param id identifier, unique in the canvas
     * @param htmlString the HTML of the component
     */
    public Document(final String id, final String htmlString) {
        super(id, htmlString);
    }
}
