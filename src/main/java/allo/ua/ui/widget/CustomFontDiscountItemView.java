/*
 * A compound row of three text views (key, value and sub-value), inflated from its layout. The key
 * and an optional suffix can come from the CustomItemView XML attributes, and every value shown
 * through setTextValue or setValues gets that suffix appended.
 */
package allo.ua.ui.widget;

import allo.ua.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.ButterKnife;

public class CustomFontDiscountItemView extends LinearLayout {

    @BindView(R.id.textKey)
    protected TextView mTextKey;
    @BindView(R.id.textValue)
    protected TextView mTextValue;
    @BindView(R.id.textSubValue)
    protected TextView mTextSubValue;

    private String suffix;

    public CustomFontDiscountItemView(Context context) {
        super(context);
        init(null);
    }

    public CustomFontDiscountItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    /**
     * The layout is inflated before ButterKnife.bind, because bind looks up the three TextViews
     * among the inflated children. With null attrs, as from the one-argument constructor, the key
     * and suffix stay unset.
     */
    private void init(AttributeSet attrs) {
        inflate(getContext(), R.layout.custom_font_discount_item_view_inflate, this);
        ButterKnife.bind(this);
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CustomItemView);
            String key = typedArray.getString(R.styleable.CustomItemView_customItemKey);
            mTextKey.setText(key);
            suffix = typedArray.getString(R.styleable.CustomItemView_customItemSuffix);
            typedArray.recycle();
        }
    }

    public void setValues(String key, String value, String subValue) {
        setTextKey(key);
        setTextValue(value);
        setTextSubValue(subValue);
    }

    /**
     * Affects only later setTextValue calls; text already shown keeps its old suffix.
     */
    public void setSuffix(@StringRes int id) {
        suffix = getContext().getString(id);
    }

    public void setTextKey(String key) {
        mTextKey.setText(key);
    }

    public void setTextSubValue(String subValue) {
        mTextSubValue.setText(subValue);
    }

    /**
     * A non-empty suffix is joined with one space, so value "15" with suffix "%" shows "15 %"; a
     * null or empty suffix leaves the value as given.
     */
    public void setTextValue(String value) {
        if (!TextUtils.isEmpty(suffix)) {
            value = value + " " + suffix;
        }
        mTextValue.setText(value);
    }
}
