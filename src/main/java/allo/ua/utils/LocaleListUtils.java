/*
 * Wraps a Locale array in an Android LocaleList through the LocaleList array constructor.
 */
package allo.ua.utils;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListUtils {
    public static LocaleList toLocaleList(Locale[] localeArray) {
        return new LocaleList(localeArray);
    }
}
