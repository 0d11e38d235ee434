/*
 * Binds the scroll_page layout, a ConstraintLayout root, to seven children: an image, two texts,
 * two FrameLayouts, an inner ConstraintLayout and a NestedScrollView. inflate creates the root and
 * passes it to bind. bind looks up each child by id in a fixed order, then casts the root and
 * builds the binding; a missing id ends in a NullPointerException naming it.
 */
package app.ui.binding;

import allo.ua.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScrollPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final FrameLayout firstFrame;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout secondFrame;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView footerText;

  private ScrollPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageView, @NonNull AppCompatTextView titleText,
      @NonNull FrameLayout firstFrame, @NonNull ConstraintLayout contentLayout,
      @NonNull FrameLayout secondFrame, @NonNull NestedScrollView scrollView,
      @NonNull AppCompatTextView footerText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.titleText = titleText;
    this.firstFrame = firstFrame;
    this.contentLayout = contentLayout;
    this.secondFrame = secondFrame;
    this.scrollView = scrollView;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater apply parent's layout params
    // without adding the view. The explicit addView then attaches it when asked, which requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.scroll_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Typed lookups such as FrameLayout or NestedScrollView rely on the layout placing that widget
   * under the id. A different widget fails with ClassCastException on assignment rather than with
   * the missing-view message.
   */
  @NonNull
  public static ScrollPageBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // titleText is read from id label_2, not from an id named after the field.
      id = R.id.label_2;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.firstFrame;
      FrameLayout firstFrame = ViewBindings.findChildViewById(rootView, id);
      if (firstFrame == null) {
        break missingId;
      }

      // contentLayout is a child found by id contentLayout_3, distinct from the root that getRoot
      // returns.
      id = R.id.contentLayout_3;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.secondFrame;
      FrameLayout secondFrame = ViewBindings.findChildViewById(rootView, id);
      if (secondFrame == null) {
        break missingId;
      }

      // scrollView is read from id scrollView_4.
      id = R.id.scrollView_4;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // footerText comes from id titleText_23.
      id = R.id.titleText_23;
      AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all seven lookups pass, so a missing child
      // is reported before a wrong root type.
      return new ScrollPageBinding((ConstraintLayout) rootView, imageView, titleText, firstFrame,
          contentLayout, secondFrame, scrollView, footerText);
    }
    // If, say, scrollView_4 is absent after the first five lookups succeed, id holds
    // scrollView_4's id and the message carries its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
