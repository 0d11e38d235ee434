/*
 * Binds the profile_header layout, a ConstraintLayout root with twenty required children:
 * dividers, a nested layout, a group, a guideline, images and text views. inflate creates the
 * layout and hands its root to bind. bind looks up every child in a fixed order and returns an
 * instance holding all of them plus the root. A null result from any lookup stops the sequence,
 * and bind throws a NullPointerException naming that id. Fields are final and set once in the
 * private constructor, so an instance always reflects the views found at bind time.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

public final class ProfileHeaderBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so bind accepts any view class under this id.
   */
  public final View headerDivider;

  /**
   * Found as a descendant by id, unlike bindings whose content layout is the root itself.
   */
  public final ConstraintLayout contentLayout;

  /**
   * A ConstraintLayout Group helper. bind requires it to be present under its id like any visible
   * child.
   */
  public final Group summaryGroup;

  public final View separatorTop;

  public final View separatorBottom;

  /**
   * A ConstraintLayout Guideline. It must exist under R.id.guideline_2 even though it draws
   * nothing.
   */
  public final Guideline guideline;

  public final View dividerLine;

  /**
   * Both avatarImage and coverImage must be ShapeableImageView. A plain ImageView under either id
   * makes bind throw ClassCastException.
   */
  public final ShapeableImageView avatarImage;

  public final AppCompatImageView badgeImage;

  public final ShapeableImageView coverImage;

  public final View emptyView;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  public final AppCompatTextView priceText;

  public final AppCompatTextView ratingText;

  public final View footerDivider;

  public final AppCompatTextView discountText;

  public final AppCompatTextView deliveryText;

  public final AppCompatTextView stockText;

  public final AppCompatTextView actionText;

  /**
   * The parameter order differs from the field declaration order: dividerLine and summaryGroup
   * come after the separators. The call in bind must follow this parameter list. Many neighbouring
   * parameters share View or AppCompatTextView types, so a misordered call would still compile.
   */
  private ProfileHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull View headerDivider,
      @NonNull ConstraintLayout contentLayout, @NonNull View separatorTop,
      @NonNull View separatorBottom, @NonNull View dividerLine, @NonNull Group summaryGroup,
      @NonNull Guideline guideline, @NonNull ShapeableImageView avatarImage,
      @NonNull AppCompatImageView badgeImage, @NonNull ShapeableImageView coverImage,
      @NonNull View emptyView, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView priceText,
      @NonNull AppCompatTextView ratingText, @NonNull View footerDivider,
      @NonNull AppCompatTextView discountText, @NonNull AppCompatTextView deliveryText,
      @NonNull AppCompatTextView stockText, @NonNull AppCompatTextView actionText) {
    this.rootView = rootView;
    this.headerDivider = headerDivider;
    this.contentLayout = contentLayout;
    this.separatorTop = separatorTop;
    this.separatorBottom = separatorBottom;
    this.dividerLine = dividerLine;
    this.summaryGroup = summaryGroup;
    this.guideline = guideline;
    this.avatarImage = avatarImage;
    this.badgeImage = badgeImage;
    this.coverImage = coverImage;
    this.emptyView = emptyView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.ratingText = ratingText;
    this.footerDivider = footerDivider;
    this.discountText = discountText;
    this.deliveryText = deliveryText;
    this.stockText = stockText;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. The false flag means the inflater returns the layout
    // root, not the parent.
    View root = inflater.inflate(R.layout.profile_header, parent, false);
    // Attaching with a null parent fails on addView, so a true flag needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileHeaderBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The lookups run in the order of the constructor's parameters. When several views are
    // missing, the error names the earliest in this sequence.
    missingId: {
      id = R.id.headerDivider;
      // The search covers only descendants of rootView, so a view with this id elsewhere in the
      // hierarchy is never returned.
      View headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.separatorTop;
      View separatorTop = ViewBindings.findChildViewById(rootView, id);
      if (separatorTop == null) {
        break missingId;
      }

      // Suffixed ids such as separatorBottom_3 must match the layout exactly. An id whose view is
      // absent from this layout makes bind throw here.
      id = R.id.separatorBottom_3;
      View separatorBottom = ViewBindings.findChildViewById(rootView, id);
      if (separatorBottom == null) {
        break missingId;
      }

      id = R.id.dividerLine;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.summaryGroup;
      // A Group is looked up the same way as an ordinary view, so it also needs an id in this
      // layout.
      Group summaryGroup = ViewBindings.findChildViewById(rootView, id);
      if (summaryGroup == null) {
        break missingId;
      }

      id = R.id.guideline_2;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.avatarImage_2;
      ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.badgeImage_3;
      // badgeImage only needs to be an AppCompatImageView, unlike the two ShapeableImageView
      // fields.
      AppCompatImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.coverImage;
      ShapeableImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.emptyView;
      // emptyView is typed as View, so any view class passes this lookup.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.titleText_12;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText_9;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.priceText_2;
      AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.ratingText_2;
      AppCompatTextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = R.id.footerDivider;
      // footerDivider is required like headerDivider; neither is optional.
      View footerDivider = ViewBindings.findChildViewById(rootView, id);
      if (footerDivider == null) {
        break missingId;
      }

      id = R.id.discountText;
      AppCompatTextView discountText = ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      id = R.id.deliveryText;
      AppCompatTextView deliveryText = ViewBindings.findChildViewById(rootView, id);
      if (deliveryText == null) {
        break missingId;
      }

      id = R.id.stockText;
      AppCompatTextView stockText = ViewBindings.findChildViewById(rootView, id);
      if (stockText == null) {
        break missingId;
      }

      id = R.id.actionText;
      // The last check. Reaching it means all nineteen earlier lookups succeeded.
      AppCompatTextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all twenty lookups. A root of
      // another type fails with ClassCastException, not with the missing-view message.
      return new ProfileHeaderBinding((ConstraintLayout) rootView, headerDivider, contentLayout,
          separatorTop, separatorBottom, dividerLine, summaryGroup, guideline, avatarImage,
          badgeImage, coverImage, emptyView, titleText, subtitleText, priceText, ratingText,
          footerDivider, discountText, deliveryText, stockText, actionText);
    }
    // id holds the value from the failed step. For example, a missing stockText gives the name of
    // R.id.stockText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
