/*
 * Connects CourierDeliveryView's annotated fields to the views of its layout. The constructor
 * looks up six views by id in source, checks each against its field's type and writes it straight
 * into the target, so those fields cannot be private. unbind nulls the same fields and drops the
 * target, so a second call throws.
 */
package allo.ua.ui.widget.order_views.express_delivery;

import allo.ua.R;

import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

public class CourierDeliveryView_ViewBinding implements Unbinder {
    private CourierDeliveryView target;

    public CourierDeliveryView_ViewBinding(CourierDeliveryView target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an error naming the field when the id is missing or
        // the view has another type.
        target.etHouseNumber = Utils.findRequiredViewAsType(source, R.id.tvHouseNumber, "field 'etHouseNumber'", AppCompatEditText.class);
        target.etApartmentNumber = Utils.findRequiredViewAsType(source, R.id.tvApartmentNumber, "field 'etApartmentNumber'", AppCompatEditText.class);
        target.ilHouseNumber = Utils.findRequiredViewAsType(source, R.id.tvHouseNumberLayout, "field 'ilHouseNumber'", TextInputLayout.class);
        target.ilHouseNumberAutocomplete = Utils.findRequiredViewAsType(source, R.id.tvHouseNumberLayout2, "field 'ilHouseNumberAutocomplete'", TextInputLayout.class);
        target.etHouseNumberAutocomplete = Utils.findRequiredViewAsType(source, R.id.tvHouseNumber2, "field 'etHouseNumberAutocomplete'", AutoCompleteTextView.class);
        target.ilApartmentNumber = Utils.findRequiredViewAsType(source, R.id.tvApartmentNumberLayout, "field 'ilApartmentNumber'", TextInputLayout.class);
    }

    @Override
    public void unbind() {
        CourierDeliveryView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields are nulled, so a repeated unbind is caught by
        // the check above.
        this.target = null;

        target.etHouseNumber = null;
        target.etApartmentNumber = null;
        target.ilHouseNumber = null;
        target.ilHouseNumberAutocomplete = null;
        target.etHouseNumberAutocomplete = null;
        target.ilApartmentNumber = null;
    }
}
