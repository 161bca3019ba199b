// Stand-in for the maker's utility library: XPath selection on jdom elements.
package com.synezo.util.xml;

import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.xpath.XPath;

import java.util.ArrayList;
import java.util.List;

/**
 * XPath selection on jdom elements, evaluated by jdom's XPath (jaxen).
 */
public final class XMLUtil {

    private XMLUtil() {
    }

    /**
     * Selects the elements that an XPath expression finds from the given element.
     *
     * @param root the context element
     * @param expression the XPath expression
     * @return the elements found, in document order; other nodes are left out
     */
    public static List<Element> selectNodesWithXPath(final Element root, final String expression) {
        final List<Element> elements = new ArrayList<Element>();
        try {
            for (final Object node : XPath.selectNodes(root, expression)) {
                if (node instanceof Element) {
                    elements.add((Element) node);
                }
            }
        } catch (final JDOMException e) {
            throw new IllegalArgumentException("invalid XPath expression: " + expression, e);
        }
        return elements;
    }
}
