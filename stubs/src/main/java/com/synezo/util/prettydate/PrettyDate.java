// Stand-in for the maker's utility library: a date written for people in their own language.
package com.synezo.util.prettydate;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A date shown in the local way of a language, with its time.
 */
public final class PrettyDate {

    /**
     * The date to show.
     */
    private final transient Date date;

    /**
     * The language and country whose way of writing dates is used.
     */
    private final transient Locale locale;

    /**
     * @param date the date to show
     * @param locale the locale to write it for; null for the default locale
     */
    public PrettyDate(final Date date, final Locale locale) {
        this.date = date;
        this.locale = locale == null ? Locale.getDefault() : locale;
    }

    /**
     * @return the date and time in the locale's long date and short time form, e.g.
     *         "March 5, 2024, 3:07 PM" in English or "5 de marzo de 2024, 15:07" in Spanish
     */
    public String getLocalDateFormat() {
        return DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.SHORT, locale).format(date);
    }
}
