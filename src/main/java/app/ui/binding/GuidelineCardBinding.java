/*
 * Binds a divider, an icon, a guideline and a label from an inflated layout to typed fields, and
 * reuses the root itself as the container field. inflate builds the layout and passes it to bind.
 * bind resolves the three ids before the container assignment and the one after it, in that order,
 * and throws a NullPointerException naming the first id it cannot find.
 */
package app.ui.binding;

import allo.ua.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * GuidelineCard ViewBinding
 */
public final class GuidelineCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final Guideline guide;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatTextView label;

  private GuidelineCardBinding(@NonNull ConstraintLayout root, @NonNull View divider,
                               @NonNull AppCompatImageView icon, @NonNull Guideline guide,
                               @NonNull ConstraintLayout container, @NonNull AppCompatTextView label) {
    this.root = root;
    this.divider = divider;
    this.icon = icon;
    this.guide = guide;
    this.container = container;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static GuidelineCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
    // Inflated without attaching. The view is added to parent only when attachToParent is true,
    // and parent must then be non-null.
    View root = inflater.inflate(app.R.layout.include_guideline_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuidelineCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = app.R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = app.R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = app.R.id.guide;
      // The Guideline is looked up like any other child, so the layout must declare one with id
      // guide.
      Guideline guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }

      // Needs no lookup and cannot fail, so id is left at guide. A root of another type throws
      // ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = app.R.id.text2;
      // The label is looked up by id text2.
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new GuidelineCardBinding((ConstraintLayout) rootView, divider, icon, guide, container,
          label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown only for the three lookups and the label. The container never takes this path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
