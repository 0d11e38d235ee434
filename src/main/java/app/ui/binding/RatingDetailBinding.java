/*
 * Binds the rating_detail layout. The ConstraintLayout root contains a horizontal scroll container
 * with a linear row, four numbered image views and a thumbnail, a RatingBar, three numbered text
 * views plus a caption, three constraint Groups and two divider views. inflate builds the tree and
 * always delegates to bind. bind resolves seventeen children in a fixed order and throws on the
 * first one absent. The binding only holds references; visibility of grouped views, rating values
 * and image content are all set by callers.
 */
package app.ui.binding;

import allo.ua.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RatingDetailBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot and cast from the view given to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A constraint Group references other views by ID. Setting its visibility applies to each of
   * those views at once.
   */
  @NonNull
  public final Group extraGroup;

  @NonNull
  public final Group groupOne;

  @NonNull
  public final Group groupTwo;

  @NonNull
  public final AppCompatImageView imageFour;

  @NonNull
  public final AppCompatImageView imageOne;

  @NonNull
  public final AppCompatImageView imageThree;

  @NonNull
  public final AppCompatImageView imageTwo;

  /**
   * findChildViewById searches the whole subtree below the root, so this view is found whether or
   * not it is nested inside scrollContainer.
   */
  @NonNull
  public final LinearLayout linearContent;

  @NonNull
  public final AppCompatImageView thumbnail;

  @NonNull
  public final AppCompatTextView caption;

  @NonNull
  public final HorizontalScrollView scrollContainer;

  @NonNull
  public final View separatorView;

  @NonNull
  public final AppCompatTextView textOne;

  @NonNull
  public final AppCompatTextView textThree;

  @NonNull
  public final AppCompatTextView textTwo;

  @NonNull
  public final RatingBar ratingBar;

  /**
   * Found under the ratingFooterDivider ID, not one matching the field name.
   */
  @NonNull
  public final View footerDivider;

  private RatingDetailBinding(@NonNull ConstraintLayout rootView, @NonNull Group extraGroup,
      @NonNull Group groupOne, @NonNull Group groupTwo, @NonNull AppCompatImageView imageFour,
      @NonNull AppCompatImageView imageOne, @NonNull AppCompatImageView imageThree,
      @NonNull AppCompatImageView imageTwo, @NonNull LinearLayout linearContent,
      @NonNull AppCompatImageView thumbnail, @NonNull AppCompatTextView caption,
      @NonNull HorizontalScrollView scrollContainer, @NonNull View separatorView,
      @NonNull AppCompatTextView textOne, @NonNull AppCompatTextView textThree,
      @NonNull AppCompatTextView textTwo, @NonNull RatingBar ratingBar, @NonNull View footerDivider) {
    this.rootView = rootView;
    this.extraGroup = extraGroup;
    this.groupOne = groupOne;
    this.groupTwo = groupTwo;
    this.imageFour = imageFour;
    this.imageOne = imageOne;
    this.imageThree = imageThree;
    this.imageTwo = imageTwo;
    this.linearContent = linearContent;
    this.thumbnail = thumbnail;
    this.caption = caption;
    this.scrollContainer = scrollContainer;
    this.separatorView = separatorView;
    this.textOne = textOne;
    this.textThree = textThree;
    this.textTwo = textTwo;
    this.ratingBar = ratingBar;
    this.footerDivider = footerDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is handled by the branch below.
    View root = inflater.inflate(R.layout.rating_detail, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Any break leaves the block with id set to the lookup that failed. Only when all seventeen
    // are found does the return run.
    missingId: {
      id = R.id.scrollContainer;
      HorizontalScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.extraGroup;
      Group extraGroup = ViewBindings.findChildViewById(rootView, id);
      if (extraGroup == null) {
        break missingId;
      }

      id = R.id.linearContent;
      LinearLayout linearContent = ViewBindings.findChildViewById(rootView, id);
      if (linearContent == null) {
        break missingId;
      }

      // The four images are fetched in the order four, one, three, two. This order only affects
      // which ID is named when more than one is missing.
      id = R.id.imageFour;
      AppCompatImageView imageFour = ViewBindings.findChildViewById(rootView, id);
      if (imageFour == null) {
        break missingId;
      }

      id = R.id.imageOne;
      AppCompatImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.imageThree;
      AppCompatImageView imageThree = ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = R.id.imageTwo;
      AppCompatImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.caption;
      AppCompatTextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.textOne;
      AppCompatTextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.groupOne;
      Group groupOne = ViewBindings.findChildViewById(rootView, id);
      if (groupOne == null) {
        break missingId;
      }

      // A view found under this ID but of a different class throws ClassCastException on
      // assignment, not the missing-view exception.
      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.textThree;
      AppCompatTextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.groupTwo;
      Group groupTwo = ViewBindings.findChildViewById(rootView, id);
      if (groupTwo == null) {
        break missingId;
      }

      id = R.id.separatorView;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      AppCompatImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.textTwo;
      AppCompatTextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      // The divider lookup is last, so its absence is reported only after every other child was
      // found.
      id = R.id.ratingFooterDivider;
      View footerDivider = ViewBindings.findChildViewById(rootView, id);
      if (footerDivider == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // here.
      return new RatingDetailBinding((ConstraintLayout) rootView, extraGroup, groupOne, groupTwo,
          imageFour, imageOne, imageThree, imageTwo, linearContent, thumbnail, caption,
          scrollContainer, separatorView, textOne, textThree, textTwo, ratingBar, footerDivider);
    }
    // getResourceName renders id as package:type/entry for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
