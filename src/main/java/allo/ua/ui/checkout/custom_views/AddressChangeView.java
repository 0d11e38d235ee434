/*
 * Text button for choosing a delivery outlet from a FieldState item list. setAddressMethod stores
 * the list and shows the label of the currently selected id. A click opens a searchable
 * ItemPickerSheet, and a choice there updates the stored code and text before forwarding the click
 * to the caller's listener. validateDelivery treats a positive code as a valid selection.
 */
package allo.ua.ui.checkout.custom_views;

import kotlin.Unit;

import allo.ua.R;
import allo.ua.ui.checkout.models.FieldState;
import allo.ua.ui.checkout.models.IdValueLabel;
import allo.ua.utils.LogUtil;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.view.MainView;

import city.ItemPickerSheet;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class AddressChangeView extends CustomTextViewButton {
    /**
     * A value of 0 or less means nothing is chosen. It is set from FieldState, from a picker
     * choice, or by setChangeAddress.
     */
    private int selectedDeliveryCode;
    private FieldState fieldState;

    public int getSelectedDeliveryCode() {
        return this.selectedDeliveryCode;
    }

    public boolean validateDelivery() {
        if (this.selectedDeliveryCode > 0) {
            return true;
        } else {
            this.showErrorRes(R.string.field_delivery);
            return false;
        }
    }

    public void setAddressMethod(FieldState fieldState) {
        this.fieldState = fieldState;
        // With a null or empty list, an error is shown and the previously selected code is left
        // unchanged.
        if (this.fieldState.getItems() != null && !this.fieldState.getItems().isEmpty()) {
            this.selectedDeliveryCode = this.fieldState.getValue();
            if (this.selectedDeliveryCode == 0) {
                this.setText(R.string.field_delivery);
            } else {
                // Searches for the item whose id equals the code. If none matches, the placeholder
                // text is shown but the code stays set, so validateDelivery still passes.
                Iterator iterator = this.fieldState.getItems().iterator();

                while(iterator.hasNext()) {
                    FieldState.LocalizedItem item = (FieldState.LocalizedItem)iterator.next();
                    if (item.getId() == this.selectedDeliveryCode) {
                        this.setText(item.getLocalizedText());
                        return;
                    }
                }

                this.setText(R.string.field_delivery);
            }
        } else {
            this.showErrorRes(R.string.hint_empty_list);
        }

    }

    public void setChangeAddress(int selectedDeliveryCode) {
        this.selectedDeliveryCode = selectedDeliveryCode;
    }

    @Override
    public void setOnClickListener(final View.OnClickListener listener) {
        // Wraps the caller's listener so it runs only after the user picks an item, not on the raw
        // tap.
        super.setOnClickListener(new View.OnClickListener() {
            private Unit onItemSelected(View.OnClickListener clickListener, View clickedView, IdValueLabel idValueLabel) {
                // The value was built from an item id in toDeliveryItems, so it parses back to
                // that id.
                Integer code = Integer.valueOf(idValueLabel.getValue());
                if (code != null) {
                    AddressChangeView.this.selectedDeliveryCode = code.intValue();
                    AddressChangeView.this.setText(idValueLabel.getLabel());
                    AddressChangeView.this.hideError();
                    if (clickListener != null) {
                        clickListener.onClick(clickedView);
                    }

                    if (AddressChangeView.this.getContext() instanceof MainView) {
                        ((MainView)AddressChangeView.this.getContext()).sendAnalytics("delivery_detail", null);
                    }
                }

                // Returns null to satisfy the Kotlin Unit type of the picker callback.
                return null;
            }

            @Override
            public void onClick(final View clickedView) {
                LogUtil.logDebug(this, "\u0421all Department DialogChange!!!");
                // Taps before setAddressMethod supplies items are ignored.
                if (AddressChangeView.this.fieldState == null || AddressChangeView.this.fieldState.getItems() == null) {
                    return;
                }
                // The view's context must be an AppCompatActivity, since its fragment manager
                // hosts the sheet. A different context makes the cast throw.
                ItemPickerSheet.newInstanceWithSearch(AddressChangeView.this.getContext().getString(R.string.order_name_delivery_dialog_title), AddressChangeView.this.toDeliveryItems(AddressChangeView.this.fieldState.getItems()), true)
                        .setOnItemSelected(idValueLabel -> onItemSelected(listener, clickedView, idValueLabel))
                        .show(((AppCompatActivity)AddressChangeView.this.getContext()).getSupportFragmentManager(), ItemPickerSheet.getFragmentTag());
            }
        });
    }

    /**
     * Converts each item to an IdValueLabel, keeping list order. For example, id 15 becomes value
     * "15", with the localized text as label and the combined text as the third argument.
     */
    private List<IdValueLabel> toDeliveryItems(List<FieldState.LocalizedItem> items) {
        LinkedList result = new LinkedList();
        Iterator iterator = items.iterator();

        while(iterator.hasNext()) {
            FieldState.LocalizedItem item = (FieldState.LocalizedItem)iterator.next();
            result.add(new IdValueLabel(String.valueOf(item.getId()), item.getLocalizedText(), item.getCombinedText()));
        }

        return result;
    }

    public AddressChangeView(Context context) {
        super(context);
    }

    public AddressChangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
