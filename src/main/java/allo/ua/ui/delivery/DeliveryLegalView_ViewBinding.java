/*
 * Assigns DeliveryLegalView's delivery title TextView from a given view and clears it again when
 * unbound.
 */
package allo.ua.ui.delivery;

import allo.ua.R;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DeliveryLegalView_ViewBinding implements Unbinder {
    private DeliveryLegalView target;

    public DeliveryLegalView_ViewBinding(DeliveryLegalView deliveryLegalView, View view) {
        this.target = deliveryLegalView;

        // A missing or wrongly typed delivery_title fails with its own message.
        deliveryLegalView.mDeliveryTitle = Utils.findRequiredViewAsType(view, R.id.delivery_title, "field 'mDeliveryTitle'", TextView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        DeliveryLegalView target = this.target;
        // This null check makes unbind single-use: a second call finds target already cleared by
        // the first and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDeliveryTitle = null;
    }
}
