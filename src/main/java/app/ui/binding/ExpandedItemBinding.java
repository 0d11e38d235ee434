/*
 * Binds the expanded_item layout, a ConstraintLayout holding sixteen named children: images,
 * texts, two linear layouts, two spaces, a constraint Group, a RecyclerView and two plain views.
 * inflate creates the tree, and bind resolves every child by ID in a fixed order, failing on the
 * first absent one, then hands them to the private constructor. The resulting holder is immutable,
 * so one instance describes exactly one inflated tree.
 */
package app.ui.binding;

import allo.ua.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ExpandedItemBinding implements ViewBinding {
  /**
   * The root view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatImageView imageB;

  @NonNull
  public final AppCompatTextView textA;

  @NonNull
  public final AppCompatTextView textB;

  @NonNull
  public final AppCompatTextView textC;

  @NonNull
  public final AppCompatTextView textD;

  @NonNull
  public final AppCompatImageView imageC;

  @NonNull
  public final LinearLayout linearA;

  @NonNull
  public final Space spaceA;

  @NonNull
  public final Group group;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final LinearLayout linearB;

  @NonNull
  public final AppCompatTextView textE;

  @NonNull
  public final View viewA;

  @NonNull
  public final View viewB;

  @NonNull
  public final Space spaceB;

  /**
   * Arguments arrive in a different order from the lookups in bind. When adding a view, the
   * parameter position, the assignment and the call at the end of bind must be changed together.
   */
  private ExpandedItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView image,
      @NonNull AppCompatImageView imageB, @NonNull AppCompatTextView textA,
      @NonNull AppCompatTextView textB, @NonNull AppCompatTextView textC,
      @NonNull AppCompatTextView textD, @NonNull AppCompatImageView imageC,
      @NonNull LinearLayout linearA, @NonNull Space spaceA, @NonNull Group group,
      @NonNull RecyclerView recycler, @NonNull LinearLayout linearB, @NonNull AppCompatTextView textE,
      @NonNull View viewA, @NonNull View viewB, @NonNull Space spaceB) {
    this.rootView = rootView;
    this.image = image;
    this.imageB = imageB;
    this.textA = textA;
    this.textB = textB;
    this.textC = textC;
    this.textD = textD;
    this.imageC = imageC;
    this.linearA = linearA;
    this.spaceA = spaceA;
    this.group = group;
    this.recycler = recycler;
    this.linearB = linearB;
    this.textE = textE;
    this.viewA = viewA;
    this.viewB = viewB;
    this.spaceB = spaceB;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflation from attaching the view while still using parent for layout
    // parameters. Attachment happens just below only when requested, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.expanded_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandedItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    // Each step stores the ID before searching, so breaking out leaves id naming the child that
    // was absent. A view of the wrong class instead fails at its assignment with
    // ClassCastException.
    missingId: {
      // The field image is read from R.id.icon, while imageC below is read from R.id.image; keep
      // this pairing in mind when renaming IDs in the layout.
      id = R.id.icon;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.linearA;
      LinearLayout linearA = ViewBindings.findChildViewById(rootView, id);
      if (linearA == null) {
        break missingId;
      }

      id = R.id.imageB;
      AppCompatImageView imageB = ViewBindings.findChildViewById(rootView, id);
      if (imageB == null) {
        break missingId;
      }

      id = R.id.textA;
      AppCompatTextView textA = ViewBindings.findChildViewById(rootView, id);
      if (textA == null) {
        break missingId;
      }

      id = R.id.linearB;
      LinearLayout linearB = ViewBindings.findChildViewById(rootView, id);
      if (linearB == null) {
        break missingId;
      }

      id = R.id.textB;
      AppCompatTextView textB = ViewBindings.findChildViewById(rootView, id);
      if (textB == null) {
        break missingId;
      }

      id = R.id.textC;
      AppCompatTextView textC = ViewBindings.findChildViewById(rootView, id);
      if (textC == null) {
        break missingId;
      }

      // textD is found under R.id.badge, so whatever view carries that ID in the layout ends up in
      // textD.
      id = R.id.badge;
      AppCompatTextView textD = ViewBindings.findChildViewById(rootView, id);
      if (textD == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView imageC = ViewBindings.findChildViewById(rootView, id);
      if (imageC == null) {
        break missingId;
      }

      id = R.id.spacer;
      Space spaceA = ViewBindings.findChildViewById(rootView, id);
      if (spaceA == null) {
        break missingId;
      }

      // Group is a ConstraintLayout helper rather than a drawn view, yet it is required here like
      // the others, so removing it from the layout makes bind throw.
      id = R.id.group_5;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.recyclerView_4;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.titleText_23;
      AppCompatTextView textE = ViewBindings.findChildViewById(rootView, id);
      if (textE == null) {
        break missingId;
      }

      id = R.id.divider_23;
      View viewA = ViewBindings.findChildViewById(rootView, id);
      if (viewA == null) {
        break missingId;
      }

      id = R.id.bottomDivider_3;
      View viewB = ViewBindings.findChildViewById(rootView, id);
      if (viewB == null) {
        break missingId;
      }

      id = R.id.spaceB;
      Space spaceB = ViewBindings.findChildViewById(rootView, id);
      if (spaceB == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the root itself must be a
      // ConstraintLayout for this cast to succeed.
      return new ExpandedItemBinding((ConstraintLayout) rootView, image, imageB, textA, textB,
          textC, textD, imageC, linearA, spaceA, group, recycler, linearB, textE, viewA, viewB,
          spaceB);
    }
    // getResourceName turns the numeric ID into its package:type/name form. For example, the
    // message names the spacer ID when spaceA is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
