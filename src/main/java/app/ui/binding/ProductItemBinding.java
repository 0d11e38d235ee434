/*
 * Gives typed access to the product_item layout: a ConstraintLayout root, five required children
 * found by id, and setLayout, which is the root itself. inflate builds the view tree and calls
 * bind. bind searches for the children in a fixed order, throws an error naming the first one that
 * is missing, and otherwise constructs the binding.
 */
package app.ui.binding;

import allo.ua.R;
import allo.ua.ui.widget.TintableImageView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProductItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView install;

  @NonNull
  public final TintableImageView setIcon;

  /**
   * Holds the same object as rootView; bind casts the root once for each of them.
   */
  @NonNull
  public final ConstraintLayout setLayout;

  @NonNull
  public final AppCompatTextView setSubtitle;

  @NonNull
  public final View setViewAlignment;

  @NonNull
  public final AppCompatTextView textViewPaid;

  /**
   * Private, so instances come only from bind, after every lookup has returned a view.
   */
  private ProductItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView install, @NonNull TintableImageView setIcon,
      @NonNull ConstraintLayout setLayout, @NonNull AppCompatTextView setSubtitle,
      @NonNull View setViewAlignment, @NonNull AppCompatTextView textViewPaid) {
    this.rootView = rootView;
    this.install = install;
    this.setIcon = setIcon;
    this.setLayout = setLayout;
    this.setSubtitle = setSubtitle;
    this.setViewAlignment = setViewAlignment;
    this.textViewPaid = textViewPaid;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the inflated root, and parent only supplies
    // layout params. With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.install;
      // Casts throw ClassCastException if the layout declares a different view type under the id;
      // only absence leads to the missing-view message.
      AppCompatTextView install = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (install == null) {
        break missingId;
      }

      id = R.id.setIcon;
      TintableImageView setIcon = (TintableImageView) ViewBindings.findChildViewById(rootView, id);
      if (setIcon == null) {
        break missingId;
      }

      // setLayout is not looked up: the root is used directly, so no id is checked for it. A root
      // that is not a ConstraintLayout throws here, after install and setIcon were already found.
      ConstraintLayout setLayout = (ConstraintLayout) rootView;

      id = R.id.setSubtitle;
      AppCompatTextView setSubtitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (setSubtitle == null) {
        break missingId;
      }

      id = R.id.setViewAlignment;
      View setViewAlignment = ViewBindings.findChildViewById(rootView, id);
      if (setViewAlignment == null) {
        break missingId;
      }

      id = R.id.textViewPaid;
      AppCompatTextView textViewPaid = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewPaid == null) {
        break missingId;
      }

      return new ProductItemBinding((ConstraintLayout) rootView, install, setIcon, setLayout,
          setSubtitle, setViewAlignment, textViewPaid);
    }
    // Example: if install and setIcon are found but setSubtitle is absent, id is R.id.setSubtitle
    // and the message names it. setViewAlignment and textViewPaid are then never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
