/*
 * Connects a DeliveryMethodsViewFactory to the child views of an inflated row and later releases
 * them. The constructor looks up each id in the source view and stores the result in the matching
 * target field. unbind clears those fields and can only run once per binding.
 */
package allo.ua.ui.delivery;

import allo.ua.R;
import allo.ua.ui.widget.CustomFontTextView;
import allo.ua.ui.widget.WorkingInfoView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DeliveryMethodsViewFactory_ViewBinding implements Unbinder {
    private DeliveryMethodsViewFactory target;

    public DeliveryMethodsViewFactory_ViewBinding(DeliveryMethodsViewFactory target, View source) {
        this.target = target;

        // A missing id or a view of the wrong class makes ButterKnife fail here, naming the field
        // in its error message.
        target.mDeliveryIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mDeliveryIcon'", ImageView.class);
        target.mDeliveryTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mDeliveryTitle'", TextView.class);
        target.mDeliveryPeriod = Utils.findRequiredViewAsType(source, R.id.delivery_period, "field 'mDeliveryPeriod'", TextView.class);
        target.mDeliveryPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mDeliveryPrice'", TextView.class);
        target.mActionButton = Utils.findRequiredViewAsType(source, R.id.btn_action, "field 'mActionButton'", CustomFontTextView.class);
        target.tooltip = Utils.findRequiredViewAsType(source, R.id.img_tooltip, "field 'tooltip'", AppCompatImageView.class);
        // The divider is kept as a plain View, so it is looked up without a type cast.
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
        target.workingWithoutLightLayout = Utils.findRequiredViewAsType(source, R.id.working_without_light_layout , "field 'workingWithoutLightLayout'", WorkingInfoView.class);
    }

    @Override
    public void unbind() {
        DeliveryMethodsViewFactory target = this.target;
        // A second unbind call throws here because the target was cleared by the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is dropped before the fields are nulled, so a failure partway through
        // still counts as unbound.
        this.target = null;

        target.mDeliveryIcon = null;
        target.mDeliveryTitle = null;
        target.mDeliveryPeriod = null;
        target.mDeliveryPrice = null;
        target.mActionButton = null;
        target.tooltip = null;
        target.divider = null;
        target.workingWithoutLightLayout = null;
    }
}
