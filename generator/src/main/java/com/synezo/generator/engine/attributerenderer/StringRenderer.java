package com.synezo.generator.engine.attributerenderer;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

import org.stringtemplate.v4.AttributeRenderer;

/**
 * Renders the String attributes of a template group, escaped by the format the template names,
 * e.g. $component.name; format="html"$:
 * <ul>
 * <li>"html": escapes &amp; &lt; &gt; " and ' as entities, for text and attribute values;</li>
 * <li>"js": escapes for the inside of a JavaScript string literal, single or double quoted, also
 * when the script sits in an HTML attribute or a script element;</li>
 * <li>"json": the quoted JSON string literal (quotes included);</li>
 * <li>"url": percent-encodes a URL or path, keeping '/' and ':';</li>
 * <li>"lower": lower case in the template's locale.</li>
 * </ul>
 * Without a format, or with another one, the text is written as it is (some attributes already
 * hold HTML).
 */
public final class StringRenderer implements AttributeRenderer<Object> {

    @Override
    public String toString(final Object model, final String format, final Locale locale) {
        final String value = String.valueOf(model);
        if (format == null) {
            return value;
        }
        switch (format) {
            case "html":
                return escapeHTML(value);
            case "js":
                return escapeScript(value, false);
            case "json":
                return escapeJSON(value);
            case "url":
                return escapeURLFragment(value);
            case "lower":
                return value.toLowerCase(locale);
            default:
                return value;
        }
    }

    /**
     * Escapes text for HTML (or XML) text and attribute values, e.g. {@code a<b & "c"} gives
     * {@code a&lt;b &amp; &quot;c&quot;}.
     *
     * @param text the text; null gives null
     * @return the escaped text
     */
    public static String escapeHTML(final String text) {
        if (text == null) {
            return null;
        }
        final StringBuilder builder = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            final char c = text.charAt(i);
            switch (c) {
                case '&':
                    builder.append("&amp;");
                    break;
                case '<':
                    builder.append("&lt;");
                    break;
                case '>':
                    builder.append("&gt;");
                    break;
                case '"':
                    builder.append("&quot;");
                    break;
                case '\'':
                    builder.append("&#39;");
                    break;
                default:
                    builder.append(c);
                    break;
            }
        }
        return builder.toString();
    }

    /**
     * Returns the text as a quoted JSON string literal, e.g. {@code a"b} gives {@code "a\"b"}.
     *
     * @param text the text; null gives the JSON literal null
     * @return the JSON string literal
     */
    public static String escapeJSON(final String text) {
        return text == null ? "null" : '"' + escapeScript(text, true) + '"';
    }

    /**
     * Percent-encodes a URL or file path as UTF-8, keeping letters, digits, "-._~", '/' and ':',
     * e.g. {@code docs/a b.pdf} gives {@code docs/a%20b.pdf}. '%' is encoded too, so the text must
     * not be encoded already.
     *
     * @param text the URL part
     * @return the encoded URL part
     */
    public static String escapeURLFragment(final String text) {
        final StringBuilder builder = new StringBuilder(text.length());
        for (byte b : text.getBytes(StandardCharsets.UTF_8)) {
            final char c = (char) (b & 0xFF);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || "-._~/:".indexOf(c) >= 0) {
                builder.append(c);
            } else {
                builder.append(String.format("%%%02X", (int) c));
            }
        }
        return builder.toString();
    }

    /**
     * Escapes text for the inside of a JavaScript string literal or, with json, of a JSON one (no
     * quotes added). Backslashes, line breaks and tabs are written as \\ \n \r \t; other control
     * characters, the line separators U+2028/U+2029 and &lt; &gt; &amp; as unicode escapes, so the
     * literal is also safe inside a script element or HTML text. For JavaScript both quotes are
     * unicode escapes too (the text fits single or double quoted literals and HTML attribute
     * values); for JSON '"' is written as \" and '\'' as it is.
     *
     * @param text the text
     * @param json true for a JSON literal, false for a JavaScript one
     * @return the escaped text, without quotes
     */
    private static String escapeScript(final String text, final boolean json) {
        final StringBuilder builder = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            final char c = text.charAt(i);
            switch (c) {
                case '\\':
                    builder.append("\\\\");
                    break;
                case '\n':
                    builder.append("\\n");
                    break;
                case '\r':
                    builder.append("\\r");
                    break;
                case '\t':
                    builder.append("\\t");
                    break;
                case '"':
                    builder.append(json ? "\\\"" : "\\u0022");
                    break;
                case '\'':
                    builder.append(json ? "'" : "\\u0027");
                    break;
                default:
                    if (c < 0x20 || "<>&\u2028\u2029".indexOf(c) >= 0) {
                        builder.append(String.format("\\u%04X", (int) c));
                    } else {
                        builder.append(c);
                    }
                    break;
            }
        }
        return builder.toString();
    }

}
