package allo.ua.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Parses the server's date strings and formats dates for display.
 */
public class DateUtils {

    /** Display formats; format is the SimpleDateFormat pattern. */
    public enum Formats {
        ddMMyyyy_Dot("dd.MM.yyyy"),
        yyyyMMdd_Dash("yyyy-MM-dd"),
        ddMMMM_yyyy("dd MMMM yyyy");

        public final String format;

        Formats(String format) {
            this.format = format;
        }
    }

    /** Server forms, tried in this order. */
    private static final String[] SERVER_FORMATS = {
            "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd", "dd.MM.yyyy"
    };

    /**
     * Reads a server date or date-time. Null or unreadable input gives the current time, as
     * parseDateToMillis does.
     */
    public static Date parseDate(String value) {
        if (value != null) {
            for (String pattern : SERVER_FORMATS) {
                try {
                    return new SimpleDateFormat(pattern, Locale.getDefault()).parse(value);
                } catch (ParseException ignored) {
                    // next form
                }
            }
        }
        return new Date();
    }

    public static String formatDate(Date date, Formats format) {
        return new SimpleDateFormat(format.format, Locale.getDefault()).format(date);
    }

    /** E.g. "2024-05-01 10:00:00" from "yyyy-MM-dd hh:mm:ss" to "dd.MM" gives "01.05". */
    public static String reformatDate(String value, String fromPattern, String toPattern) throws ParseException {
        Date date = new SimpleDateFormat(fromPattern, Locale.getDefault()).parse(value);
        return new SimpleDateFormat(toPattern, Locale.getDefault()).format(date);
    }
}
