// Stand-in for sephiroth's xtooltip Tooltip (it.sephiroth.android.library.xtooltip, not served
// by Maven Central): a text popup next to an anchor view, built with Tooltip.Builder, closed by
// touches as its ClosePolicy says or after the show duration.
package it.sephiroth.android.library.xtooltip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Shows the text as a plain dark-grey PopupWindow beside the view passed to show; unlike the
 * xtooltip library, which places the tooltip at the builder's anchor view, this stub ignores that
 * view and the follow flag, keeping only the offsets. It also ignores fitToScreen and draws no
 * arrow, style, fade or overlay, since arrow, styleId, fadeDuration and overlay only return the
 * builder.
 */
public class Tooltip {
    public enum Gravity { LEFT, RIGHT, TOP, BOTTOM, CENTER }

    private final Context context;
    private final CharSequence text;
    private final int maxWidth;
    private final ClosePolicy closePolicy;
    private final long showDuration;
    private final int xOffset;
    private final int yOffset;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PopupWindow popup;
    private TextView contentView;
    private Function1<? super Tooltip, Unit> onHidden;
    private Function1<? super Tooltip, Unit> onFailure;
    private Function1<? super Tooltip, Unit> onShown;

    private Tooltip(Builder builder) {
        this.context = builder.context;
        this.text = builder.text;
        this.maxWidth = builder.maxWidth;
        this.closePolicy = builder.closePolicy;
        this.showDuration = builder.showDuration;
        this.xOffset = builder.xOffset;
        this.yOffset = builder.yOffset;
    }

    public Tooltip doOnHidden(Function1<? super Tooltip, Unit> func) {
        this.onHidden = func;
        return this;
    }

    public Tooltip doOnFailure(Function1<? super Tooltip, Unit> func) {
        this.onFailure = func;
        return this;
    }

    public Tooltip doOnShown(Function1<? super Tooltip, Unit> func) {
        this.onShown = func;
        return this;
    }

    /** The text view shown in the popup; null before show. */
    public View getContentView() {
        return contentView;
    }

    public boolean isShowing() {
        return popup != null && popup.isShowing();
    }

    public void show(View parent, Gravity gravity, boolean fitToScreen) {
        if (parent == null || parent.getWindowToken() == null) {
            if (onFailure != null) {
                onFailure.invoke(this);
            }
            return;
        }
        contentView = new TextView(context);
        contentView.setText(text);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        contentView.setPadding(padding, padding, padding, padding);
        contentView.setTextColor(Color.WHITE);
        contentView.setBackgroundColor(Color.DKGRAY);
        if (maxWidth > 0) {
            contentView.setMaxWidth(maxWidth);
        }
        popup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(closePolicy.outside());
        popup.setFocusable(false);
        popup.setOnDismissListener(() -> {
            handler.removeCallbacksAndMessages(null);
            if (onHidden != null) {
                onHidden.invoke(this);
            }
        });
        contentView.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN && closePolicy.inside()) {
                dismiss();
                return closePolicy.consume();
            }
            return false;
        });
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int w = contentView.getMeasuredWidth();
        int h = contentView.getMeasuredHeight();
        int x = xOffset;
        int y = yOffset;
        switch (gravity) {
            case LEFT:
                x -= w;
                y -= (parent.getHeight() + h) / 2;
                break;
            case RIGHT:
                x += parent.getWidth();
                y -= (parent.getHeight() + h) / 2;
                break;
            case TOP:
                y -= parent.getHeight() + h;
                break;
            case CENTER:
                x += (parent.getWidth() - w) / 2;
                y -= (parent.getHeight() + h) / 2;
                break;
            case BOTTOM:
            default:
                break;
        }
        popup.showAsDropDown(parent, x, y);
        if (onShown != null) {
            onShown.invoke(this);
        }
        if (showDuration > 0) {
            handler.postDelayed(this::dismiss, showDuration);
        }
    }

    public void dismiss() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }

    public static class Builder {
        private final Context context;
        private CharSequence text = "";
        private int maxWidth;
        private ClosePolicy closePolicy = ClosePolicy.TOUCH_INSIDE_CONSUME;
        private long showDuration;
        private int xOffset;
        private int yOffset;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder anchor(View view, int xoff, int yoff, boolean follow) {
            this.xOffset = xoff;
            this.yOffset = yoff;
            return this;
        }

        public Builder text(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder maxWidth(int width) {
            this.maxWidth = width;
            return this;
        }

        public Builder arrow(boolean value) {
            return this;
        }

        public Builder styleId(int styleId) {
            return this;
        }

        public Builder closePolicy(ClosePolicy policy) {
            this.closePolicy = policy;
            return this;
        }

        public Builder showDuration(long duration) {
            this.showDuration = duration;
            return this;
        }

        public Builder fadeDuration(long duration) {
            return this;
        }

        public Builder overlay(boolean value) {
            return this;
        }

        public Tooltip create() {
            return new Tooltip(this);
        }
    }
}
