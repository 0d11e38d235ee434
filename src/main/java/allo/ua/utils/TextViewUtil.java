/*
 * Helpers for TextViews: clickable spans that pass their text to a Consumer, highlighting of link
 * substrings, HTML conversion chosen by API level, money formatting with a dot separator, and
 * resizing of a final character. highlightLinks makes one span per map entry through
 * createHighlightSpan. That span's draw state uses the selection helpers to pick a pressed colour.
 */
package allo.ua.utils;

import allo.ua.R;

import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Map;

public class TextViewUtil {

    static boolean isSelectedText(TextView textView, String linkText) {
        return isSelectedTextEquals(textView, linkText);
    }

    static boolean hasSelection(TextView textView) {
        return isSelectionSet(textView);
    }

    /**
     * colorId goes straight to setColor, so it must be a resolved colour int, unlike
     * createHighlightSpan, which resolves a colour resource id.
     */
    public static ClickableSpan createClickSpan(final String text,
                                                final int colorId,
                                                final Consumer<String> handler) {
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                try {
                    // Exceptions from the handler, including a NullPointerException from a null
                    // handler, are logged rather than thrown out of the click.
                    handler.accept(text);
                } catch (Exception ex) {
                    LogUtil.logMessageWithTagAndThrowable("TextViewUtil.class", "createHighlightClickSpan", ex);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(colorId);
            }
        };
    }

    private static ClickableSpan createHighlightSpan(final TextView tv, final String linkText,
                                                     final Consumer<String> handler,
                                                     final int colorId) {
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Redraws the view so the span's colour is worked out again after the click.
                widget.invalidate();
                try {
                    handler.accept(linkText);
                } catch (Exception ex) {
                    LogUtil.logMessageWithTagAndThrowable("TextViewUtil.class", "createHighlightClickSpan", ex);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
                // The selected colour shows only while the view is pressed, a selection exists and
                // it exactly equals this span's text. Short-circuiting ensures isSelectedText runs
                // only after hasSelection has ruled out -1.
                if (tv.isPressed() && TextViewUtil.hasSelection(tv) && TextViewUtil.isSelectedText(tv, linkText) && handler != null) {
                    ds.setColor(ContextCompat.getColor(tv.getContext(), R.color.colorSelectedSpan));
                    tv.invalidate();
                } else {
                    ds.setColor(ContextCompat.getColor(tv.getContext(), colorId));
                }
            }
        };
    }

    public static String fromHtml(String html) {
        // Html.fromHtml(String) is deprecated from API 24, so newer devices pass the legacy mode
        // flag. toString drops the spans, leaving plain text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString();
        } else {
            return Html.fromHtml(html).toString();
        }
    }

    /**
     * The input is kopecks as text. The sign is dropped and the value divided by 100, so "-12345"
     * becomes 123.45 and then "123.45". Text that is not a number throws NumberFormatException.
     */
    public static String formatKopecks(String kopecks) {
        if (TextUtils.isEmpty(kopecks)) {
            return "0.00";
        } else {
            double amount = Math.abs(Double.parseDouble(kopecks));
            DecimalFormatSymbols symbols = new DecimalFormatSymbols();
            // Forces a dot as the separator even when the device locale uses a comma. The "0.00"
            // pattern has no grouping.
            symbols.setDecimalSeparator('.');
            DecimalFormat decimalFormat = new DecimalFormat("0.00", symbols);
            return decimalFormat.format(amount / 100.0f);
        }
    }

    /**
     * Same as formatKopecks but without scaling, so "7.5" gives "7.50". Extra digits are rounded
     * with DecimalFormat's default HALF_EVEN mode.
     */
    public static String formatAmount(String amount) {
        if (TextUtils.isEmpty(amount)) {
            return "0.00";
        } else {
            Double doubleAmount = Math.abs(Double.parseDouble(amount));
            DecimalFormatSymbols symbols = new DecimalFormatSymbols();
            symbols.setDecimalSeparator('.');
            DecimalFormat decimalFormat = new DecimalFormat("0.00", symbols);
            return decimalFormat.format(doubleAmount);
        }
    }

    private static boolean isSelectedTextEquals(TextView textView, String linkText) {
        // Requires a selection inside the text with start not after end. With no selection both
        // ends are -1 and substring would throw, which is why hasSelection is checked first.
        String selectedText = textView.getText().toString().substring(textView.getSelectionStart(), textView.getSelectionEnd());
        return selectedText.equals(linkText);
    }

    public static boolean textExceedsWidth(TextView view, String text) {
        TextPaint paint = view.getPaint();
        float textWidth = paint.measureText(text);
        // Meaningful only after layout: before measuring, the width is 0 and every text counts as
        // exceeding it.
        return textWidth >= view.getMeasuredWidth();
    }

    public static void highlightLinks(TextView view, HashMap<String,
            Consumer<String>> linksTextHandlerMap, int colorId) {
        SpannableString spannableStringHelpSupport =
                new SpannableString(view.getText());
        for (Map.Entry<String, Consumer<String>> entry :
                linksTextHandlerMap.entrySet()) {
            String linkText = entry.getKey();
            int start = 0;
            // Only the first occurrence is linked. A link text that is not found leaves start at
            // 0, so the span covers the first linkText.length() characters.
            if (view.getText().toString().contains(linkText)) {
                start = view.getText().toString().indexOf(linkText);
            }
            spannableStringHelpSupport.setSpan(TextViewUtil.createHighlightSpan(view, linkText, entry.getValue(), colorId),
                    start,
                    linkText.length() + start,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // A transparent highlight hides the default press background, so only the span's own
        // colour change shows a press.
        view.setHighlightColor(Color.TRANSPARENT);
        // LinkMovementMethod routes touches on the text to its ClickableSpans.
        view.setMovementMethod(LinkMovementMethod.getInstance());
        view.setText(spannableStringHelpSupport, TextView.BufferType.SPANNABLE);
    }

    public static void setHtmlText(TextView textView, String body) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textView.setText(Html.fromHtml(body, Html.FROM_HTML_MODE_LEGACY));
        } else {
            textView.setText(Html.fromHtml(body));
        }
    }

    public static void setLastCharSize(String originalString, TextView textView, int newSize) {
        Spannable spannable = new SpannableString(originalString);
        // The span covers only the final character, so in "99%" only "%" is resized. The true flag
        // makes newSize a dp value. The string must not be empty.
        int startIndex = spannable.toString().length() - 1;
        int endIndex = spannable.toString().length();
        spannable.setSpan(new AbsoluteSizeSpan(newSize, true), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
    }

    private static boolean isSelectionSet(TextView textView) {
        // getSelectionStart returns -1 when the text has no selection.
        return textView.getSelectionStart() != -1;
    }
}
