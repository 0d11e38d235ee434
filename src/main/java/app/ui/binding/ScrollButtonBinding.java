/*
 * Binds the scroll_button layout: a ConstraintLayout containing a red button, an image, a
 * LinearLayoutCompat, a NestedScrollView, a RecyclerView, two texts and four plain views. inflate
 * creates the tree and calls bind, which resolves the eleven children in a fixed order and throws
 * with the name of the first missing one. Otherwise bind returns a holder whose fields never
 * change after construction.
 */
package app.ui.binding;

import allo.ua.R;
import allo.ua.ui.widget.button.ButtonRed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScrollButtonBinding implements ViewBinding {
  /**
   * The root view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonRed button;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final LinearLayoutCompat layoutCompat;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final AppCompatTextView textA;

  @NonNull
  public final AppCompatTextView textB;

  @NonNull
  public final View viewA;

  @NonNull
  public final View viewB;

  @NonNull
  public final View viewC;

  @NonNull
  public final View viewD;

  /**
   * Parameter order matches the lookup order in bind, not the field declaration order, so new
   * views should be inserted at the same position in both.
   */
  private ScrollButtonBinding(@NonNull ConstraintLayout rootView, @NonNull View viewA,
      @NonNull ButtonRed button, @NonNull View viewB, @NonNull AppCompatImageView image,
      @NonNull LinearLayoutCompat layoutCompat, @NonNull View viewC, @NonNull View viewD,
      @NonNull RecyclerView recycler, @NonNull NestedScrollView scroll,
      @NonNull AppCompatTextView textA, @NonNull AppCompatTextView textB) {
    this.rootView = rootView;
    this.viewA = viewA;
    this.button = button;
    this.viewB = viewB;
    this.image = image;
    this.layoutCompat = layoutCompat;
    this.viewC = viewC;
    this.viewD = viewD;
    this.recycler = recycler;
    this.scroll = scroll;
    this.textA = textA;
    this.textB = textB;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout parameters to the new root, but the view stays detached unless
    // attachToParent is true; in that case a null parent makes addView throw.
    View root = inflater.inflate(R.layout.scroll_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollButtonBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    missingId: {
      id = R.id.viewA;
      View viewA = ViewBindings.findChildViewById(rootView, id);
      if (viewA == null) {
        break missingId;
      }

      // button must be a ButtonRed; any other class under R.id.button fails at this assignment
      // with ClassCastException.
      id = R.id.button;
      ButtonRed button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.viewB;
      View viewB = ViewBindings.findChildViewById(rootView, id);
      if (viewB == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.layoutCompat;
      LinearLayoutCompat layoutCompat = ViewBindings.findChildViewById(rootView, id);
      if (layoutCompat == null) {
        break missingId;
      }

      // viewC is read from R.id.topDivider, and image above from R.id.imageView, so renaming
      // either ID means updating these lookups.
      id = R.id.topDivider;
      View viewC = ViewBindings.findChildViewById(rootView, id);
      if (viewC == null) {
        break missingId;
      }

      id = R.id.viewD;
      View viewD = ViewBindings.findChildViewById(rootView, id);
      if (viewD == null) {
        break missingId;
      }

      id = R.id.recyclerView_4;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // Both the NestedScrollView and the RecyclerView are required; neither is optional in this
      // binding.
      id = R.id.scrollView_3;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      // textA uses titleText_23 and textB uses textB_3; these suffixed names must match R.id
      // exactly.
      id = R.id.titleText_23;
      AppCompatTextView textA = ViewBindings.findChildViewById(rootView, id);
      if (textA == null) {
        break missingId;
      }

      id = R.id.textB_3;
      AppCompatTextView textB = ViewBindings.findChildViewById(rootView, id);
      if (textB == null) {
        break missingId;
      }

      return new ScrollButtonBinding((ConstraintLayout) rootView, viewA, button, viewB, image,
          layoutCompat, viewC, viewD, recycler, scroll, textA, textB);
    }
    // Reached only through a break, so id holds the first absent child. For example, if viewD and
    // scroll are both missing, the message names viewD because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
