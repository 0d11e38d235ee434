/*
 * A compound row of key, value and sub-value text views, inflated from its layout, whose key and
 * optional value suffix can come from the CustomItemView XML attributes.
 */
package allo.ua.ui.widget;

import allo.ua.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class CustomFontTextKeyValueView extends LinearLayout {

    @BindView(R.id.textKey)
    protected TextView mTextKey;
    @BindView(R.id.textValue)
    protected TextView mTextValue;
    @BindView(R.id.textSubValue)
    protected TextView mTextSubValue;

    private String suffix;

    public CustomFontTextKeyValueView(Context context) {
        super(context);
        init(null);
    }

    public CustomFontTextKeyValueView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    /**
     * The layout is inflated before ButterKnife.bind so the bound TextViews exist; with null attrs
     * the key and suffix stay unset.
     */
    private void init(AttributeSet attrs) {
        inflate(getContext(), R.layout.custom_font_text_key_value_view_inflate, this);
        ButterKnife.bind(this);
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CustomItemView);
            String key = typedArray.getString(R.styleable.CustomItemView_customItemKey);
            mTextKey.setText(key);
            suffix = typedArray.getString(R.styleable.CustomItemView_customItemSuffix);
            typedArray.recycle();
        }
    }

    public void setTextKey(String key) {
        mTextKey.setText(key);
    }

    public void setTextSubValue(String subValue) {
        mTextSubValue.setText(subValue);
    }

    /**
     * A non-empty suffix is joined with one space, so "12" with suffix "pcs" shows "12 pcs"; a
     * suffix set in XML applies to every value set later.
     */
    public void setTextValue(String value) {
        if (!TextUtils.isEmpty(suffix)) {
            value = value + " " + suffix;
        }
        mTextValue.setText(value);
    }
}
