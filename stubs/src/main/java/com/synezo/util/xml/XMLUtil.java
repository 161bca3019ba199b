// Stand-in for the maker's utility library: XPath selection on jdom elements.
package com.synezo.util.xml;

import org.jdom.Element;

import java.util.ArrayList;
import java.util.List;

/**
 * Selects elements with a small subset of XPath, evaluated by walking the jdom tree (jdom's own
 * XPath needs jaxen, which is not on the class path).
 * <p>
 * The subset is one location step from the given element, an optional predicate after it:
 * <ul>
 * <li>the step: {@code self::}, {@code child::} (also no axis), {@code descendant::} or
 * {@code descendant-or-self::} (also {@code //}, taken from the given element), then {@code node()},
 * {@code *} or an element name; only elements are selected;</li>
 * <li>the predicate: {@code @attr} (present), {@code @attr='text'}, {@code starts-with(@attr,'text')},
 * {@code not(...)}, {@code and}, {@code or} and parentheses.</li>
 * </ul>
 * Example: {@code descendant-or-self::node()[(@src and not(starts-with(@src,'http://'))) or (@name='src')]}.
 */
public final class XMLUtil {

    /**
     * The expression being read.
     */
    private final transient String expression;

    /**
     * The reading position in the expression.
     */
    private transient int position;

    /**
     * @param expression the expression to read
     */
    private XMLUtil(final String expression) {
        this.expression = expression;
    }

    /**
     * Selects the elements an expression names, in document order.
     *
     * @param root the element the expression starts from
     * @param value the expression, in the subset described above
     * @return the selected elements
     * @throws IllegalArgumentException if the expression is outside the subset
     */
    @SuppressWarnings("unchecked")
    public static List<Element> selectNodesWithXPath(final Element root, final String value) {
        final XMLUtil parser = new XMLUtil(value);
        String axis = "child";
        final int axisEnd = value.indexOf("::");
        if (parser.accept("//")) {
            axis = "descendant-or-self";
        } else if (axisEnd > 0) {
            axis = value.substring(0, axisEnd).trim();
            parser.position = axisEnd + 2;
        }
        final String test = parser.accept("node()") ? "node()" : parser.accept("*") ? "*" : parser.name();
        final int predicate = parser.accept("[") ? parser.position : -1;

        final List<Element> candidates = new ArrayList<Element>();
        if ("self".equals(axis) || "descendant-or-self".equals(axis)) {
            candidates.add(root);
        }
        if ("child".equals(axis)) {
            candidates.addAll(root.getChildren());
        } else if ("descendant".equals(axis) || "descendant-or-self".equals(axis)) {
            addDescendants(root, candidates);
        } else if (!"self".equals(axis)) {
            throw new IllegalArgumentException("Unsupported axis in " + value);
        }

        final List<Element> selected = new ArrayList<Element>();
        for (final Element element : candidates) {
            if (!"node()".equals(test) && !"*".equals(test) && !test.equals(element.getName())) {
                continue;
            }
            if (predicate >= 0) {
                parser.position = predicate;
                final boolean matches = parser.or(element);
                parser.expect("]");
                if (!matches) {
                    continue;
                }
            }
            selected.add(element);
        }
        parser.skipSpaces();
        if (predicate < 0 && parser.position < value.length()) {
            throw new IllegalArgumentException("Unsupported expression " + value);
        }
        return selected;
    }

    /**
     * Adds the descendant elements of an element in document order.
     */
    @SuppressWarnings("unchecked")
    private static void addDescendants(final Element element, final List<Element> found) {
        for (final Element child : (List<Element>) element.getChildren()) {
            found.add(child);
            addDescendants(child, found);
        }
    }

    /**
     * Reads {@code and}-expressions joined by {@code or}. Both sides are always read, so the
     * position ends after the whole expression.
     */
    private boolean or(final Element element) {
        boolean result = and(element);
        while (accept("or")) {
            result |= and(element);
        }
        return result;
    }

    /**
     * Reads unary expressions joined by {@code and}.
     */
    private boolean and(final Element element) {
        boolean result = unary(element);
        while (accept("and")) {
            result &= unary(element);
        }
        return result;
    }

    /**
     * Reads a parenthesised expression, {@code not(...)}, {@code starts-with(...)}, a present
     * attribute or a comparison.
     */
    private boolean unary(final Element element) {
        if (accept("(")) {
            final boolean result = or(element);
            expect(")");
            return result;
        }
        if (accept("not(")) {
            final boolean result = or(element);
            expect(")");
            return !result;
        }
        if (accept("starts-with(")) {
            final String text = operand(element);
            expect(",");
            final String prefix = operand(element);
            expect(")");
            return text != null && prefix != null && text.startsWith(prefix);
        }
        final String left = operand(element);
        if (accept("=")) {
            final String right = operand(element);
            return left != null && left.equals(right);
        }
        return left != null;
    }

    /**
     * Reads an attribute ({@code @name}, null when absent) or a quoted literal.
     */
    private String operand(final Element element) {
        if (accept("@")) {
            return element.getAttributeValue(name());
        }
        skipSpaces();
        final char quote = position < expression.length() ? expression.charAt(position) : ' ';
        if (quote == '\'' || quote == '"') {
            final int end = expression.indexOf(quote, position + 1);
            if (end > 0) {
                final String literal = expression.substring(position + 1, end);
                position = end + 1;
                return literal;
            }
        }
        throw new IllegalArgumentException("Unsupported expression " + expression);
    }

    /**
     * Reads a name: letters, digits, '-', '_' and '.'.
     */
    private String name() {
        skipSpaces();
        final int start = position;
        while (position < expression.length()) {
            final char c = expression.charAt(position);
            if (!Character.isLetterOrDigit(c) && c != '-' && c != '_' && c != '.') {
                break;
            }
            position++;
        }
        if (start == position) {
            throw new IllegalArgumentException("Unsupported expression " + expression);
        }
        return expression.substring(start, position);
    }

    /**
     * Moves past a token if it comes next (after spaces); a word must not run on into a name.
     */
    private boolean accept(final String token) {
        skipSpaces();
        if (!expression.startsWith(token, position)) {
            return false;
        }
        final int end = position + token.length();
        if (Character.isLetter(token.charAt(token.length() - 1)) && end < expression.length()
                && (Character.isLetterOrDigit(expression.charAt(end)) || expression.charAt(end) == '-')) {
            return false;
        }
        position = end;
        return true;
    }

    /**
     * Moves past a token that must come next.
     */
    private void expect(final String token) {
        if (!accept(token)) {
            throw new IllegalArgumentException("Unsupported expression " + expression);
        }
    }

    /**
     * Moves past white space.
     */
    private void skipSpaces() {
        while (position < expression.length() && Character.isWhitespace(expression.charAt(position))) {
            position++;
        }
    }
}
