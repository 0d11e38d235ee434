/*
 * Shows a text line, a description line and an optional info icon whose tap opens a tooltip popup.
 * init inflates the layout and binds its views, then reads the initial text, text size and icon
 * flag from XML attributes. bindTooltip must run before a tooltip can appear: it builds the styled
 * tooltip text, stores the optional URL and attaches the click listener to either the icon or the
 * text. When a URL is set, a touch in the lower left of the open tooltip adds a web fragment for
 * that URL to MainActivity.
 */
package allo.ua.ui.widget;

import allo.ua.R;
import allo.ua.ui.activities.main.MainActivity;
import allo.ua.ui.web.WebViewFragment;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.prefs.AppPrefs;

import butterknife.BindView;
import butterknife.ButterKnife;

import it.sephiroth.android.library.xtooltip.ClosePolicy;
import it.sephiroth.android.library.xtooltip.Tooltip;

import java.util.Objects;

public class NotificationWithTooltipCustomView extends FrameLayout {

    private String tooltipUrl;
    private String initialText;
    /**
     * Built by bindTooltip; it stays null until a non-empty tooltip is bound.
     */
    private Spannable tooltipContent;
    /**
     * Chooses whether the icon or the main text receives the click that opens the tooltip.
     */
    private boolean showTooltipOnImage = true;

    @BindView(R.id.tooltip_img) protected AppCompatImageView tooltipImage;
    @BindView(R.id.text) protected TextView textView;
    @BindView(R.id.describe_text) protected TextView describeTextView;

    public NotificationWithTooltipCustomView(@NonNull final Context context) {
        super(context);
        init(null);
    }

    public NotificationWithTooltipCustomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    private void init(@Nullable AttributeSet attrs) {
        inflate(getContext(), R.layout.item_view_notification_with_tooltip, this);
        // Must follow inflate, because binding looks up the views the layout just added.
        ButterKnife.bind(this);

        if (attrs != null) {
            // tooltipText is the initial text, tooltipTextSize the text size in sp (default 14.5) and
            // tooltipShowOnImage whether the tooltip opens from the icon (default true).
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.NotificationWithTooltipCustomView);
            initialText = ta.getString(R.styleable.NotificationWithTooltipCustomView_tooltipText);
            showTooltipOnImage = ta.getBoolean(R.styleable.NotificationWithTooltipCustomView_tooltipShowOnImage, true);
            // setTextSize uses textView, so it relies on the binding above.
            setTextSize(ta.getFloat(R.styleable.NotificationWithTooltipCustomView_tooltipTextSize, 14.5f));
            ta.recycle();
        }
    }

    private void showTooltipForImage(final View v) {
        showTooltip(tooltipImage);
    }

    private void showTooltipForText(final View v) {
        showTooltip(textView);
    }

    private void showTooltip(final View v) {
        // The tooltip may use two thirds of the screen width, for example 720 px on a 1080 px wide
        // display.
        int width = (getResources().getDisplayMetrics().widthPixels * 2) / 3;
        Tooltip xTooltip = new Tooltip.Builder(getContext())
                .anchor(v, 0, 0, false)
                .text(tooltipContent)
                .maxWidth(width)
                .arrow(true)
                .styleId(R.style.TooltipLayout)
                .closePolicy(ClosePolicy.TOUCH_ANYWHERE_CONSUME)
                .overlay(false)
                .create();

        // The popup opens below the icon view.
        xTooltip.show(tooltipImage, Tooltip.Gravity.BOTTOM, true);

        // The touch handler that opens the link is only attached when a URL was bound.
        if (tooltipUrl != null) {
            Objects.requireNonNull(xTooltip.getContentView()).setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int posX = (int)event.getX();
                    int posY = (int)event.getY();
                    int action = event.getAction();

                    // The "more info" line sits in the lower left part of the tooltip
                    if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_MOVE) {
                        // For example, on a tooltip 200 px tall and 300 px wide, a touch counts
                        // when y is above 140 and x is below 180.
                        if (posY > 0.7 * v.getHeight() && posX < 0.6 * v.getWidth()) {
                            // Outside MainActivity a touch in that area does nothing.
                            if (v.getContext() instanceof MainActivity) {
                                ((MainActivity) v.getContext()).addWebFragment(
                                        WebViewFragment.newInstanceWithScreenName(
                                                tooltipUrl,
                                                AppPrefs.getInstance().getServerUrl()
                                        ),
                                        true
                                );
                            }
                        }
                    }
                    // Returning false leaves the event unconsumed, so the tooltip still gets it.
                    return false;
                }
            });
        }
    }

    public void bindTooltip(final String tooltip, final String tooltipUrl, final boolean parseHtml) {
        // A null or empty tooltip hides the icon and leaves any earlier tooltip text and URL in
        // place.
        if (TextUtils.isEmpty(tooltip)) {
            tooltipImage.setVisibility(GONE);
            return;
        }

        // The "more info" line is added after a blank line, and only when a URL is given.
        String urlText = tooltipUrl != null ? "\n\n" +
                textView.getContext().getString(R.string.tap_to_get_more_info) : "";

        if (!parseHtml) {
            String text = tooltip + urlText;
            // Text before the first blank line is made bold; with no blank line the index is 0 and
            // the bold span is empty. For "VAT\n\nIncluded" characters 0 to 3 are bold.
            int oneIndexOfDoubleNewLine = tooltip.contains("\n\n") ? tooltip.indexOf("\n\n") : 0;
            int twoIndexOfDoubleNewLine = text.indexOf(
                    textView.getContext().getString(R.string.tap_to_get_more_info)
            );

            Spannable spannable = new SpannableString(text);
            spannable.setSpan(
                    new StyleSpan(Typeface.BOLD),
                    0,
                    oneIndexOfDoubleNewLine,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            // The index is -1 when no URL was given and the tooltip itself lacks that phrase; then
            // no colour span is added.
            if (twoIndexOfDoubleNewLine != -1)
                spannable.setSpan(
                        new ForegroundColorSpan(textView.getContext().getResources().getColor(R.color.colorPrimary)),
                        twoIndexOfDoubleNewLine, text.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );

            tooltipContent = spannable;
        } else {

            // Adding a String to the parsed HTML keeps only its plain text.
            String html = Html.fromHtml(tooltip) + urlText;
            Spannable spannable = new SpannableString(html);
            int moreInfoIndex = html.indexOf(textView.getContext().getString(R.string.tap_to_get_more_info));
            if (moreInfoIndex != -1)
                spannable.setSpan(
                        new ForegroundColorSpan(textView.getContext().getResources().getColor(R.color.colorPrimary)),
                        moreInfoIndex,
                        html.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );

            tooltipContent = spannable;
        }

        this.tooltipUrl = tooltipUrl;
        // Only one of the two listeners is set here, and the text listener is never removed if a
        // later call picks the icon.
        if (showTooltipOnImage) {
            tooltipImage.setVisibility(VISIBLE);
            tooltipImage.setOnClickListener(this::showTooltipForImage);
        }
        else {
            tooltipImage.setVisibility(GONE);
            textView.setOnClickListener(this::showTooltipForText);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This runs on every attach, so text set before attach is replaced by the XML text.
        if (initialText != null) {
            textView.setText(initialText);
        }
    }

    public void setDescribedText(String text) {
        if (text == null) return;
        describeTextView.setText(text);
    }

    public void setFormattedText(final String text) {
        if (text == null) return;

        // The given text is appended after the VAT prefix string from resources.
        textView.setText(textView.getContext().getString(R.string.vat_text).concat(text));
    }

    public void setText(final String text) {
        if (text == null) return;

        textView.setText(text);
    }

    public void setTextSize(final float size) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setTooltipText(final String tooltip) {
        // Always parses HTML and passes a URL, so the tooltip always gets the "more info" line.
        bindTooltip(tooltip, getContext().getString(R.string.vat_tooltip_url), true);
    }
}
