/*
 * Stacks address rows in a LinearLayout and keeps only one of them checked. When a row reports a
 * check, every row with a different address id is unchecked, and then the event goes to the outer
 * listener set through setListener. Edit and delete events pass straight through to that listener.
 * Every child must be a RadioButtonWithControllers built with an address, because each child is
 * cast and asked for its id.
 */
package allo.ua.ui.profile.cabinet.views;

import allo.ua.data.models.Address;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CustomRadioGroup extends LinearLayout implements RadioButtonWithControllers.AddressActionListener {

  private RadioButtonWithControllers.AddressActionListener listener;

  public void setListener(RadioButtonWithControllers.AddressActionListener listener) {
    this.listener = listener;
  }

  public CustomRadioGroup(Context context) {
    super(context);
  }

  public CustomRadioGroup(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void onAddressChecked(Long addressId) {
    // Uncheck every other address so only one stays selected
    for (int i = 0; i < this.getChildCount(); i++) {
      // Example: with rows for ids 1, 2 and 3 and row 2 checked, rows 1 and 3 get
      // setChecked(false). Their own change callbacks then see isChecked false and report nothing,
      // so this loop does not recurse.
      RadioButtonWithControllers controllers = (RadioButtonWithControllers) this.getChildAt(i);
      if (!controllers.getAddressId().equals(addressId)) {
        controllers.setChecked(false);
      }
    }
    // Runs after the other rows are unchecked. Nothing is forwarded until a listener is set.
    if (listener != null) {
      listener.onAddressChecked(addressId);
    }
  }

  @Override
  public void onAddressEdit(Address address) {
    if (listener != null) {
      listener.onAddressEdit(address);
    }
  }

  @Override
  public void onAddressDelete(Long addressId) {
    if (listener != null) {
      listener.onAddressDelete(addressId);
    }
  }
}
