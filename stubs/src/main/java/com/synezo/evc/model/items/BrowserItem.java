// Stand-in for the host program's model: the base of components that show a web document (document, HTML, URL).
package com.synezo.evc.model.items;

import com.synezo.evc.model.actions.CanvasComponent;

import org.jdom.Element;

/**
 * A component showing a web document: HTML written by the user, a URL or an embedded file. Its value
 * is its HTML.
 */
public abstract class BrowserItem extends CanvasComponent {

    /**
     * What the component shows.
     */
    public enum ContentType {
        /** A URL, through its embedded link. */
        URL,
        /** A file, through its embedded file. */
        FILE,
        /** HTML, written to its own page. */
        HTML;
    }

    /** The HTML of the component; null for none. */
    private final transient String htmlString;
    /** What the component shows. */
    private transient ContentType contentType = ContentType.HTML;
    /** The element embedding the URL. */
    private transient Element embeddedLink;
    /** The element embedding the file. */
    private transient Element embeddedFile;

    /**
     * @param id identifier, unique in the canvas
     * @param htmlString the HTML of the component
     */
    protected BrowserItem(final String id, final String htmlString) {
        super(id);
        this.htmlString = htmlString;
    }

    /**
     * @return the HTML of the component, or null for none
     */
    public String getHtmlString() {
        return htmlString;
    }

    /**
     * @return the HTML of the component, or null for none
     */
    public String getApiValue() {
        return htmlString;
    }

    /**
     * @return what the component shows (HTML unless set)
     */
    public BrowserItem.ContentType getContentType() {
        return contentType;
    }

    /**
     * @param contentType what the component shows
     */
    public void setContentType(final BrowserItem.ContentType contentType) {
        this.contentType = contentType;
    }

    /**
     * @return the element embedding the URL (such as an iframe)
     */
    public Element getEmbeddedLink() {
        return embeddedLink;
    }

    /**
     * @param embeddedLink the element embedding the URL (such as an iframe)
     */
    public void setEmbeddedLink(final Element embeddedLink) {
        this.embeddedLink = embeddedLink;
    }

    /**
     * @return the element embedding the file (such as an object)
     */
    public Element getEmbeddedFile() {
        return embeddedFile;
    }

    /**
     * @param embeddedFile the element embedding the file (such as an object)
     */
    public void setEmbeddedFile(final Element embeddedFile) {
        this.embeddedFile = embeddedFile;
    }
}
