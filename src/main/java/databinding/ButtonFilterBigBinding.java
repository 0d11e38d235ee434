/*
 * View binding for button_filter_big, a ConstraintLayout holding one image view with id button;
 * bind finds it among the root's children, and inflate builds the layout, optionally attaches it,
 * and calls bind.
 */
package databinding;

import allo.ua.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds R.layout.button_filter_big: a ConstraintLayout with button.
 */
public final class ButtonFilterBigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView button;

  private ButtonFilterBigBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonFilterBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonFilterBigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached and added afterwards, so the parent still supplies the layout params and
    // the returned root is the inflated view.
    View root = inflater.inflate(R.layout.button_filter_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonFilterBigBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button;
      AppCompatImageView button = ViewBindings.findChildViewById(rootView, id);
      // With a single child the labeled block has one exit: a missing button is the only way to
      // reach the exception.
      if (button == null) {
        break missingId;
      }
      return new ButtonFilterBigBinding((ConstraintLayout) rootView, button);
    }
    // E.g. a layout lacking the view yields a message ending in id/button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
