/*
 * Binds the AddressInputView's view fields to the children of a given root view and releases them
 * again. The constructor finds each child by resource ID and casts it to the field's declared
 * type. unbind clears every field and the stored target so the view tree can be released, and it
 * may run only once per binding.
 */
package allo.ua.ui.checkout.custom_views;

import allo.ua.R;
import allo.ua.ui.widget.order_views.express_delivery.CourierDeliveryView;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

public class AddressInputView_ViewBinding implements Unbinder {
  private AddressInputView target;

  public AddressInputView_ViewBinding(AddressInputView target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the ID is missing or the view has
    // another type, so the inflated layout must contain all six IDs.
    target.llErrorLayout = Utils.findRequiredViewAsType(source, R.id.llErrorLayout, "field 'llErrorLayout'", TextInputLayout.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.autocomplete_view, "field 'etAddress'", AutoCompleteTextView.class);
    target.mAddressVariantView = Utils.findRequiredViewAsType(source, R.id.addressChangeView, "field 'mAddressVariantView'", AddressChangeView.class);
    target.ivShippingIcon = Utils.findRequiredViewAsType(source, R.id.ivShippingIcon, "field 'ivShippingIcon'", ImageView.class);
    target.llShippingIcon = Utils.findRequiredViewAsType(source, R.id.imageShipping, "field 'llShippingIcon'", LinearLayout.class);
    target.deliveryView = Utils.findRequiredViewAsType(source, R.id.delivery_view, "field 'deliveryView'", CourierDeliveryView.class);
  }

  @Override
  public void unbind() {
    AddressInputView target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llErrorLayout = null;
    target.etAddress = null;
    target.mAddressVariantView = null;
    target.ivShippingIcon = null;
    target.llShippingIcon = null;
    target.deliveryView = null;
  }
}
