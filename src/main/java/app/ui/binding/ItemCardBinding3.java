/*
 * Wraps an inflated item_card_3 layout: one icon image, two divider views and a text label under a
 * ConstraintLayout root. inflate builds the tree and calls bind. bind looks up the four children
 * by id and reuses the root itself as the content field. It then returns the instance or throws
 * naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCardBinding3 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconImage;

  /**
   * Always the same object as rootView. bind fills it by casting the root rather than by an id
   * lookup, which exposes the root as a public field.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final AppCompatTextView label;

  private ItemCardBinding3(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconImage, @NonNull ConstraintLayout content,
      @NonNull View topDivider, @NonNull View bottomDivider, @NonNull AppCompatTextView label) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.content = content;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_card_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardBinding3 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_icon;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // No lookup and no null check here. If the root is not a ConstraintLayout, this cast throws
      // ClassCastException right after the iv_icon check and before the remaining lookups run.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.separator_top;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.tv_label;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // rootView and content receive the same reference.
      return new ItemCardBinding3((ConstraintLayout) rootView, iconImage, content, topDivider,
          bottomDivider, label);
    }
    // Only reached by break. id then holds iv_icon, separator_top, bottom_divider or tv_label,
    // whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
