/*
 * Binds R.layout.timer_text, a ConstraintLayout root holding two required text views, timerValue
 * and hintView. inflate creates the tree and passes the root to bind, which looks up the children
 * in that order and throws if either is absent.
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

/**
 * Binds R.layout.timer_text: a ConstraintLayout with timerValue, hintView.
 */
public final class TimerTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView timerValue;

  @NonNull
  public final AppCompatTextView hintView;

  private TimerTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView timerValue,
      @NonNull AppCompatTextView hintView) {
    this.rootView = rootView;
    this.timerValue = timerValue;
    this.hintView = hintView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimerTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimerTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach false keeps the returned view the layout's root rather than the parent; the optional
    // addView below then requires a non-null parent.
    View root = inflater.inflate(R.layout.timer_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimerTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.timer_value;
      AppCompatTextView timerValue = ViewBindings.findChildViewById(rootView, id);
      if (timerValue == null) {
        break missingId;
      }

      // Reached only once timerValue was found; if hint_view is missing, id now holds it, so the
      // exception names hint_view.
      id = R.id.hint_view;
      AppCompatTextView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }
      // The cast requires the root to be a ConstraintLayout, otherwise a ClassCastException is
      // thrown.
      return new TimerTextBinding((ConstraintLayout) rootView, timerValue, hintView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
