/*
 * A delivery-method row built on CustomTextViewButton. setDeliveryMethod shows the server's
 * selected option, an error or a generic message, and records the selected code. Tapping the row
 * opens an ItemPickerSheet with the available options. A pick updates the code and label, then
 * calls the caller's listener and sends analytics when the host supports it.
 */
package allo.ua.ui.checkout.custom_views;

import allo.ua.R;
import allo.ua.ui.checkout.models.ShippingInfo;
import allo.ua.utils.LogUtil;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.view.MainView;

import city.ItemPickerSheet;

import allo.ua.ui.checkout.models.CheckoutEnums.AddressType;

public class DeliveryChangeView extends CustomTextViewButton {

    /**
     * getDeliveryType and the click handler use this without a null check, so setDeliveryMethod
     * must run first.
     */
    private ShippingInfo deliveryMethod;
    /**
     * Keeps its previous value when a new delivery has no selected option; a pick in the sheet
     * also overwrites it.
     */
    private String selectedCode;

    public DeliveryChangeView(Context context) {
        super(context);
    }

    public DeliveryChangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Falls back to NOT_ADDRESS when the additional data or its address is missing.
     */
    public AddressType getDeliveryType() {
        if (deliveryMethod.getAdditional() != null && deliveryMethod.getAdditional().getAddress() != null) {
            return deliveryMethod.getAdditional().getAddress().getAddressType();
        } else {
            return AddressType.NOT_ADDRESS;
        }
    }
    public String getSelectedDeliveryCode() {
        return selectedCode;
    }

    /**
     * Clears the old error and then takes one of three branches. With options and a selection, it
     * shows the label. Without that, server errors give an empty value and their first message.
     * With neither, it shows a generic error resource, which also covers options that exist with
     * nothing selected. Notifications are refreshed in every branch.
     */
    public void setDeliveryMethod(ShippingInfo delivery) {
        hideError();
        deliveryMethod = delivery;
        if (deliveryMethod.getShippingMethods().getSelectedOption() != null) {
            selectedCode = deliveryMethod.getShippingMethods().getSelectedOption().getValue();
        }
        ShippingInfo.ShippingMethods shippingMethods = deliveryMethod.getShippingMethods();

        if (shippingMethods.getOptions() != null && !shippingMethods.getOptions().isEmpty()
                && shippingMethods.getSelectedOption() != null) {

            setText(shippingMethods.getSelectedOption().getLabel());

        }else if (shippingMethods.getErrors() != null && !shippingMethods.getErrors().isEmpty()) {
            setText("");
            showFirstError(shippingMethods.getErrors());

        } else {
            showErrorRes(R.string.delivery_change_view_show_error_res);
        }

        showFirstNotification(deliveryMethod.getNotifications());
    }

    /**
     * Wraps the caller's listener, so a tap only opens the picker. The listener runs after an
     * option is picked, and a tap does nothing when there are no options.
     */
    @Override
    public void setOnClickListener(final OnClickListener onClickListener) {
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (deliveryMethod.getShippingMethods().getOptions() != null &&
                        !deliveryMethod.getShippingMethods().getOptions().isEmpty()) {

                    LogUtil.logDebug(this, "Сall Delivery Dialog"+"Change!!!");
                    ItemPickerSheet.newInstance(
                            getContext().getString(R.string.delivery_change_view_res),
                            deliveryMethod.getShippingMethods().getOptions())
                    .setOnItemSelected(delivery -> {
                        selectedCode = delivery.getValue();
                        setText(delivery.getLabel());
                        if (onClickListener != null) {
                            onClickListener.onClick(v);
                        }

                        // Analytics are sent only when the context implements MainView; the picker
                        // itself needs an AppCompatActivity context.
                        if (getContext() instanceof MainView) {
                            ((MainView) getContext()).sendAnalytics("change_delivery_type", delivery.getValue());
                        }
                        return null;
                    })
                    .show(((AppCompatActivity) getContext()).getSupportFragmentManager(),
                            ItemPickerSheet.getFragmentTag());
                }

            }
        });
    }
}
