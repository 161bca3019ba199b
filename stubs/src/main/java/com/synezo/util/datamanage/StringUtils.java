// Stand-in for the maker's utility library: string replacement.
package com.synezo.util.datamanage;

/**
 * String helpers.
 */
public final class StringUtils {

    /**
     * Not instantiable.
     */
    private StringUtils() {
    }

    /**
     * Replaces every occurrence of a literal text (no regular expression).
     *
     * @param text the text, may be null
     * @param search the text to look for
     * @param replacement the text to put in its place
     * @return the new text, or null for a null text
     */
    public static String replace(final String text, final String search, final String replacement) {
        return text == null ? null : text.replace(search, replacement);
    }
}
