package com.synezo.generator.engine.attributerenderer;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

import org.stringtemplate.v4.AttributeRenderer;

/**
 * Renders the String attributes of a template group, escaped by the format the template names,
 * e.g. $component.name; format="html"$. The format is matched ignoring case:
 * <ul>
 * <li>"html" or "xml": escapes &amp; &lt; &gt; " and ' as entities, for text and attribute values;</li>
 * <li>"js": escapes for the inside of a JavaScript string literal, single or double quoted, also
 * when the script sits in an HTML attribute or a script element;</li>
 * <li>"json": the quoted JSON string literal (quotes included);</li>
 * <li>"url": percent-encodes a URL or path, keeping '/' and ':';</li>
 * <li>"upper" / "lower": upper or lower case in the template's locale.</li>
 * </ul>
 * Without a format, or with another one, the text is written as it is (some attributes already
 * hold HTML).
 */
public final class StringRenderer implements AttributeRenderer<Object> {

    /** Hexadecimal digits, upper case. */
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    @Override
    public String toString(final Object model, final String format, final Locale locale) {
        final String value = String.valueOf(model);
        if (format == null) {
            return value;
        }
        switch (format.toLowerCase(Locale.ENGLISH)) {
            case "html":
            case "xml":
                return escapeHTML(value);
            case "js":
                return escapeJS(value);
            case "json":
                return escapeJSON(value);
            case "url":
                return escapeURLFragment(value);
            case "upper":
                return value.toUpperCase(locale);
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
     * &lt; &gt; and &amp; are written as unicode escapes, so the literal is also safe inside a script
     * element or HTML text.
     *
     * @param text the text; null gives the JSON literal null
     * @return the JSON string literal
     */
    public static String escapeJSON(final String text) {
        if (text == null) {
            return "null";
        }
        final StringBuilder builder = new StringBuilder(text.length() + 2).append('"');
        for (int i = 0; i < text.length(); i++) {
            final char c = text.charAt(i);
            switch (c) {
                case '"':
                    builder.append("\\\"");
                    break;
                case '\\':
                    builder.append("\\\\");
                    break;
                default:
                    appendScriptChar(builder, c);
                    break;
            }
        }
        return builder.append('"').toString();
    }

    /**
     * Percent-encodes a URL or file path as UTF-8, keeping letters, digits, "-._~", '/' and ':',
     * e.g. {@code docs/a b.pdf} gives {@code docs/a%20b.pdf}. '%' is encoded too, so the text must
     * not be encoded already.
     *
     * @param text the URL part; null gives null
     * @return the encoded URL part
     */
    public static String escapeURLFragment(final String text) {
        if (text == null) {
            return null;
        }
        final StringBuilder builder = new StringBuilder(text.length());
        for (byte b : text.getBytes(StandardCharsets.UTF_8)) {
            final char c = (char) (b & 0xFF);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || "-._~/:".indexOf(c) >= 0) {
                builder.append(c);
            } else {
                builder.append('%').append(HEX[c >> 4]).append(HEX[c & 0xF]);
            }
        }
        return builder.toString();
    }

    /**
     * Escapes text for the inside of a JavaScript string literal. Quotes are written as unicode
     * escapes, so the text fits single or double quoted literals and HTML attribute values.
     *
     * @param text the text
     * @return the escaped text, without quotes
     */
    private static String escapeJS(final String text) {
        final StringBuilder builder = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            final char c = text.charAt(i);
            switch (c) {
                case '"':
                case '\'':
                    appendUnicode(builder, c);
                    break;
                case '\\':
                    builder.append("\\\\");
                    break;
                default:
                    appendScriptChar(builder, c);
                    break;
            }
        }
        return builder.toString();
    }

    /**
     * Appends a character of a JavaScript or JSON string literal: line breaks and tabs as \n \r \t,
     * other control characters, the line separators U+2028/U+2029 and &lt; &gt; &amp; as unicode
     * escapes, anything else as it is.
     *
     * @param builder the literal being built
     * @param c       the character
     */
    private static void appendScriptChar(final StringBuilder builder, final char c) {
        switch (c) {
            case '\n':
                builder.append("\\n");
                break;
            case '\r':
                builder.append("\\r");
                break;
            case '\t':
                builder.append("\\t");
                break;
            case '<':
            case '>':
            case '&':
            case '\u2028':
            case '\u2029':
                appendUnicode(builder, c);
                break;
            default:
                if (c < 0x20) {
                    appendUnicode(builder, c);
                } else {
                    builder.append(c);
                }
                break;
        }
    }

    /**
     * Appends the unicode escape of a character (four hexadecimal digits).
     *
     * @param builder the literal being built
     * @param c       the character
     */
    private static void appendUnicode(final StringBuilder builder, final char c) {
        builder.append("\\u").append(HEX[(c >> 12) & 0xF]).append(HEX[(c >> 8) & 0xF])
                .append(HEX[(c >> 4) & 0xF]).append(HEX[c & 0xF]);
    }

}
