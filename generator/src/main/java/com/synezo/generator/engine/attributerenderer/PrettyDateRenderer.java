/*
 * StringTemplate renderer that formats Date attributes through PrettyDate when the template asks
 * for the PRETTYDATE format.
 */
package com.synezo.generator.engine.attributerenderer;

import com.synezo.util.prettydate.PrettyDate;

import java.util.Date;
import java.util.Locale;

import org.stringtemplate.v4.AttributeRenderer;

public final class PrettyDateRenderer implements AttributeRenderer {

    public String toString(final Object model, final String format, final Locale locale) {
        final StringBuilder builder = new StringBuilder();
        // The format name is matched case-insensitively. Under it a non-Date model throws
        // ClassCastException, while a null model falls through and renders as "null".
        if (format != null && format.equalsIgnoreCase("PRETTYDATE") && model != null) {
            builder.append(new PrettyDate((Date) model, locale).getLocalDateFormat());
        } else {
            builder.append(model);
        }
        return builder.toString();
    }

}
