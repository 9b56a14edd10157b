/*
 * Formats a time in milliseconds as its month or day number, in the default time zone.
 */
package com.prilavan.shoppingguide.util.date;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatUtil {
    public static String getMonth(long millis) {
        // Single-letter patterns give no leading zero, e.g. "3" rather than "03"; a new formatter
        // per call shares no state between threads.
        return new SimpleDateFormat("M", Locale.CHINESE).format(new Date(millis));
    }

    public static String getDay(long millis) {
        return new SimpleDateFormat("d", Locale.CHINESE).format(new Date(millis));
    }
}
