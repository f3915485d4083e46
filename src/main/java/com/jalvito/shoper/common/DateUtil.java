package com.jalvito.shoper.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * Parses an ISO 8601 date and time with an offset, e.g. "2016-05-12T14:30:00+02:00" or
     * "2016-05-12T12:30:00Z".
     *
     * @return the date, or null when the text is not such a date
     */
    public static Date parseFromISO8601(String text) {
        if (text == null) {
            return null;
        }
        String rfc822 = text.replaceAll("Z$", "+0000").replaceAll("([+-]\\d\\d):(\\d\\d)$", "$1$2");
        try {
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).parse(rfc822);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * @return the date in the given pattern, or an empty text for no date
     */
    public static String formatDateCustom(String pattern, Date date) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
