/*
 * Date helpers built on SimpleDateFormat in the default locale and time zone; a new formatter is
 * made per call, so none is shared between calls.
 */
package com.dalrania.library.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    /**
     * A picked time is usable only when it is not in the future.
     */
    public static boolean isAvailableTime(Date date) {
        // A date exactly equal to now counts as available; null never does.
        return date != null && !date.after(new Date());
    }

    public static String dateToStrbyFormat(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * Parses a "yyyy-MM" string; null when it does not parse.
     */
    public static Date getNowDateShort(String text) {
        try {
            // Parsing is lenient and reads only a prefix, so month 13 rolls into January of the
            // next year and trailing text is ignored.
            return new SimpleDateFormat("yyyy-MM").parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
