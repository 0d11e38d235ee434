package allo.ua.ui.delivery;

import allo.ua.R;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DeliveryLegalView_ViewBinding implements Unbinder {

    public DeliveryLegalView_ViewBinding(DeliveryLegalView deliveryLegalView, View view) {
        // The lookup still runs first, so a missing or wrongly typed delivery_title fails with its
        // own message.
        Utils.findRequiredViewAsType(view, R.id.delivery_title, "field 'mDeliveryTitle'", TextView.class);
        // DeliveryLegalView has no field to hold the title, so binding always fails here.
        throw null;
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        // No target is ever stored, so unbind always throws.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
