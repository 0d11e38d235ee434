/*
 * Wraps an already inflated row whose ConstraintLayout root holds an image and two text views,
 * each found by id. There is no inflate method here. Callers supply the view tree and call bind,
 * which returns the binding or throws for the first missing child.
 */
package app.ui.binding;

import allo.ua.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InfoRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * Filled from R.id.titleView.
   */
  @NonNull
  public final AppCompatTextView title;

  /**
   * Filled from R.id.valueView.
   */
  @NonNull
  public final AppCompatTextView subtitle;

  private InfoRowBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView icon,
      @NonNull AppCompatTextView title, @NonNull AppCompatTextView subtitle) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoRowBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order iconImage_2, titleView, valueView. The first null breaks out with
    // id naming that view, and the remaining ids are not searched.
    missingId: {
      id = R.id.iconImage_2;
      AppCompatImageView infoBarcodeImageView = ViewBindings.findChildViewById(rootView, id);
      if (infoBarcodeImageView == null) {
        break missingId;
      }

      id = R.id.titleView;
      AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.valueView;
      AppCompatTextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout. Otherwise ClassCastException
      // is thrown after all three children are found.
      return new InfoRowBinding((ConstraintLayout) rootView, infoBarcodeImageView, titleView,
          valueView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
