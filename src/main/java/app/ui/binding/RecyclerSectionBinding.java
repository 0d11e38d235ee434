/*
 * Binds the recycler_section layout: an image, a spacer, a RecyclerView, a title and two dividers
 * under a ConstraintLayout root. inflate builds the views and defers to bind. bind finds each of
 * the six children by id in order. It either wraps them with the root in a new instance or throws
 * naming the first id with no view.
 */
package app.ui.binding;

import allo.ua.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerSectionBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Holds the view found under R.id.image.
   */
  public final AppCompatImageView iconImage;

  /**
   * A Space is required too: without a view under R.id.spacer, bind throws.
   */
  public final Space spacer;

  public final RecyclerView recyclerView;

  public final AppCompatTextView titleText;

  /**
   * Both dividers are plain View, so any view class under their ids is accepted.
   */
  public final View topDivider;

  public final View bottomDivider;

  private RecyclerSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconImage, @NonNull Space spacer,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView titleText,
      @NonNull View topDivider, @NonNull View bottomDivider) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.spacer = spacer;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives layout params without attaching. The result is the layout
    // root.
    View root = inflater.inflate(R.layout.recycler_section, parent, false);
    // A true flag with a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerSectionBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Each failed lookup breaks out with id set to its own value, so the throw below reports
    // exactly one id: the first one missing.
    missingId: {
      id = R.id.image;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.recyclerView_4;
      // RecyclerView comes from the androidx recyclerview library. The view under recyclerView_4
      // must be that class or a subclass.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleText_23;
      // titleText is found under R.id.titleText_23, searched only inside this root's subtree.
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.divider_23;
      // The top divider is found under R.id.divider_23.
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.bottomDivider_3;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      // The root cast happens only after all six lookups succeed, so a wrongly typed root throws
      // ClassCastException, not the missing-view message.
      return new RecyclerSectionBinding((ConstraintLayout) rootView, iconImage, spacer, recyclerView,
          titleText, topDivider, bottomDivider);
    }
    // getResourceName turns the numeric id into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
