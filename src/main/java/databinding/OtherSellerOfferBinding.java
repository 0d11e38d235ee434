/*
 * Inflates or wraps the other_seller_offer layout and exposes one required ConstraintLayout,
 * offerContent. Unlike the banner bindings there is no single-argument inflate, so callers always
 * pass a parent and the attach flag. Both paths end in bind.
 */
package databinding;

import allo.ua.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds R.layout.other_seller_offer: a ConstraintLayout with offerContent.
 */
public final class OtherSellerOfferBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout offerContent;

  private OtherSellerOfferBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout offerContent) {
    this.rootView = rootView;
    this.offerContent = offerContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtherSellerOfferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only. attachToParent true then needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.other_seller_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtherSellerOfferBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.offerContent;
      // The lookup covers the root's descendants only, so the root view itself cannot satisfy the
      // offerContent id.
      ConstraintLayout offerContent = ViewBindings.findChildViewById(rootView, id);
      if (offerContent == null) {
        break missingId;
      }

      return new OtherSellerOfferBinding((ConstraintLayout) rootView, offerContent);
    }
    // This line is only reached when offerContent is missing, and the message gives its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
