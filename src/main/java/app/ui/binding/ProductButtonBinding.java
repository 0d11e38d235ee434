/*
 * Exposes the views of the product_button layout under a ConstraintLayout root: discount badge
 * parts, current and old price texts, a separator and a ButtonProgressView. bind checks seven
 * child ids in a fixed order and throws on the first one missing. The root itself needs no lookup.
 * inflate builds the tree and passes it straight to bind.
 */
package app.ui.binding;

import allo.ua.R;
import allo.ua.ui.products.product_list.views.buttons.ButtonProgressView;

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

public final class ProductButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView discountBg;

  @NonNull
  public final AppCompatImageView discountIcon;

  @NonNull
  public final AppCompatTextView discountValue;

  /**
   * Same object as the root returned by getRoot, exposed under a second name rather than found by
   * id.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final View separator;

  @NonNull
  public final AppCompatTextView textPrice;

  @NonNull
  public final AppCompatTextView textPriceOld;

  @NonNull
  public final ButtonProgressView viewButton;

  private ProductButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView discountBg, @NonNull AppCompatImageView discountIcon,
      @NonNull AppCompatTextView discountValue, @NonNull ConstraintLayout layout,
      @NonNull View separator, @NonNull AppCompatTextView textPrice,
      @NonNull AppCompatTextView textPriceOld, @NonNull ButtonProgressView viewButton) {
    this.rootView = rootView;
    this.discountBg = discountBg;
    this.discountIcon = discountIcon;
    this.discountValue = discountValue;
    this.layout = layout;
    this.separator = separator;
    this.textPrice = textPrice;
    this.textPriceOld = textPriceOld;
    this.viewButton = viewButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the manual addView attaches when asked and then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.product_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductButtonBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves the failing id in id for the
    // message at the end.
    missingId: {
      id = R.id.discount_bg;
      AppCompatImageView discountBg = ViewBindings.findChildViewById(rootView, id);
      if (discountBg == null) {
        break missingId;
      }

      id = R.id.discount_icon;
      AppCompatImageView discountIcon = ViewBindings.findChildViewById(rootView, id);
      if (discountIcon == null) {
        break missingId;
      }

      id = R.id.discount_value;
      AppCompatTextView discountValue = ViewBindings.findChildViewById(rootView, id);
      if (discountValue == null) {
        break missingId;
      }

      // Taken from the root by a cast, with no lookup, so it can never trigger the missing-id
      // path. A root of another type throws ClassCastException here instead.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      // The field is named separator, but the id searched for is button_separator.
      id = R.id.button_separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.text_price;
      AppCompatTextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.text_price_old;
      AppCompatTextView textPriceOld = ViewBindings.findChildViewById(rootView, id);
      if (textPriceOld == null) {
        break missingId;
      }

      // Last lookup. If both text_price_old and view_button are absent, the message names
      // text_price_old, since the first null wins.
      id = R.id.view_button;
      ButtonProgressView viewButton = ViewBindings.findChildViewById(rootView, id);
      if (viewButton == null) {
        break missingId;
      }

      return new ProductButtonBinding((ConstraintLayout) rootView, discountBg, discountIcon,
          discountValue, layout, separator, textPrice, textPriceOld, viewButton);
    }
    // getResourceName resolves the failing numeric id to its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
