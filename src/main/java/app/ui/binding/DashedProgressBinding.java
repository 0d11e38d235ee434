/*
 * Binds the dashed_progress layout: a dashed progress bar, two guidelines and a status text inside
 * a ConstraintLayout root. inflate creates the views and calls bind. bind treats the root itself
 * as contentLayout and looks up the other four children by id. It returns an instance only if all
 * four are found and throws otherwise.
 */
package app.ui.binding;

import allo.ua.R;
import allo.ua.ui.review_and_questions.views.DashedProgressBar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DashedProgressBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Refers to the root itself, so it and getRoot return the same view.
   */
  public final ConstraintLayout contentLayout;

  public final DashedProgressBar progressBar;

  public final Guideline startGuideline;

  public final Guideline endGuideline;

  public final AppCompatTextView statusText;

  private DashedProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull DashedProgressBar progressBar,
      @NonNull Guideline startGuideline, @NonNull Guideline endGuideline,
      @NonNull AppCompatTextView statusText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashedProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the parent only supplies layout params. Attaching is done below
    // when requested.
    View root = inflater.inflate(R.layout.dashed_progress, parent, false);
    // A true flag requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashedProgressBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a ConstraintLayout fails at once with
      // ClassCastException. id is read only after a break, and every break follows an assignment
      // to it.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.progressBar;
      // The progress bar must be a descendant of the root and an instance of DashedProgressBar.
      DashedProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.endGuideline_2;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      // statusText is found under R.id.titleText_23. The search is limited to this root's subtree,
      // so other layouts that use the same id do not affect it.
      id = R.id.titleText_23;
      AppCompatTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // The root is cast a second time here; it is the same object as contentLayout.
      return new DashedProgressBinding((ConstraintLayout) rootView, contentLayout, progressBar,
          startGuideline, endGuideline, statusText);
    }
    // The message names the last id assigned, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
