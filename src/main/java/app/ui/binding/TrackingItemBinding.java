/*
 * Gives typed access to the tracking_item layout: a ConstraintLayout root and sixteen required
 * children. inflate builds the view tree and passes its root to bind. bind looks up each child by
 * id in a fixed order, stops at the first one that is absent with an error naming it, and
 * otherwise passes all sixteen views to the private constructor. Several fields differ from the
 * ids they are read from (divider, itemTrackingIAvatar), so search by the id in bind, not by the
 * field name.
 */
package app.ui.binding;

import allo.ua.R;
import allo.ua.ui.orders.tracking.widget.TrackingProgressView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TrackingItemBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View background;

  /**
   * Filled from the itemTrackingDivider id, not from one named divider.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final AppCompatTextView itemTrackingDate;

  @NonNull
  public final AppCompatTextView itemTrackingDate2;

  /**
   * A ConstraintLayout Group, which is itself a view in the tree, so bind finds and null-checks it
   * by id like the other children.
   */
  @NonNull
  public final Group itemTrackingGroup;

  /**
   * Filled from the itemTrackingImgAvatar id; the field name differs from that id.
   */
  @NonNull
  public final ShapeableImageView itemTrackingIAvatar;

  @NonNull
  public final ShapeableImageView itemTrackingImgLogo;

  @NonNull
  public final ShapeableImageView itemTrackingImgPhotoAdd;

  @NonNull
  public final View itemTrackingItemBorder;

  @NonNull
  public final AppCompatTextView itemTrackingItemName;

  @NonNull
  public final TrackingProgressView itemTrackingPlaceHolder;

  @NonNull
  public final AppCompatTextView itemTrackingSeller;

  @NonNull
  public final AppCompatImageView itemTrackingStatusIcon;

  @NonNull
  public final AppCompatTextView itemTrackingTotal;

  @NonNull
  public final View viewAlignment;

  /**
   * Private, so instances come only from bind, after each of the sixteen lookups has returned a
   * non-null view.
   */
  private TrackingItemBinding(@NonNull ConstraintLayout rootView, @NonNull View background,
      @NonNull View divider, @NonNull FrameLayout frame,
      @NonNull AppCompatTextView itemTrackingDate, @NonNull AppCompatTextView itemTrackingDate2,
      @NonNull Group itemTrackingGroup, @NonNull ShapeableImageView itemTrackingIAvatar,
      @NonNull ShapeableImageView itemTrackingImgLogo,
      @NonNull ShapeableImageView itemTrackingImgPhotoAdd, @NonNull View itemTrackingItemBorder,
      @NonNull AppCompatTextView itemTrackingItemName,
      @NonNull TrackingProgressView itemTrackingPlaceHolder,
      @NonNull AppCompatTextView itemTrackingSeller, @NonNull AppCompatImageView itemTrackingStatusIcon,
      @NonNull AppCompatTextView itemTrackingTotal, @NonNull View viewAlignment) {
    this.rootView = rootView;
    this.background = background;
    this.divider = divider;
    this.frame = frame;
    this.itemTrackingDate = itemTrackingDate;
    this.itemTrackingDate2 = itemTrackingDate2;
    this.itemTrackingGroup = itemTrackingGroup;
    this.itemTrackingIAvatar = itemTrackingIAvatar;
    this.itemTrackingImgLogo = itemTrackingImgLogo;
    this.itemTrackingImgPhotoAdd = itemTrackingImgPhotoAdd;
    this.itemTrackingItemBorder = itemTrackingItemBorder;
    this.itemTrackingItemName = itemTrackingItemName;
    this.itemTrackingPlaceHolder = itemTrackingPlaceHolder;
    this.itemTrackingSeller = itemTrackingSeller;
    this.itemTrackingStatusIcon = itemTrackingStatusIcon;
    this.itemTrackingTotal = itemTrackingTotal;
    this.viewAlignment = viewAlignment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrackingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root, while parent
    // still supplies layout params. The root is added manually only when asked, and a true flag
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.tracking_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry every id below, including one inflated elsewhere.
   * rootView itself is not matched against the ids.
   */
  @NonNull
  public static TrackingItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return, while id still
    // holds the id that failed.
    missingId: {
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.itemTrackingDivider;
      // Read under itemTrackingDivider but stored in divider; the error message for this step
      // names itemTrackingDivider.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.itemTrackingDate;
      AppCompatTextView itemTrackingDate = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (itemTrackingDate == null) {
        break missingId;
      }

      id = R.id.itemTrackingDate2;
      AppCompatTextView itemTrackingDate2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (itemTrackingDate2 == null) {
        break missingId;
      }

      id = R.id.itemTrackingGroup;
      // Typed casts such as this one throw ClassCastException if the view under the id has another
      // type. Only a null result reaches the missing-view message.
      Group itemTrackingGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (itemTrackingGroup == null) {
        break missingId;
      }

      id = R.id.itemTrackingImgAvatar;
      // Searched under itemTrackingImgAvatar; if absent, the message names that id, not the field.
      ShapeableImageView itemTrackingIAvatar = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemTrackingIAvatar == null) {
        break missingId;
      }

      id = R.id.itemTrackingImgLogo;
      ShapeableImageView itemTrackingImgLogo = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemTrackingImgLogo == null) {
        break missingId;
      }

      id = R.id.itemTrackingImgPhotoAdd;
      ShapeableImageView itemTrackingImgPhotoAdd = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemTrackingImgPhotoAdd == null) {
        break missingId;
      }

      id = R.id.itemTrackingItemBorder;
      View itemTrackingItemBorder = ViewBindings.findChildViewById(rootView, id);
      if (itemTrackingItemBorder == null) {
        break missingId;
      }

      id = R.id.itemTrackingItemName;
      AppCompatTextView itemTrackingItemName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (itemTrackingItemName == null) {
        break missingId;
      }

      id = R.id.itemTrackingPlaceHolder;
      // TrackingProgressView is cast like the library types, so the layout must declare that class
      // or a subclass under this id.
      TrackingProgressView itemTrackingPlaceHolder = (TrackingProgressView) ViewBindings.findChildViewById(rootView, id);
      if (itemTrackingPlaceHolder == null) {
        break missingId;
      }

      id = R.id.itemTrackingSeller;
      AppCompatTextView itemTrackingSeller = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (itemTrackingSeller == null) {
        break missingId;
      }

      id = R.id.itemTrackingStatusIcon;
      AppCompatImageView itemTrackingStatusIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemTrackingStatusIcon == null) {
        break missingId;
      }

      id = R.id.itemTrackingTotal;
      AppCompatTextView itemTrackingTotal = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (itemTrackingTotal == null) {
        break missingId;
      }

      id = R.id.viewAlignment;
      View viewAlignment = ViewBindings.findChildViewById(rootView, id);
      if (viewAlignment == null) {
        break missingId;
      }

      // The root cast runs last, after all sixteen lookups succeed, and throws if rootView is not
      // a ConstraintLayout.
      return new TrackingItemBinding((ConstraintLayout) rootView, background, divider, frame,
          itemTrackingDate, itemTrackingDate2, itemTrackingGroup, itemTrackingIAvatar,
          itemTrackingImgLogo, itemTrackingImgPhotoAdd, itemTrackingItemBorder,
          itemTrackingItemName, itemTrackingPlaceHolder, itemTrackingSeller,
          itemTrackingStatusIcon, itemTrackingTotal, viewAlignment);
    }
    // Example: if itemTrackingSeller is absent, the twelve earlier lookups succeeded, id is
    // R.id.itemTrackingSeller at the break, and the message ends with that id's full resource
    // name. The three later ids are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
