/*
 * A row button with an optional image, a text and an arrow, built in code through Builder. build
 * creates the view and stores the builder in it, and the builder's values are applied in
 * onAttachedToWindow after ButterKnife has bound the child views. Because the button keeps the
 * builder itself, setter calls made after build but before attach still show, and each reattach
 * applies the values again.
 */
package allo.ua.ui.widget;

import com.bumptech.glide.Glide;
import allo.ua.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;


import butterknife.BindView;
import butterknife.ButterKnife;

public class CustomServiceButton extends LinearLayout {

    @BindView(R.id.service_item_image)
    protected TintableImageView serviceItemImage;
    @BindView(R.id.service_item_text)
    protected TextView serviceItemText;
    @BindView(R.id.service_arrow)
    protected View serviceArrow;

    private Builder builder;

    /**
     * A package-level hook that Builder.build uses to reach the private setter.
     */
    static void applyBuilder(CustomServiceButton button, Builder builder) {
        button.setBuilder(builder);
    }

    private void setBuilder(Builder builder) {
        this.builder = builder;
    }

    /**
     * Only inflates; the child fields stay null until the bind in onAttachedToWindow, so the
     * setters below must not run earlier.
     */
    private void init() {
        View.inflate(getContext(), R.layout.custom_service_button_inflate, this);
    }

    /**
     * INVISIBLE keeps the arrow's space, so hiding it does not change the row's layout.
     */
    private void setServiceArrow(boolean visible) {
        serviceArrow.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Glide loads the url into the image view. A null url hides the image and gives the text a
     * start margin from custom_service_button_params_margin_start; the cast requires the text's
     * layout params to be LinearLayout.LayoutParams, and a later non-null url does not remove that
     * margin.
     */
    private void setServiceItemImage(@Nullable String url) {
        if (url != null) {
            serviceItemImage.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(url)
                    .into(serviceItemImage);
        } else {
            serviceItemImage.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = (LayoutParams) serviceItemText.getLayoutParams();
            params.setMarginStart((int) getResources().getDimension(R.dimen.custom_service_button_params_margin_start));
            serviceItemText.setLayoutParams(params);
        }
    }

    private void setServiceItemText(String text) {
        serviceItemText.setText(text);
    }

    public CustomServiceButton(Context context) {
        super(context);
        init();
    }

    public CustomServiceButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Binds, then applies the builder on every attach. Without a builder, as when inflated from
     * a layout file, the inflated contents are kept.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ButterKnife.bind(this);
        if (builder == null) {
            return;
        }

        setServiceItemImage(Builder.imageUrlOf(builder));
        setServiceItemText(Builder.textOf(builder));
        setServiceArrow(Builder.isArrowVisible(builder));
    }



    /**
     * Holds the image url, text and arrow flag, and each setter returns the builder for chaining.
     * Values left unset stay null or false, which hides the image and makes the arrow invisible.
     */
    public static class Builder {
        private boolean arrowVisible;
        private String imageUrl, text;



        /**
         * Each call creates a new button that shares this same builder instance.
         */
        public CustomServiceButton build(Context context) {
            CustomServiceButton button = new CustomServiceButton(context);
            applyBuilder(button, this);
            return button;
        }

        public Builder setArrowVisible(boolean isVisible) {
            this.arrowVisible = isVisible;
            return this;
        }

        public Builder setImageUrl(String url) {
            this.imageUrl = url;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        static boolean isArrowVisible(Builder builder) {
            return builder.arrowVisible;
        }

        static String imageUrlOf(Builder builder) {
            return builder.imageUrl;
        }

        static String textOf(Builder builder) {
            return builder.text;
        }
    }


}
