/*
 * Holds typed references to the title, subtitle and clear button of the logger header layout.
 * inflate builds the layout and passes its root to bind. The list, detail and params bindings also
 * call bind directly, on the header view they find inside their own layouts.
 */
package app.logger.databinding;

import logger.R;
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
 * Binds R.layout.logger_header: a ConstraintLayout with title, subtitle, clearButton.
 */
public final class LoggerHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatImageView clearButton;

  private LoggerHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView title, @NonNull AppCompatTextView subtitle, @NonNull AppCompatImageView clearButton) {
    this.rootView = rootView;
    this.title = title;
    this.subtitle = subtitle;
    this.clearButton = clearButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoggerHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching still uses the parent for layout params. addView then attaches
    // the root, so the returned binding wraps the header root and not the parent.
    View root = inflater.inflate(R.layout.logger_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoggerHeaderBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labelled block skips the return and falls through to the throw, with id
    // still holding the view just looked up.
    missingId: {
      id = R.id.logger_title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.logger_subtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.logger_clear;
      AppCompatImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      // Reached only when all three views were found; the root must be a ConstraintLayout or the
      // cast fails.
      return new LoggerHeaderBinding((ConstraintLayout) rootView, title, subtitle, clearButton);
    }
    // getResourceName turns the int id into its package:type/entry name, so a missing clear button
    // is reported by its logger_clear entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
