/*
 * Binds the shimmer_list layout: a ConstraintLayout root and ten children found by id, including a
 * RecyclerView, a ShimmerFrameLayout and two ConstraintLayout Groups. inflate creates the tree and
 * calls bind. bind checks each id in a fixed order and either builds the binding or throws a
 * NullPointerException naming the first missing view.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShimmerListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from R.id.divider1.
   */
  @NonNull
  public final View divider;

  /**
   * A ConstraintLayout Group applies visibility and similar changes to the views it lists by id.
   * It does not contain them.
   */
  @NonNull
  public final Group header;

  /**
   * Filled from R.id.instockViewTitle.
   */
  @NonNull
  public final AppCompatTextView title;

  /**
   * Filled from R.id.maleFemaleRadioButton, an AppCompatImageView.
   */
  @NonNull
  public final AppCompatImageView icon;

  /**
   * Filled from R.id.mbTitle.
   */
  @NonNull
  public final AppCompatTextView subtitle;

  /**
   * Filled from R.id.viewSkeleton1.
   */
  @NonNull
  public final AppCompatTextView caption;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Filled from R.id.shimmerLayout.
   */
  @NonNull
  public final ShimmerFrameLayout shimmer;

  /**
   * Filled from R.id.wrapperSuccess.
   */
  @NonNull
  public final View footerDivider;

  /**
   * Filled from R.id.viewGroupFirst.
   */
  @NonNull
  public final Group footer;

  private ShimmerListBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull Group header, @NonNull AppCompatTextView title, @NonNull AppCompatImageView icon,
      @NonNull AppCompatTextView subtitle, @NonNull AppCompatTextView caption,
      @NonNull RecyclerView recyclerView, @NonNull ShimmerFrameLayout shimmer,
      @NonNull View footerDivider, @NonNull Group footer) {
    this.rootView = rootView;
    this.divider = divider;
    this.header = header;
    this.title = title;
    this.icon = icon;
    this.subtitle = subtitle;
    this.caption = caption;
    this.recyclerView = recyclerView;
    this.shimmer = shimmer;
    this.footerDivider = footerDivider;
    this.footer = footer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this root, not the parent, is returned, while parent still supplies
    // layout params. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.shimmer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerListBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // A miss leaves the block with id set to that lookup. For example, if R.id.shimmerLayout is
    // absent, seven lookups succeed and the message names shimmerLayout. R.id.wrapperSuccess and
    // R.id.viewGroupFirst are then never searched.
    missingId: {
      id = R.id.divider1;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.header;
      Group header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.instockViewTitle;
      AppCompatTextView instockViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (instockViewTitle == null) {
        break missingId;
      }

      id = R.id.maleFemaleRadioButton;
      AppCompatImageView maleFemaleRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (maleFemaleRadioButton == null) {
        break missingId;
      }

      id = R.id.mbTitle;
      AppCompatTextView mbTitle = ViewBindings.findChildViewById(rootView, id);
      if (mbTitle == null) {
        break missingId;
      }

      id = R.id.viewSkeleton1;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.recyclerView_4;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.wrapperSuccess;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.viewGroupFirst;
      Group topView2 = ViewBindings.findChildViewById(rootView, id);
      if (topView2 == null) {
        break missingId;
      }

      // The argument order must follow the constructor. title, subtitle and caption are all
      // AppCompatTextView, so a swap among them compiles silently.
      return new ShimmerListBinding((ConstraintLayout) rootView, divider, header,
          instockViewTitle, maleFemaleRadioButton, mbTitle, name, recyclerView, shimmer, topView,
          topView2);
    }
    // getResourceName supplies the readable id name. It throws Resources.NotFoundException if the
    // id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
