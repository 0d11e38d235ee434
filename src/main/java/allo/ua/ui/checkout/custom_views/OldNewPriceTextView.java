/*
 * Shows a single price, or an old and a new price, in two scaling text views. Both constructors
 * inflate the layout and apply the size and alignment attributes from XML. setSinglePrice hides
 * the old price. setPrices shows the old price only when it is positive and differs from the new
 * one, and then colours the new price red. The price text itself is posted with a 50 ms delay,
 * while visibility and colour change at once.
 */
package allo.ua.ui.checkout.custom_views;

import allo.ua.R;
import allo.ua.ui.widget.scale_text.ScaleTextView;
import allo.ua.utils.CustomFormatter;
import allo.ua.utils.Utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import badges.TextAlignment;

import butterknife.BindView;
import butterknife.ButterKnife;

public class OldNewPriceTextView extends LinearLayout {
    @BindView(R.id.tv_old_price)
    ScaleTextView tvOldPrice;
    @BindView(R.id.tv_new_price)
    ScaleTextView tvNewPrice;
    @BindView(R.id.root_old_new_price)
    LinearLayout root;

    public OldNewPriceTextView(Context context) {
        super(context);
        applyAttributes(null);
    }

    public OldNewPriceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }

    /**
     * Besides reading attributes, this also inflates the layout and binds the children, so both
     * constructors have children ready before any setter runs. With null attrs, every value below
     * falls back to its default.
     */
    private void applyAttributes(AttributeSet attrs) {
        inflate(getContext(), R.layout.old_new_price_tv, this);
        ButterKnife.bind( this);
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.OldNewPriceTextView, 0, 0);
        try {
            // The defaults are 4 on a phone and 8 on a tablet for the old price, and 6 and 12 for
            // the new price.
            float oldTextSize = typedArray.getDimension(R.styleable.OldNewPriceTextView_priceOldTextSize, Utils.isTablet(getContext()) ? 8.0f : 4.0f);
            float newTextSize = typedArray.getDimension(R.styleable.OldNewPriceTextView_priceNewTextSize, Utils.isTablet(getContext()) ? 12.0f : 6.0f);
            // The stored int is used as an index into TextAlignment.values(), and the default 2
            // picks the third constant. An index outside the enum throws
            // ArrayIndexOutOfBoundsException.
            badges.TextAlignment horizontalAlignment = badges.TextAlignment.values()[typedArray.getInt(R.styleable.OldNewPriceTextView_priceTextAlignment, 2)];
            // установить размер текста
            tvOldPrice.setTextSize(TypedValue.applyDimension(2, oldTextSize, this.getResources().getDisplayMetrics()));
            tvNewPrice.setTextSize(TypedValue.applyDimension(2, newTextSize, this.getResources().getDisplayMetrics()));
            // установить позицию относительно центра
            switch (horizontalAlignment) {
                case LEFT:
                    root.setGravity(Gravity.START);
                    break;
                case RIGHT:
                    root.setGravity(Gravity.END);
                    break;
                case CENTER:
                    root.setGravity(Gravity.CENTER);
                    break;
            }

        } finally {
            // Recycling in finally returns the TypedArray even when reading an attribute throws.
            typedArray.recycle();
        }
    }

    /**
     * This setter and setNewPriceAmount do the same thing: each wraps the formatted price in the
     * activity_about_prices string.
     */
    private void setNewPriceLabel(String formattedPrice) {
        tvNewPrice.setScaledText(getResources().getString(R.string.activity_about_prices, formattedPrice));
    }

    private void setOldPriceText(String formattedPrice) {
        tvOldPrice.setScaledText(getResources().getString(R.string.activity_about_prices, formattedPrice));
    }

    private void setNewPriceAmount(String formattedPrice) {
        tvNewPrice.setScaledText(getResources().getString(R.string.activity_about_prices, formattedPrice));
    }

    /**
     * Показать только новую цену, скрыв старую
     *
     * @param priceTag цена
     */
    public void setSinglePrice(long priceTag) {
        tvOldPrice.setVisibility(View.GONE);
        tvNewPrice.setTextColor(getContext().getResources().getColor(R.color.interface_textColor_primary));
        // The long is turned into a string and parsed back as a double, because formatNumber takes
        // a double.
        String formattedNewPrice = CustomFormatter.formatNumber(Double.parseDouble(String.valueOf(priceTag)));
        // The formatted text is captured now and applied 50 ms later. If setPrices runs shortly
        // afterwards, the later post is the one that ends up shown.
        postDelayed(() -> setNewPriceLabel(formattedNewPrice), 50);
    }

    /**
     * Set prices value.
     *
     * @param oldPriceTag Old Price.
     * @param newPriceTag New Price.
     */
    public void setPrices(long oldPriceTag, long newPriceTag) {
        String formattedOldPrice = CustomFormatter.formatNumber(Double.parseDouble(String.valueOf(oldPriceTag)));
        String formattedNewPrice = CustomFormatter.formatNumber(Double.parseDouble(String.valueOf(newPriceTag)));
        // For example, old 1200 and new 999 show both prices with the new one in red. An old price
        // of 0, or one equal to the new price, hides the old price.
        if (oldPriceTag > 0 && oldPriceTag != newPriceTag) {
            tvOldPrice.setVisibility(View.VISIBLE);
            // The old price becomes visible at once, but its text arrives 50 ms later.
            postDelayed(() -> setOldPriceText(formattedOldPrice), 50);
            tvNewPrice.setTextColor(getContext().getResources().getColor(R.color.red_700));
        } else {
            tvOldPrice.setVisibility(View.GONE);
            tvNewPrice.setTextColor(getContext().getResources().getColor(R.color.interface_textColor_primary));
        }
        postDelayed(() -> setNewPriceAmount(formattedNewPrice), 50);
    }
}
