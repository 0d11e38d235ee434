/*
 * Binds R.layout.working_info, a LinearLayout root with two required text views, infoText and
 * actionButton. Only the three-argument inflate is offered, so callers always pass a parent or
 * null explicitly; bind finds infoText first, then actionButton.
 */
package databinding;

import allo.ua.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds R.layout.working_info: a LinearLayout with infoText, actionButton.
 */
public final class WorkingInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView infoText;

  @NonNull
  public final AppCompatTextView actionButton;

  private WorkingInfoBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView infoText, @NonNull AppCompatTextView actionButton) {
    this.rootView = rootView;
    this.infoText = infoText;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkingInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // False keeps the returned view the LinearLayout root that bind casts; a true attachToParent
    // with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.working_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkingInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.infoText;
      AppCompatTextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      // Looked up only after infoText was found; if it is missing, id still holds
      // R.id.actionButton, so the exception below names it.
      id = R.id.actionButton;
      AppCompatTextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new WorkingInfoBinding((LinearLayout) rootView, infoText, actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
