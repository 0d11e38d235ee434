/*
 * Binds the views of the image_text_item layout, whose root is a FrameLayout, into one object of
 * typed fields. inflate creates the hierarchy and hands its root to bind. bind resolves five child
 * views by id in order and returns a binding only when all of them are found; otherwise it throws
 * with the name of the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

public final class ImageTextItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final View separatorView;

  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  private ImageTextItemBinding(@NonNull FrameLayout root, @NonNull View separatorView,
      @NonNull ShapeableImageView imageView, @NonNull AppCompatImageView iconView,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText) {
    this.root = root;
    this.separatorView = separatorView;
    this.imageView = imageView;
    this.iconView = iconView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ImageTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater give the root layout parameters that suit
    // that parent.
    View root = inflater.inflate(R.layout.image_text_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTextItemBinding bind(@NonNull View rootView) {
    int id;
    // Every id is assigned before its lookup. Breaking out of this block therefore leaves id set
    // to the view that was missing, and later ids are never checked.
    missingId: {
      id = R.id.separatorView;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.imageView;
      // The generic lookup casts to the declared variable type. A view with this id but a
      // different class throws ClassCastException here rather than returning null.
      ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iconView;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all five lookups succeed, so a root of another type
      // fails here rather than before the lookups.
      return new ImageTextItemBinding((FrameLayout) rootView, separatorView, imageView, iconView,
          titleText, subtitleText);
    }
    // The message is the fixed prefix followed by the resource name, which has the form
    // package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
