/*
 * Binds the product_details layout: a ConstraintLayout root with image views, text views, plain
 * views, a Group and a CardView, sixteen children in all. inflate builds the tree detached, adds
 * it to the parent when asked, and calls bind. bind resolves the children by id in the same order
 * as the fields and builds the binding. Otherwise it stops at the first missing id and throws
 * NullPointerException naming it.
 */
package app.ui.binding;

import allo.ua.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProductDetailsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView imageBanner;

  public final AppCompatImageView imageCover;

  public final AppCompatTextView textHeading;

  public final View viewTop;

  public final View viewSeparator;

  /**
   * A ConstraintLayout Group helper. Setting its visibility applies to every view it references,
   * so toggling it can override visibility set directly on those views.
   */
  public final Group groupExtras;

  public final AppCompatTextView textFirst;

  public final View viewMiddle;

  public final AppCompatTextView textSecond;

  public final AppCompatTextView textThird;

  public final AppCompatTextView textFourth;

  public final AppCompatImageView imageLogo;

  /**
   * Taken from the layout as a CardView. Another view class under this id fails at bind's cast.
   */
  public final CardView cardContainer;

  public final AppCompatTextView textFifth;

  public final View viewBottom;

  public final View viewFooter;

  /**
   * Private and only called from bind with sixteen non-null children plus the root. The fields are
   * assigned once and never change.
   */
  private ProductDetailsBinding(final ConstraintLayout rootView,
      final AppCompatImageView imageBanner, final AppCompatImageView imageCover,
      final AppCompatTextView textHeading, final View viewTop, final View viewSeparator,
      final Group groupExtras, final AppCompatTextView textFirst, final View viewMiddle,
      final AppCompatTextView textSecond, final AppCompatTextView textThird,
      final AppCompatTextView textFourth, final AppCompatImageView imageLogo,
      final CardView cardContainer, final AppCompatTextView textFifth, final View viewBottom,
      final View viewFooter) {
    this.rootView = rootView;
    this.imageBanner = imageBanner;
    this.imageCover = imageCover;
    this.textHeading = textHeading;
    this.viewTop = viewTop;
    this.viewSeparator = viewSeparator;
    this.groupExtras = groupExtras;
    this.textFirst = textFirst;
    this.viewMiddle = viewMiddle;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.textFourth = textFourth;
    this.imageLogo = imageLogo;
    this.cardContainer = cardContainer;
    this.textFifth = textFifth;
    this.viewBottom = viewBottom;
    this.viewFooter = viewFooter;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ProductDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false makes inflate return this layout's own root, which bind needs, instead of
    // the parent. Parent still supplies the layout params.
    View root = inflater.inflate(R.layout.product_details, parent, false);
    if (attachToParent) {
      // bind runs after this, so a failed bind leaves the view in parent. A null parent with
      // attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProductDetailsBinding bind(View rootView) {
    // Each required child is looked up in turn; a missing one leaves its id for the error below.
    int id;
    missingId: {
      // The id image fills imageBanner. Further down, titleText_6, topDivider, firstFrame,
      // textColor, textOld, textFour, image_5, textPromo and content also differ from their field
      // names, so layout edits must be matched by id.
      id = R.id.image;
      AppCompatImageView imageBanner =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageBanner == null) {
        break missingId;
      }

      id = R.id.imageCover;
      AppCompatImageView imageCover =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageCover == null) {
        break missingId;
      }

      id = R.id.titleText_6;
      AppCompatTextView textHeading =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textHeading == null) {
        break missingId;
      }

      id = R.id.topDivider;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      id = R.id.firstFrame;
      // firstFrame fills viewSeparator. As a plain View it has no cast, so only absence can fail.
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      id = R.id.groupExtras;
      // Cast to Group. A view of another type with this id fails with ClassCastException, not with
      // the missing-view message.
      Group groupExtras = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupExtras == null) {
        break missingId;
      }

      id = R.id.textFirst;
      AppCompatTextView textFirst = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = R.id.viewMiddle;
      View viewMiddle = ViewBindings.findChildViewById(rootView, id);
      if (viewMiddle == null) {
        break missingId;
      }

      id = R.id.textColor;
      AppCompatTextView textSecond = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = R.id.textOld;
      AppCompatTextView textThird = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      id = R.id.textFour;
      AppCompatTextView textFourth = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textFourth == null) {
        break missingId;
      }

      // image_5 is also an id the product card layout uses, there cast to ShapeableImageView. Here
      // the entry must be an AppCompatImageView or a subclass.
      id = R.id.image_5;
      AppCompatImageView imageLogo =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.cardContainer;
      CardView cardContainer = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.textPromo;
      AppCompatTextView textFifth = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textFifth == null) {
        break missingId;
      }

      // The id content fills viewBottom and is taken as a plain View with no cast.
      id = R.id.content;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.viewFooter;
      View viewFooter = ViewBindings.findChildViewById(rootView, id);
      if (viewFooter == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed. The argument order must match the
      // constructor exactly, because many neighbours share a type and a swap would compile
      // silently.
      return new ProductDetailsBinding((ConstraintLayout) rootView, imageBanner, imageCover,
          textHeading, viewTop, viewSeparator, groupExtras, textFirst, viewMiddle, textSecond,
          textThird, textFourth, imageLogo, cardContainer, textFifth, viewBottom, viewFooter);
    }
    // The id still holds the value set just before the failed lookup. For example, if only
    // cardContainer is absent, the message carries the cardContainer resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
