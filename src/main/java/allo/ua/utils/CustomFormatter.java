/*
 * Formats numbers and prices as plain strings in the device locale, or as spannables that append a
 * currency sign with its own text size.
 */
package allo.ua.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StrikethroughSpan;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

public class CustomFormatter {

    /**
     * Always two decimals with a dot separator, whatever the device locale: 5 gives "5.00".
     */
    public static final DecimalFormat decimalFormat = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));

    /**
     * Uses the default locale and at most three fraction digits: 1234.5 and 99.0 give "1,234.5 -
     * 99" under a US locale.
     */
    public static String formatPair(double value, Double specialValue, String separator) {
        NumberFormat nf = NumberFormat.getNumberInstance();
        return nf.format(value) + separator + nf.format(specialValue);
    }

    public static SpannableString formatStrikethroughPrice(String val, int fontSize) {
        // For "12" the text is "12 ₴" (length 4). The size span covers only the sign at index 3,
        // and the strikethrough covers indexes 0 to 1, leaving the space and sign unstruck.
        SpannableString spannableString = new SpannableString(val + " ₴");
        // The true flag makes fontSize a dip value, not raw pixels.
        spannableString.setSpan(new AbsoluteSizeSpan(fontSize, true), spannableString.length() - 1, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // An empty val gives " ₴" of length 2, so there is nothing to strike through.
        if (spannableString.length() > 2) {
            spannableString.setSpan(new StrikethroughSpan(), 0, spannableString.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    public static String formatPriceRange(double value, Double specialValue) {
        return formatPair(value, specialValue, " - ");
    }

    public static String formatPriceRangeMultiline(double value, Double specialValue) {
        return formatPair(value, specialValue, " -\n");
    }

    public static SpannableString formatPriceWithSize(String val, int fontSize) {
        SpannableString spannableString = new SpannableString(val + " ₴");
        spannableString.setSpan(new AbsoluteSizeSpan(fontSize, true), spannableString.length() - 1, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static String formatNumber(double number) {
        NumberFormat nf = NumberFormat.getNumberInstance();
        return nf.format(number);
    }

    /**
     * The price in whole units with the locale's grouping, e.g. 1234.56 gives "1,235" in a US
     * locale.
     */
    public static String getPriceWithoutTenth(double number) {
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(0);
        return nf.format(number);
    }

}
