/*
 * Shows one address row: a radio button with the formatted address, plus edit and delete icons,
 * inflated into this LinearLayout. Icon clicks and a change to checked become
 * AddressActionListener calls carrying the Address or its id. Only the constructor that takes an
 * Address wires anything up. The XML constructor inflates and binds the views but leaves the row
 * without text or listeners.
 */
package allo.ua.ui.profile.cabinet.views;

import allo.ua.R;
import allo.ua.data.models.Address;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatRadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;

public class RadioButtonWithControllers extends LinearLayout {

  @BindView(R.id.rbAddress)
  AppCompatRadioButton rbAddress;
  @BindView(R.id.ivEdit)
  ImageView ivEdit;
  @BindView(R.id.ivDelete)
  ImageView ivDelete;

  /**
   * Null when the row is built from XML; getAddressId() then throws, so only rows built with an
   * address can be placed where ids are read.
   */
  private Address address;
  private AddressActionListener listener;

  public RadioButtonWithControllers(Context context, AttributeSet attrs) {
    super(context, attrs);
    setupViews();
  }

  public RadioButtonWithControllers(Context context, Address address, AddressActionListener listener) {
    super(context);
    this.address = address;
    this.listener = listener;
    setupViews();
  }

  private void onEditClick(View view) {
    if (listener != null) {
      listener.onAddressEdit(address);
    }
  }

  private void onDeleteClick(View view) {
    if (listener != null) {
      listener.onAddressDelete(address.getAddressId());
    }
  }

  private void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
    // Only a newly checked button reports its address
    if (listener != null && isChecked) {
      listener.onAddressChecked(address.getAddressId());
    }
  }

  public void setupViews() {
    inflate(getContext(), R.layout.custom_check_box_view, this);
    // inflate attached the layout to this view, so ButterKnife can now find rbAddress, ivEdit and
    // ivDelete among its children.
    ButterKnife.bind(this);
    if (address == null) {
      return;
    }

    // The initial checked state is set before the change listener is attached, so marking the
    // default address here does not fire onAddressChecked.
    rbAddress.setChecked(address.isDefault());
    rbAddress.setText(address.getFormattedAddress());
    ivEdit.setOnClickListener(
        view -> {
          onEditClick(view);
        });

    ivDelete.setOnClickListener(
        view -> {
          onDeleteClick(view);
        });

    rbAddress.setOnCheckedChangeListener(
        (compoundButton, b) -> {
          onCheckedChanged(compoundButton, b);
        });
  }

  public Long getAddressId() {
    return address.getAddressId();
  }

  public void setChecked(boolean checked) {
    rbAddress.setChecked(checked);
  }

  public interface AddressActionListener {

    void onAddressChecked(Long addressId);

    void onAddressEdit(Address address);

    void onAddressDelete(Long addressId);
  }
}
