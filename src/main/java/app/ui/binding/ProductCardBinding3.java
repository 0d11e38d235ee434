/*
 * Holds typed references to the three required children of the product_card_3 layout, whose root
 * is a ConstraintLayout. inflate builds the view tree and passes it to bind. bind can also be
 * called on a view inflated elsewhere. It looks up each child by id and builds the binding only
 * when all are found. A missing child makes bind throw a NullPointerException that names that id,
 * so a layout that drops or renames a child fails at bind time.
 */
package app.ui.binding;

import allo.ua.R;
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

/**
 * Binds R.layout.product_card_3: a ConstraintLayout with closeBtn, priceText, badgeIcon.
 */
public final class ProductCardBinding3 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeBtn;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final AppCompatImageView badgeIcon;

  private ProductCardBinding3(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView closeBtn, @NonNull AppCompatTextView priceText, @NonNull AppCompatImageView badgeIcon) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.priceText = priceText;
    this.badgeIcon = badgeIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductCardBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params here. The view is added to
    // the parent below when asked, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.product_card_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductCardBinding3 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order. If several children are missing, the first one checked is the
      // one reported.
      id = R.id.closeBtn;
      AppCompatImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.priceText;
      AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.badgeIcon;
      AppCompatImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ProductCardBinding3((ConstraintLayout) rootView, closeBtn, priceText, badgeIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
