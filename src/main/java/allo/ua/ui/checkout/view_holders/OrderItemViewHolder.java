/*
 * Fills one row of the order confirmation list from an OrderResponse. The constructor binds the
 * view fields with ButterKnife and sizes the info text. bind then writes the order number, seller
 * logo, count, quantity and price, and passes delivery, discount, info text and bonus text to
 * private helpers. Each helper sets both text and visibility from the data it is given, so a
 * reused holder shows nothing left over from an earlier order except in views it hides.
 */
package allo.ua.ui.checkout.view_holders;

import allo.ua.R;
import app.ui.list.BaseViewHolder;

import allo.ua.ui.checkout.models.DeliveryDetails;
import allo.ua.ui.checkout.models.OrderResponse;
import allo.ua.utils.Utils;
import allo.ua.utils.ViewUtil;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.bumptech.glide.Glide;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;

public class OrderItemViewHolder extends BaseViewHolder<OrderResponse> {

    @BindView(R.id.titleThanksOrder)
    protected AppCompatTextView txtNumberOfOrder;

    @BindView(R.id.icLogo)
    protected AppCompatImageView icLogo;

    @BindView(R.id.txtCount)
    protected AppCompatTextView txtCount;

    @BindView(R.id.txtNumberProduct)
    protected AppCompatTextView txtNumberProduct;

    @BindView(R.id.txtOrderPrice)
    protected AppCompatTextView txtOrderPrice;

    @BindView(R.id.riseOnFloorPrice)
    protected AppCompatTextView riseOnFloorPrice;

    @BindView(R.id.riseOnFloorGroup)
    protected Group riseOnFloorGroup;

    @BindView(R.id.txtFishkaDiscount)
    protected AppCompatTextView txtFishkaDiscount;

    @BindView(R.id.txtFishkaTitleDiskount)
    protected AppCompatTextView txtFishkaTitleDiskount;

    @BindView(R.id.txtDeliveryMethod)
    protected AppCompatTextView txtDeliveryMethod;

    @BindView(R.id.txtDeliveryAddress)
    protected AppCompatTextView txtDeliveryAddress;

    @BindView(R.id.txtDeliveryDate)
    protected AppCompatTextView txtDeliveryDate;

    @BindView(R.id.txtDateTitleThanksScreen)
    protected AppCompatTextView txtDateTitleThanksScreen;

    @BindView(R.id.viewNotificationThanksForOrder)
    protected ConstraintLayout viewNotificationThanksForOrder;

    @BindView(R.id.txtBonusesNotifications)
    protected TextView txtBonusesNotifications;

    @BindView(R.id.txtInfoText)
    protected TextView txtInfoText;

    public OrderItemViewHolder(View itemView) {
        super(itemView);
        // Binding must come before the next line, since txtInfoText stays null until ButterKnife
        // assigns it.
        ButterKnife.bind(this, itemView);
        // getDimension already returns pixels, so COMPLEX_UNIT_PX applies the size as is instead
        // of scaling it again as sp would.
        txtInfoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getResources().getDimension(R.dimen.order_item_view_holder_txt_info_text_text_size));
    }

    // Keeps only the amount before the first space and appends the hryvnia sign.
    private String formatPrice(String price) {
        // Example: "1299 UAH" becomes "1299 ₴". A null price throws inside split, the empty catch
        // swallows it, and null is returned unchanged.
        try {
            String[] parts = price.split(" ");
            price = parts[0] + " ₴";
        } catch (Exception exception) {
        }
        return price;
    }

    private void bindBonusesNotification(String accrueBonusText) {
        // Null or empty text skips setText and hides the view, so any earlier text stays but is
        // not shown. Otherwise the string is parsed as HTML.
        if (!Utils.isNullOrEmpty(accrueBonusText)) {
            txtBonusesNotifications.setText(Html.fromHtml(accrueBonusText));
        }
        ViewUtil.setVisibleOrGone(!Utils.isNullOrEmpty(accrueBonusText), txtBonusesNotifications);
    }

    /**
     * delivery must not be null. Method, address and date text are always overwritten, and the
     * date and its title are shown together only for a non-null, non-empty date.
     */
    private void bindDelivery(DeliveryDetails delivery) {
        txtDeliveryMethod.setText(delivery.getMethod());
        txtDeliveryAddress.setText(delivery.getAddress());
        txtDeliveryDate.setText(delivery.getDate());
        ViewUtil.setVisibleOrGone(delivery.getDate() != null && !delivery.getDate().isEmpty(), txtDateTitleThanksScreen);
        ViewUtil.setVisibleOrGone(delivery.getDate() != null && !delivery.getDate().isEmpty(), txtDeliveryDate);
        // A null rise-on-floor value hides the whole group. Otherwise the value is followed by a
        // suffix from string resources.
        if (delivery.getRiseOnFloor() != null) {
            riseOnFloorPrice.setText(delivery.getRiseOnFloor() + riseOnFloorPrice.getContext().getString(R.string.order_item_view_holder_rise_on_floor_price_text));
            ViewUtil.show(riseOnFloorGroup);
        } else {
            ViewUtil.hide(riseOnFloorGroup);
        }
    }

    private void bindFishkaDiscount(String discount) {
        // TextUtils.isEmpty counts both null and "" as no discount, which hides the amount and its
        // title together.
        final boolean hasDiscount = !TextUtils.isEmpty(discount);

        ViewUtil.setVisibleOrGone(hasDiscount, txtFishkaDiscount);
        ViewUtil.setVisibleOrGone(hasDiscount, txtFishkaTitleDiskount);
        if (hasDiscount) txtFishkaDiscount.setText(discount);
    }

    private void bindInfoText(String[] infoText) {
        // Text from an earlier bind is cleared and the container hidden; with no items, this
        // returns before showing the notification container.
        txtInfoText.setText("");
        ViewUtil.setVisibleOrGone(false, viewNotificationThanksForOrder);
        if (infoText == null || infoText.length == 0) return;

        // Example with three items: items 0 and 1 go through the first format string and item 2
        // through the second, all appended to one view in order. getString formats the parsed HTML
        // into a plain String, so tags are stripped and no styling is kept.
        for (int i = 0; i < infoText.length; i++) {
            int resultText;
            int content;
            // The last item uses a different bullet layout string.
            if (i == infoText.length - 1) {
                content = R.string.order_item_view_holder_content_2;
            } else {
                content = R.string.order_item_view_holder_content;
            }
            resultText = content;
            txtInfoText.append(
                    txtDeliveryAddress
                            .getContext()
                            .getString(
                                    resultText,
                                    Html.fromHtml(infoText[i])
                            )
            );
        }

        ViewUtil.show(viewNotificationThanksForOrder);
    }

    @Override
    public void bind(Context context, OrderResponse data, int position) {
        // Numbering is 1-based from the adapter position, so position 0 shows order 1.
        txtNumberOfOrder.setText(context.getString(R.string.order_item_view_holder_txt_number_of_order_text, Integer.valueOf(position + 1)));
        // getSeller must not be null. If the logo fails to load, the error drawable is shown
        // instead.
        Glide.with(context).load(data.getSeller().getLogoUrl()).apply(new RequestOptions().error(R.drawable.order_item_view_holder_k)).into(icLogo);
        txtCount.setText(data.getIncrementId());
        txtNumberProduct.setText(data.getTotalQty());
        txtOrderPrice.setText(formatPrice(data.getPrice()));
        bindDelivery(data.getDelivery());
        bindFishkaDiscount(data.getDiscountText());
        bindInfoText(data.getInfoText());
        bindBonusesNotification(data.getAccrueBonusText());
    }

}
