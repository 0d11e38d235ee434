package allo.ua.ui.widget.seekbar;

import allo.ua.R;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The bubble shown above a seek bar's thumb; its content holds the value text
 * (R.id.tv_credit_period_value).
 */
public class Indicator {
    private final FrameLayout contentView;

    Indicator(Context context) {
        contentView = new FrameLayout(context);
        AppCompatTextView valueText = new AppCompatTextView(context);
        valueText.setId(R.id.tv_credit_period_value);
        contentView.addView(valueText);
    }

    public View getContentView() {
        return contentView;
    }
}
