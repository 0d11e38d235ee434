/*
 * Holds typed references to the four required children of the order_blue_button layout under its
 * ConstraintLayout root. inflate builds the view tree and calls bind; bind also works on a view
 * inflated elsewhere. bind finds each child by id and returns the binding only when all four
 * exist. Otherwise it throws a NullPointerException naming the first missing id.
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
 * Binds R.layout.order_blue_button: a ConstraintLayout with background, icon, titleText, button.
 */
public final class PromoBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout background;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final View button;

  private PromoBannerBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout background, @NonNull AppCompatImageView icon, @NonNull AppCompatTextView titleText, @NonNull View button) {
    this.rootView = rootView;
    this.background = background;
    this.icon = icon;
    this.titleText = titleText;
    this.button = button;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching, so the parent only shapes layout params. attachToParent true
    // adds it afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.order_blue_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromoBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked in field order. The first missing id stops the search and is the one reported,
      // even if later ones are missing too.
      id = R.id.background;
      ConstraintLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.button;
      View button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException before any
      // binding is returned.
      return new PromoBannerBinding((ConstraintLayout) rootView, background, icon, titleText, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
