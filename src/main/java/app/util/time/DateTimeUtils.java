/*
 * Formats the current time as text and shortens error strings to a fixed length.
 */
package app.util.time;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateTimeUtils {

    public static String indentAndTruncate(String error) {
        // Null stays null; any other text gets a newline and tab prefix and is cut to its first
        // 300 characters.
        return error == null ? null : "\n\t" + (error.length() > 300 ? error.substring(0, 300) : error);
    }

    public static String currentTimestamp() {
        return formatNow("yyyy.MM.dd-HH:mm:ss");
    }

    private static String formatNow(final String pattern) {
        Calendar calendar = Calendar.getInstance();
        // A new formatter is built on every call, using the default locale and time zone.
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        return formatter.format(calendar.getTime());
    }

    public static String currentTimestampMillis() {
        // SSSS pads milliseconds to four digits, so 5 ms prints as 0005.
        return formatNow("yyyy.MM.dd HH:mm:ss.SSSS");
    }
}
