/*
 * Gives typed access to the button_promo_category tree. inflate builds the views, and bind finds
 * five children by ID in a fixed order and wraps selectedLayout in its own
 * PromoCategorySelectedBinding. The constructor stores them all as final fields. Construction only
 * succeeds when every view is found, so callers can use each field without null checks.
 */
package databinding;

import allo.ua.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binds R.layout.button_promo_category: a ConstraintLayout with clickArea, image, selectedBorder, selectedLayout, title.
 */
public final class ButtonPromoCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View clickArea;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final View selectedBorder;

  @NonNull
  public final PromoCategorySelectedBinding selectedLayout;

  @NonNull
  public final AppCompatTextView title;

  private ButtonPromoCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull View clickArea,
      @NonNull ShapeableImageView image,
      @NonNull View selectedBorder,
      @NonNull PromoCategorySelectedBinding selectedLayout,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.clickArea = clickArea;
    this.image = image;
    this.selectedBorder = selectedBorder;
    this.selectedLayout = selectedLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonPromoCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonPromoCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, if any, only supplies layout parameters here. Attaching happens below, and
    // asking to attach with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.button_promo_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonPromoCategoryBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so when a lookup returns null the break leaves id
    // naming that view. The first missing view in the order click_area, image, selected_border,
    // selected_layout, title is the one reported.
    missingId: {
      id = R.id.click_area;
      View clickArea = ViewBindings.findChildViewById(rootView, id);
      if (clickArea == null) {
        break missingId;
      }

      id = R.id.image;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.selected_border;
      View selectedBorder = ViewBindings.findChildViewById(rootView, id);
      if (selectedBorder == null) {
        break missingId;
      }

      id = R.id.selected_layout;
      View selectedLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (selectedLayoutView == null) {
        break missingId;
      }
      // Any exception from the nested bind is thrown before title is checked.
      PromoCategorySelectedBinding selectedLayout = PromoCategorySelectedBinding.bind(selectedLayoutView);

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The cast assumes the inflated root is a ConstraintLayout; any other root type fails here
      // with ClassCastException.
      return new ButtonPromoCategoryBinding((ConstraintLayout) rootView, clickArea, image, selectedBorder, selectedLayout, title);
    }
    // Example: if image is absent, id still holds R.id.image, so the message ends with that ID's
    // full resource name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
