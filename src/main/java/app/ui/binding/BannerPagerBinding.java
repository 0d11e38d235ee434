/*
 * Holds typed references to the fourteen child views of the banner_pager layout and to its
 * ConstraintLayout root. inflate builds the view tree and passes it to bind. bind looks up each
 * child by id in a fixed order. It either hands all of them to the private constructor or throws
 * for the first one it cannot find. Every field is final and set once, so a binding always
 * reflects the tree it was built from. To get references for a new tree, inflate or bind again.
 */
package app.ui.binding;

import allo.ua.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BannerPagerBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to ConstraintLayout, so any other root
   * type fails with ClassCastException, but only after all fourteen lookups have succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  /**
   * Filled from the view with id R.id.label_2.
   */
  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Filled from the view with id R.id.contentLayout_3.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ScrollingPagerIndicator pagerIndicator;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View divider;

  @NonNull
  public final Space spaceStart;

  /**
   * Filled from R.id.manualBarcodeTextView, which is a ConstraintLayout Group. A Group refers to
   * other views by id rather than containing them.
   */
  @NonNull
  public final Group group;

  /**
   * Filled from R.id.subtitleCardsTextView. This is the editable text field of the layout.
   */
  @NonNull
  public final AppCompatEditText input;

  /**
   * Filled from R.id.titleCardsTextView.
   */
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final Space spaceEnd;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Filled from R.id.titleText_23.
   */
  @NonNull
  public final AppCompatTextView label;

  /**
   * Private so that bind is the only way to build an instance, which keeps every field non-null.
   */
  private BannerPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageView, @NonNull AppCompatTextView titleText,
      @NonNull ConstraintLayout container, @NonNull ScrollingPagerIndicator pagerIndicator,
      @NonNull FrameLayout frame, @NonNull RecyclerView recyclerView, @NonNull View divider,
      @NonNull Space spaceStart, @NonNull Group group, @NonNull AppCompatEditText input,
      @NonNull AppCompatImageView icon, @NonNull Space spaceEnd, @NonNull NestedScrollView scrollView,
      @NonNull AppCompatTextView label) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.titleText = titleText;
    this.container = container;
    this.pagerIndicator = pagerIndicator;
    this.frame = frame;
    this.recyclerView = recyclerView;
    this.divider = divider;
    this.spaceStart = spaceStart;
    this.group = group;
    this.input = input;
    this.icon = icon;
    this.spaceEnd = spaceEnd;
    this.scrollView = scrollView;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false while parent is still passed, so the inflater can build layout params
    // from the parent. With attachToRoot true, the inflater would return the parent instead of
    // this root. If attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.banner_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing view throws while the new root is already in
    // parent.
    return bind(root);
  }

  @NonNull
  public static BannerPagerBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // findChildViewById searches the root's descendants, not the root itself. A miss breaks out of
    // this labeled block with id still set to the failing lookup. For example, if
    // R.id.dotsIndicator is absent, the first three lookups succeed and the message names
    // dotsIndicator. The later ids are never searched.
    missingId: {
      id = R.id.imageView;
      AppCompatImageView barcodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (barcodeBtn == null) {
        break missingId;
      }

      id = R.id.label_2;
      AppCompatTextView cancelActionTextView = ViewBindings.findChildViewById(rootView, id);
      if (cancelActionTextView == null) {
        break missingId;
      }

      id = R.id.contentLayout_3;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.dotsIndicator;
      ScrollingPagerIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView_4;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.divider_20;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.spaceStart;
      Space spaceStart = ViewBindings.findChildViewById(rootView, id);
      if (spaceStart == null) {
        break missingId;
      }

      id = R.id.manualBarcodeTextView;
      Group manualBarcodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (manualBarcodeTextView == null) {
        break missingId;
      }

      id = R.id.subtitleCardsTextView;
      AppCompatEditText subtitleCardsTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleCardsTextView == null) {
        break missingId;
      }

      id = R.id.titleCardsTextView;
      AppCompatImageView titleCardsTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleCardsTextView == null) {
        break missingId;
      }

      id = R.id.spaceEnd;
      Space spaceEnd = ViewBindings.findChildViewById(rootView, id);
      if (spaceEnd == null) {
        break missingId;
      }

      id = R.id.scrollView_4;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.titleText_23;
      AppCompatTextView virtualCardsTextView = ViewBindings.findChildViewById(rootView, id);
      if (virtualCardsTextView == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The argument order must match the
      // constructor's parameters. Several of them share a type (two AppCompatImageView, two Space,
      // two AppCompatTextView), so swapping two of them would still compile.
      return new BannerPagerBinding((ConstraintLayout) rootView, barcodeBtn, cancelActionTextView,
          constraintLayout2, dotsIndicator, frameLayout, recyclerView, divider, spaceStart,
          manualBarcodeTextView, subtitleCardsTextView, titleCardsTextView, spaceEnd, scrollView,
          virtualCardsTextView);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. If
    // the id is unknown to these resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
