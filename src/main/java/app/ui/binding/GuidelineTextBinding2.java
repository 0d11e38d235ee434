/*
 * Binds the guideline_text2 layout, which is a ConstraintLayout root holding two Guideline views
 * and one text view. inflate creates the tree and calls bind. bind resolves the three children by
 * id in order and either builds the binding or throws a NullPointerException naming the first
 * absent id.
 */
package app.ui.binding;

import allo.ua.R;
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

public final class GuidelineTextBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final AppCompatTextView titleText;

  private GuidelineTextBinding2(@NonNull final ConstraintLayout root,
      @NonNull final Guideline startGuideline, @NonNull final Guideline endGuideline,
      @NonNull final AppCompatTextView titleText) {
    this.root = root;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static GuidelineTextBinding2 inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // parent provides layout parameters only. Attaching happens below and needs a non-null parent
    // when attachToParent is true.
    final View root = inflater.inflate(R.layout.guideline_text2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuidelineTextBinding2 bind(@NonNull final View rootView) {
    int id;
    missingId: {
      id = R.id.startGuideline_3;
      // The casts depend on the layout. If the view under startGuideline_3 is not a Guideline, a
      // ClassCastException is raised here instead of the missing-view exception.
      final Guideline startGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }
      id = R.id.endGuideline;
      final Guideline endGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }
      id = R.id.promoTimer;
      // titleText is looked up under promoTimer, so renaming that id in the layout makes bind
      // throw.
      final AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      return new GuidelineTextBinding2((ConstraintLayout) rootView, startGuideline, endGuideline, titleText);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
