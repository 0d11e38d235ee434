/*
 * Binds the button_promo_filter layout to typed fields holding two custom filter button views and
 * a spinner. inflate creates the tree and passes it to bind, which finds big_button, small_button
 * and spinner in that order. The binding is built only if all three exist; otherwise bind throws
 * naming the first absent ID.
 */
package databinding;

import allo.ua.R;
import allo.ua.ui.promo.views.ButtonFilterBig;
import allo.ua.ui.promo.views.ButtonFilterSmall;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds R.layout.button_promo_filter: a ConstraintLayout with bigButton, smallButton, spinner.
 */
public final class ButtonPromoFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonFilterBig bigButton;

  @NonNull
  public final ButtonFilterSmall smallButton;

  @NonNull
  public final AppCompatSpinner spinner;

  private ButtonPromoFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonFilterBig bigButton,
      @NonNull ButtonFilterSmall smallButton,
      @NonNull AppCompatSpinner spinner) {
    this.rootView = rootView;
    this.bigButton = bigButton;
    this.smallButton = smallButton;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonPromoFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonPromoFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating detached keeps attachment under the attachToParent flag; with the flag set the
    // parent must be non-null.
    View root = inflater.inflate(R.layout.button_promo_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonPromoFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.big_button;
      // The result of findChildViewById is assigned to the declared type, so a view with this ID
      // of some other class fails with ClassCastException rather than yielding null.
      ButtonFilterBig bigButton = ViewBindings.findChildViewById(rootView, id);
      if (bigButton == null) {
        break missingId;
      }

      id = R.id.small_button;
      ButtonFilterSmall smallButton = ViewBindings.findChildViewById(rootView, id);
      if (smallButton == null) {
        break missingId;
      }

      id = R.id.spinner;
      AppCompatSpinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }
      return new ButtonPromoFilterBinding((ConstraintLayout) rootView, bigButton, smallButton, spinner);
    }
    // Reached only through a break, so id holds the ID whose lookup returned null. getResourceName
    // turns it into the readable package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
