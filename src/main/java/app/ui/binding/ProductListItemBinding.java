/*
 * Binds R.layout.product_list_item, a ConstraintLayout root with eleven typed children: images,
 * two dividers, two progress bars, a constraint Group, a footer and two text views. inflate
 * creates the tree and delegates to bind. bind visits the eleven ids in a fixed order, exits at
 * the first one not found and throws with its resource name. Only when all are found does it cast
 * the root and build the holder. Every field is final and set once, so a binding stays tied to the
 * tree passed to bind.
 */
package app.ui.binding;

import allo.ua.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProductListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView thumbnailView;

  @NonNull
  public final AppCompatImageView bannerView;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ProgressBar loadingBar;

  /**
   * A constraint Group, so changing its visibility shows or hides together the views it references
   * in the layout.
   */
  @NonNull
  public final Group loadingGroup;

  @NonNull
  public final ProgressBar secondaryBar;

  @NonNull
  public final AppCompatImageView badgeIcon;

  @NonNull
  public final LinearLayout footerLayout;

  /**
   * Found by R.id.productNameView; descriptionView below is found by R.id.productDescriptionView.
   */
  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final AppCompatTextView descriptionView;

  private ProductListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView thumbnailView, @NonNull AppCompatImageView bannerView,
      @NonNull View topDivider, @NonNull View bottomDivider, @NonNull ProgressBar loadingBar,
      @NonNull Group loadingGroup, @NonNull ProgressBar secondaryBar,
      @NonNull AppCompatImageView badgeIcon, @NonNull LinearLayout footerLayout,
      @NonNull AppCompatTextView titleView, @NonNull AppCompatTextView descriptionView) {
    this.rootView = rootView;
    this.thumbnailView = thumbnailView;
    this.bannerView = bannerView;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.loadingBar = loadingBar;
    this.loadingGroup = loadingGroup;
    this.secondaryBar = secondaryBar;
    this.badgeIcon = badgeIcon;
    this.footerLayout = footerLayout;
    this.titleView = titleView;
    this.descriptionView = descriptionView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the view layout params derived from parent
    // without adding it. addView then attaches it only on request, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.product_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.thumbnailView;
      // Each lookup assigns to a typed local, so the generic result is cast here. A view of the
      // wrong class under the id throws ClassCastException, while an absent view yields null and
      // leads to the break.
      AppCompatImageView thumbnailView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailView == null) {
        break missingId;
      }

      id = R.id.bannerView;
      AppCompatImageView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.loadingBar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.loadingGroup;
      Group loadingGroup = ViewBindings.findChildViewById(rootView, id);
      if (loadingGroup == null) {
        break missingId;
      }

      id = R.id.secondaryBar;
      ProgressBar secondaryBar = ViewBindings.findChildViewById(rootView, id);
      if (secondaryBar == null) {
        break missingId;
      }

      id = R.id.badgeIcon;
      AppCompatImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.productNameView;
      AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.productDescriptionView;
      AppCompatTextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      // The ConstraintLayout cast is the last step, so a wrong root type shows up only after all
      // eleven children have been found.
      return new ProductListItemBinding((ConstraintLayout) rootView, thumbnailView, bannerView,
          topDivider, bottomDivider, loadingBar, loadingGroup, secondaryBar, badgeIcon,
          footerLayout, titleView, descriptionView);
    }
    // Example: if R.id.secondaryBar is missing, the six earlier lookups pass and id keeps
    // R.id.secondaryBar. The later four ids are never checked, so only secondaryBar appears in the
    // message even if others are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
