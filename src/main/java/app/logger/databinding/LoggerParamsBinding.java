/*
 * Holds typed references to the views of the logger params layout: the shared header, the url text
 * and the container that params are laid into. inflate builds the layout and passes its root to
 * bind. bind finds each required child by id and builds the header binding from the header view.
 * It fails with the resource name of the first view not found.
 */
package app.logger.databinding;

import logger.R;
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
 * Binds R.layout.logger_params: a LinearLayout with header, urlButton, paramsContainer.
 */
public final class LoggerParamsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoggerHeaderBinding header;

  @NonNull
  public final AppCompatTextView urlButton;

  @NonNull
  public final LinearLayout paramsContainer;

  private LoggerParamsBinding(@NonNull LinearLayout rootView, @NonNull LoggerHeaderBinding header, @NonNull AppCompatTextView urlButton, @NonNull LinearLayout paramsContainer) {
    this.rootView = rootView;
    this.header = header;
    this.urlButton = urlButton;
    this.paramsContainer = paramsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoggerParamsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attachToRoot false keeps its layout params for the root. The
    // explicit addView then attaches the root, while inflate still returns the layout root for
    // bind.
    View root = inflater.inflate(R.layout.logger_params, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoggerParamsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.logger_header;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      LoggerHeaderBinding header = LoggerHeaderBinding.bind(headerView);

      id = R.id.logger_url;
      AppCompatTextView urlButton = ViewBindings.findChildViewById(rootView, id);
      if (urlButton == null) {
        break missingId;
      }

      id = R.id.logger_params;
      // paramsContainer is typed as LinearLayout, so a view of another type under this id throws
      // ClassCastException at this assignment rather than reaching the null check.
      LinearLayout paramsContainer = ViewBindings.findChildViewById(rootView, id);
      if (paramsContainer == null) {
        break missingId;
      }

      return new LoggerParamsBinding((LinearLayout) rootView, header, urlButton, paramsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
