/*
 * Gives callers typed, final references to the children of the payment_warranty layout, so they do
 * not have to look views up by id. inflate builds the view tree and passes its root to bind. bind
 * finds each required child in a fixed order and stops at the first one that is absent, throwing
 * NullPointerException with that child's resource name. Otherwise it returns an instance whose
 * fields are all non-null, with getRoot giving the outer ConstraintLayout.
 */
package app.ui.binding;

import allo.ua.R;
import allo.ua.ui.payment_warranty.PaymentWarrantyItem;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PaymentWarrantyBinding implements ViewBinding {
  /**
   * Private, so the outer ConstraintLayout is reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final View divider;

  @NonNull
  public final PaymentWarrantyItem warrantyItemFirst;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final PaymentWarrantyItem warrantyItemSecond;

  @NonNull
  public final PaymentWarrantyItem warrantyItemThird;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private PaymentWarrantyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView image, @NonNull View divider,
      @NonNull PaymentWarrantyItem warrantyItemFirst, @NonNull AppCompatTextView titleText,
      @NonNull PaymentWarrantyItem warrantyItemSecond,
      @NonNull PaymentWarrantyItem warrantyItemThird) {
    this.rootView = rootView;
    this.image = image;
    this.divider = divider;
    this.warrantyItemFirst = warrantyItemFirst;
    this.titleText = titleText;
    this.warrantyItemSecond = warrantyItemSecond;
    this.warrantyItemThird = warrantyItemThird;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentWarrantyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching root itself, because with true it would
    // return the parent instead of the layout's root. The parent, when one is given, still
    // supplies layout params for root.
    View root = inflater.inflate(R.layout.payment_warranty, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentWarrantyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.warrantyItemFirst;
      PaymentWarrantyItem warrantyItemFirst = ViewBindings.findChildViewById(rootView, id);
      if (warrantyItemFirst == null) {
        break missingId;
      }

      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.warrantyItemSecond;
      PaymentWarrantyItem warrantyItemSecond = ViewBindings.findChildViewById(rootView, id);
      if (warrantyItemSecond == null) {
        break missingId;
      }

      id = R.id.warrantyItemThird;
      PaymentWarrantyItem warrantyItemThird = ViewBindings.findChildViewById(rootView, id);
      if (warrantyItemThird == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded, so a root that is not a
      // ConstraintLayout fails here with ClassCastException instead of the missing-view error.
      return new PaymentWarrantyBinding((ConstraintLayout) rootView, image, divider,
          warrantyItemFirst, titleText, warrantyItemSecond, warrantyItemThird);
    }
    // id still holds the value assigned just before the failing lookup. For example, if image is
    // found but divider is not, this resolves the divider id to a name of the form
    // package:id/divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
