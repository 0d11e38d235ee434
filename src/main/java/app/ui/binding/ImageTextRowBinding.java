/*
 * Binds a ConstraintLayout-rooted row that holds four image views around a title text, and exposes
 * each of them as a final field. inflate creates the layout and hands its root to bind. bind looks
 * up each child by id and throws on the first one that is missing. getRoot returns the root given
 * to bind.
 */
package app.ui.binding;

import allo.ua.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageTextRowBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView imageBottom;

  public final AppCompatImageView imageLeft;

  public final AppCompatImageView imageRight;

  public final AppCompatImageView imageTop;

  public final AppCompatTextView titleView;

  private ImageTextRowBinding(ConstraintLayout rootView, AppCompatImageView imageBottom,
      AppCompatImageView imageLeft, AppCompatImageView imageRight, AppCompatImageView imageTop,
      AppCompatTextView titleView) {
    this.rootView = rootView;
    this.imageBottom = imageBottom;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.imageTop = imageTop;
    this.titleView = titleView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up the five children in field order. The root must be a ConstraintLayout, or the final
   * cast throws ClassCastException.
   */
  public static ImageTextRowBinding bind(View view) {
    int id;
    missingId: {
      id = R.id.image_bottom;
      AppCompatImageView imageBottom = ViewBindings.findChildViewById(view, id);
      if (imageBottom == null) {
        break missingId;
      }

      id = R.id.image_left;
      AppCompatImageView imageLeft = ViewBindings.findChildViewById(view, id);
      if (imageLeft == null) {
        break missingId;
      }

      id = R.id.image_right;
      AppCompatImageView imageRight = ViewBindings.findChildViewById(view, id);
      if (imageRight == null) {
        break missingId;
      }

      id = R.id.image_top;
      AppCompatImageView imageTop = ViewBindings.findChildViewById(view, id);
      if (imageTop == null) {
        break missingId;
      }

      id = R.id.title_view;
      AppCompatTextView titleView = ViewBindings.findChildViewById(view, id);
      if (titleView == null) {
        break missingId;
      }

      return new ImageTextRowBinding((ConstraintLayout) view, imageBottom, imageLeft, imageRight,
          imageTop, titleView);
    }
    // id still holds the last attempted lookup, so the message names the view that was not found.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  public static ImageTextRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false for attachToRoot and adding the view by hand means the row itself is returned,
    // whereas inflating with true would return parent. Passing parent still lets the inflater
    // build layout parameters for the root.
    View root = inflater.inflate(R.layout.image_text_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
