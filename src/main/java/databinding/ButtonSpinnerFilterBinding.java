/*
 * Binds the button_spinner_filter layout: a filter button and a spinner under a ConstraintLayout
 * root. inflate builds the tree and delegates to bind, which requires filter_button and then
 * spinner. It either returns a binding holding both or throws naming the first missing ID.
 */
package databinding;

import allo.ua.R;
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
 * Binds R.layout.button_spinner_filter: a ConstraintLayout with filterButton, spinner.
 */
public final class ButtonSpinnerFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonFilterSmall filterButton;

  @NonNull
  public final AppCompatSpinner spinner;

  private ButtonSpinnerFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonFilterSmall filterButton,
      @NonNull AppCompatSpinner spinner) {
    this.rootView = rootView;
    this.filterButton = filterButton;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonSpinnerFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates without a parent, so the root gets no layout parameters
    // from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonSpinnerFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.button_spinner_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonSpinnerFilterBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left early on the first null lookup. Only when both views are found
    // does control reach the return, so the exception after the block is the sole failure path.
    missingId: {
      id = R.id.filter_button;
      ButtonFilterSmall filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.spinner;
      AppCompatSpinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }
      return new ButtonSpinnerFilterBinding((ConstraintLayout) rootView, filterButton, spinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
