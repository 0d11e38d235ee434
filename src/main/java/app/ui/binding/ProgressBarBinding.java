/*
 * Binds the progress_bar layout, a FrameLayout root containing one ProgressBar with ID pg_loading.
 * inflate creates the layout, and bind returns a binding only if that ProgressBar is found;
 * otherwise it throws naming the ID.
 */
package app.ui.binding;

import allo.ua.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProgressBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar pgLoading;

  private ProgressBarBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar pgLoading) {
    this.rootView = rootView;
    this.pgLoading = pgLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pg_loading;
      // A ProgressBar placed as the root itself would not be found, because findChildViewById
      // searches only the root's descendants.
      ProgressBar pgLoading = ViewBindings.findChildViewById(rootView, id);
      if (pgLoading == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException if the layout's root is another type, even
      // when pg_loading was found.
      return new ProgressBarBinding((FrameLayout) rootView, pgLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
