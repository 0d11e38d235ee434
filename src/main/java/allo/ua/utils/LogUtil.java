/*
 * Writes app log messages as LogModel rows in the database, and can also print them to Logcat.
 * Every public log helper calls saveLog with printAlways false, so their entries go only to the
 * database. logInfoIf prints only when its flag is true, and logInfo and logInfoWithTag both pass
 * false.
 */
package allo.ua.utils;

import allo.ua.AlloApplication;
import app.database.DatabaseHolder;

import android.util.Log;

public class LogUtil {

    public static void logMessage(String message) {
        saveLog(false, "AppLog", message, null);
    }

    public static void logMessageWithTag(String tag, String message) {
        saveLog(false, tag, message, null);
    }

    public static void logMessageWithTagAndThrowable(String tag, String message, Throwable throwable) {
        saveLog(false, tag, message, throwable);
    }

    public static void logThrowableWithTag(String message, Throwable throwable) {
        saveLog(false, "AppLog", message, throwable);
    }

    public static void logException(Throwable throwable) {
        saveLog(false, "AppLog", "", throwable);
    }

    public static void logExceptionWithMessage(Throwable throwable, String message) {
        saveLog(false, "AppLog", message, throwable);
    }

    public static void saveLog(boolean printAlways, String tag, String preMessage, Throwable throwable) {
        String suffix;
        if (throwable == null) {
            suffix = "";
        } else {
            suffix = "\n" + Log.getStackTraceString(throwable);
        }
        try {
            // LogModel takes (body, url, requestTime, message), so the tag is stored in the url
            // column, the body is empty and the time is zero. The message always ends in a
            // newline, and with a throwable a second newline comes before the stack trace.
            DatabaseHolder.getHelper(AlloApplication.getInstance()).getLogModelDao().create(new LogModel("", tag, 0, preMessage + "\n" + suffix));
        } catch (Exception e) {
            // A failed insert is printed here and does not reach the caller.
            e.printStackTrace();
        }
        if (printAlways) {
            Log.e(tag, preMessage + suffix);
        }
    }

    public static void logDebug(Object context, String string) {
        Log.d(context.getClass().getName(), string);
    }

    public static void logInfo(String string) {
        logInfoIf(false, "AppLog", string);
    }

    public static void logInfoWithTag(String tag, String string) {
        logInfoIf(false, tag, string);
    }

    public static void logInfoIf(boolean logEnabled, String tag, String string) {
        if (logEnabled)
            Log.i(tag, string);
    }
}
