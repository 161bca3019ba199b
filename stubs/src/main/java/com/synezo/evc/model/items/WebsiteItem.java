// Stand-in for the host program's model: a web site component.
package com.synezo.evc.model.items;

import com.synezo.evc.model.actions.CanvasComponent;
import com.synezo.prototyper.api.ui.component.IWebsite;

import org.jdom.Element;

/**
 * A web site, embedded through an element such as an iframe.
 */
public class WebsiteItem extends CanvasComponent implements IWebsite {

    /** The element embedding the site. */
    private final transient Element embeddedLink;

    /**
     * @param id identifier, unique in the canvas
     * @param embeddedLink the element embedding the site
     */
    public WebsiteItem(final String id, final Element embeddedLink) {
        super(id);
        this.embeddedLink = embeddedLink;
    }

    /**
     * @return the element embedding the site
     */
    public Element getEmbeddedLink() {
        return embeddedLink;
    }
}
