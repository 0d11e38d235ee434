/*
 * Binds log_item, a ConstraintLayout row of eight text views for an entry's method, status,
 * duration, size, details, params, curl and response. Its R is imported from the logger package,
 * so the layout and IDs resolve from that module's resources, not the app's. inflate builds the
 * row and calls bind, which requires all eight views in the listed order and throws naming the
 * first one it cannot find.
 */
package databinding;

import logger.R;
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
 * Binds R.layout.log_item: a ConstraintLayout with method, status, duration, size, details, params, curl, response.
 */
public final class LogItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView method;

  @NonNull
  public final AppCompatTextView status;

  @NonNull
  public final AppCompatTextView duration;

  @NonNull
  public final AppCompatTextView size;

  @NonNull
  public final AppCompatTextView details;

  @NonNull
  public final AppCompatTextView params;

  @NonNull
  public final AppCompatTextView curl;

  @NonNull
  public final AppCompatTextView response;

  /**
   * Arguments follow the same order as bind's lookups. All eight share one type, so swapping two
   * arguments still compiles but puts a view into the wrong field.
   */
  private LogItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView method, @NonNull AppCompatTextView status, @NonNull AppCompatTextView duration, @NonNull AppCompatTextView size, @NonNull AppCompatTextView details, @NonNull AppCompatTextView params, @NonNull AppCompatTextView curl, @NonNull AppCompatTextView response) {
    this.rootView = rootView;
    this.method = method;
    this.status = status;
    this.duration = duration;
    this.size = size;
    this.details = details;
    this.params = params;
    this.curl = curl;
    this.response = response;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent false here defers attaching to the explicit addView below, which requires a
    // non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.log_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Field names drop the log_ prefix of their IDs: method comes from log_method, status from
      // log_status, and so on.
      id = R.id.log_method;
      AppCompatTextView method = ViewBindings.findChildViewById(rootView, id);
      if (method == null) {
        break missingId;
      }

      id = R.id.log_status;
      AppCompatTextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.log_duration;
      AppCompatTextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.log_size;
      AppCompatTextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      id = R.id.log_details;
      AppCompatTextView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.log_params;
      AppCompatTextView params = ViewBindings.findChildViewById(rootView, id);
      if (params == null) {
        break missingId;
      }

      id = R.id.log_curl;
      AppCompatTextView curl = ViewBindings.findChildViewById(rootView, id);
      if (curl == null) {
        break missingId;
      }

      id = R.id.log_response;
      AppCompatTextView response = ViewBindings.findChildViewById(rootView, id);
      if (response == null) {
        break missingId;
      }

      // Reached only once all eight lookups returned non-null.
      return new LogItemBinding((ConstraintLayout) rootView, method, status, duration, size, details, params, curl, response);
    }
    // Example: if log_curl is absent, the first six lookups succeed, the seventh breaks with id
    // set to R.id.log_curl, and the message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
