/*
 * Builds one delivery-method row as a View and fills it from a ShippingMethodData. createView
 * inflates the row layout, binds the annotated fields to its child views through ButterKnife, then
 * calls bindDeliveryMethod. bindDeliveryMethod picks the icon and action-button state from the
 * method code. It also sets the tooltip, the period and price texts and the working-without-light
 * block. The fields are shared state: every createView call rebinds them to the newly inflated
 * row, so after several calls they point only at the last row built.
 */
package allo.ua.ui.delivery;

import allo.ua.R;
import allo.ua.data.models.deliveryAndPayments.ShippingMethodData;
import allo.ua.ui.activities.main.MainActivity;
import allo.ua.ui.widget.CustomFontTextView;
import allo.ua.ui.widget.WorkingInfoView;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.Locale;

import shipping.ShippingMethodClickListener;

@Deprecated
public class DeliveryMethodsViewFactory {

    /**
     * Set by ButterKnife.bind in createView and null until then, so bindDeliveryMethod must only
     * run after binding.
     */
    @BindView(R.id.icon)
    ImageView mDeliveryIcon;
    @BindView(R.id.title)
    TextView mDeliveryTitle;
    @BindView(R.id.delivery_period)
    TextView mDeliveryPeriod;
    @BindView(R.id.price)
    TextView mDeliveryPrice;
    @BindView(R.id.btn_action)
    CustomFontTextView mActionButton;
    @BindView(R.id.img_tooltip)
    AppCompatImageView tooltip;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.working_without_light_layout)
    WorkingInfoView workingWithoutLightLayout;


    /**
     * Opens a dialog titled with the working-without-light text, with the informer text as its
     * body. It does this only when the row sits in a MainActivity; in any other host a click does
     * nothing.
     */
    private void showWorkingWithoutLightTooltip(ShippingMethodData shippingMethod, View view) {
        if (workingWithoutLightLayout.getContext() instanceof MainActivity) {
            ((MainActivity) workingWithoutLightLayout.getContext()).showTooltipDialog(shippingMethod.getWorkingWithoutLight(), "", shippingMethod.getWorkingWithoutLightInformer(), null, null, 0, 0);
        }
    }


    private void bindDeliveryMethod(ShippingMethodData shippingMethod, boolean isLastMethod, boolean removeAccolade) {

        // A switch on a String throws NullPointerException if getMethodCode() returns null. Codes
        // with a store or warehouse label keep the action button and set its text; the other
        // listed codes hide it. An unknown code hides the button and loads no icon, leaving
        // whatever the layout provides.
        switch (shippingMethod.getMethodCode()) {
            case "cshipping_pickup":
                mActionButton.setText(R.string.select_shop);
                Glide.with(mDeliveryIcon.getContext()).load(R.drawable.cshipping_pickup).into(mDeliveryIcon);
                break;
            case "cshipping_allotvpickup":
                mActionButton.setText(R.string.shops_address);
                Glide.with(mDeliveryIcon.getContext()).load(R.drawable.cshipping_allotvpickup).into(mDeliveryIcon);
                break;
            case "cshipping_mistwarehouse":
                mActionButton.setText(R.string.shops_address);
                Glide.with(mDeliveryIcon.getContext()).load(R.drawable.cshipping_mistwarehouse).into(mDeliveryIcon);
                break;
            case "cshipping_email":
                mActionButton.setVisibility(View.GONE);
                Glide.with(mDeliveryIcon.getContext()).load(R.drawable.cshipping_email).into(mDeliveryIcon);
                break;
            case "cshipping_sms":
                mActionButton.setVisibility(View.GONE);
                Glide.with(mDeliveryIcon.getContext()).load(R.drawable.cshipping_sms).into(mDeliveryIcon);
                break;
            case "cshipping_misttarget":
                mActionButton.setVisibility(View.GONE);
                Glide.with(mDeliveryIcon.getContext()).load(R.drawable.cshipping_misttarget).into(mDeliveryIcon);
                break;
            case "cshipping_target":
                mActionButton.setVisibility(View.GONE);
                Glide.with(mDeliveryIcon.getContext()).load(R.drawable.cshipping_target).into(mDeliveryIcon);
                break;
            case "cshipping_targetfast":
                mActionButton.setText(R.string.in_3h);
                // Unlike the other cases, this one sets the drawable directly instead of loading
                // it through Glide.
                mDeliveryIcon.setImageResource(R.drawable.cshipping_targetfast);
                break;
            case "cshipping_juwarehouse":
                mActionButton.setText(R.string.shops_address);
                Glide.with(mDeliveryIcon.getContext()).load(R.drawable.cshipping_juwarehouse).into(mDeliveryIcon);
                break;
            case "cshipping_jucourier":
                mActionButton.setVisibility(View.GONE);
                Glide.with(mDeliveryIcon.getContext()).load(R.drawable.cshipping_jucourier).into(mDeliveryIcon);
                break;
            case "courier":
                mActionButton.setVisibility(View.GONE);
                Glide.with(mDeliveryIcon.getContext()).load(R.drawable.cshipping_courier).into(mDeliveryIcon);
                break;

            case "cshipping_upcourier":
                mActionButton.setVisibility(View.GONE);
                Glide.with(mDeliveryIcon.getContext()).load(R.drawable.cshipping_upcourier).into(mDeliveryIcon);
                break;
            case "cshipping_upwarehouse":
                mActionButton.setText(R.string.shops_address);
                Glide.with(mDeliveryIcon.getContext()).load(R.drawable.cshipping_upwarehouse).into(mDeliveryIcon);
                break;

            case "cshipping_corsacourier":
                mActionButton.setVisibility(View.GONE);
                Glide.with(mDeliveryIcon.getContext()).load(R.drawable.cshipping_corsacourier).into(mDeliveryIcon);
                break;
            case "cshipping_warehouse":
                mActionButton.setText(R.string.shops_address);
                Glide.with(mDeliveryIcon.getContext()).load(R.drawable.cshipping_warehouse).into(mDeliveryIcon);
                break;
            default:
                mActionButton.setVisibility(View.GONE);
        }
        // Only the last row loses its divider; other rows keep the layout's default visibility.
        if (isLastMethod)
            divider.setVisibility(View.GONE);
        // The tooltip icon appears only for a non-null, non-empty tooltip text. Tapping it shows
        // the block label as the title and the tooltip text as the body.
        if (shippingMethod.getTooltip() != null && shippingMethod.getTooltip().getText() != null && !shippingMethod.getTooltip().getText().isEmpty()) {
            tooltip.setVisibility(View.VISIBLE);
            tooltip.setOnClickListener(v -> {
                if (tooltip.getContext() instanceof MainActivity) {
                    ((MainActivity) tooltip.getContext()).showTooltipDialog(shippingMethod.getDeliveryBlockLabel(),
                            "", shippingMethod.getTooltip().getText(), null, null, 0, 0);
                }
            });
        } else
            tooltip.setVisibility(removeAccolade ? View.INVISIBLE : View.GONE);

        // Capitalize the first letter of the period and price texts
        String deliveryPeriod = shippingMethod.getDeliveryPeriodText();
        // Only texts longer than one character are capitalized, so "tomorrow" becomes "Tomorrow"
        // and a single "a" stays "a". The tail is taken from a second getter call, so it relies on
        // the getter returning the same text both times.
        if (deliveryPeriod != null && deliveryPeriod.length() > 1) {
            deliveryPeriod = deliveryPeriod.substring(0, 1).toUpperCase(Locale.ROOT)
                    .concat(shippingMethod.getDeliveryPeriodText().substring(1));
        }

        String deliveryPrice = shippingMethod.getPrice();
        if (deliveryPrice != null && deliveryPrice.length() > 1) {
            deliveryPrice = deliveryPrice.substring(0, 1).toUpperCase(Locale.ROOT)
                    .concat(shippingMethod.getPrice().substring(1));
        }

        mDeliveryTitle.setText(shippingMethod.getDeliveryBlockLabel());
        mDeliveryPeriod.setText(deliveryPeriod);
        // The check runs on the capitalized text and is case-sensitive, so bold is applied only
        // when the result exactly equals the localized "today" string.
        if (mDeliveryPeriod.getContext().getString(R.string.today).equals(deliveryPeriod)) {
            mDeliveryPeriod.setTypeface(Typeface.DEFAULT_BOLD);
        }

        mDeliveryPrice.setText(deliveryPrice);
        // Unlike the bold check, this compares against the raw price and ignores case, so
        // capitalization does not affect the match. A match gets the pink background, red text and
        // size 15 (scaled pixels for setTextSize(float)).
        if (mDeliveryPrice.getContext().getString(R.string.get_online_now).equalsIgnoreCase(shippingMethod.getPrice())) {
            mDeliveryPrice.setBackground(ContextCompat.getDrawable(mDeliveryPrice.getContext(), R.drawable.pink_rounded_bg));
            mDeliveryPrice.setTextColor(ContextCompat.getColor(mDeliveryPrice.getContext(), R.color.red_new));
            mDeliveryPrice.setTextSize(15);
        }

        // The block shows only for non-empty text. It becomes clickable only when the informer
        // text is non-empty too, because the dialog needs that text as its body.
        if (shippingMethod.getWorkingWithoutLight() != null && !shippingMethod.getWorkingWithoutLight().isEmpty()) {
            workingWithoutLightLayout.setText(shippingMethod.getWorkingWithoutLight());
            if (shippingMethod.getWorkingWithoutLightInformer() != null && !shippingMethod.getWorkingWithoutLightInformer().isEmpty()) {
                workingWithoutLightLayout.setClickListener(view -> showWorkingWithoutLightTooltip(shippingMethod, view));
            }
            workingWithoutLightLayout.setVisibility(View.VISIBLE);
        } else {
            workingWithoutLightLayout.setVisibility(View.GONE);
        }
    }

    public View createView(Context context, ShippingMethodData shippingMethod, ShippingMethodClickListener shippingMethodClickListener,
                           boolean isLastMethod, boolean removeAccolade) {
        // With a null parent, the root's layout_* attributes are not applied; the caller receives
        // an unattached view and must add it to a container.
        View root = LayoutInflater.from(context).inflate(R.layout.view_delivery_method, null);
        // Binding must come before bindDeliveryMethod, which dereferences every bound field.
        ButterKnife.bind(this, root);
        bindDeliveryMethod(shippingMethod, isLastMethod, removeAccolade);
        return root;
    }
}
