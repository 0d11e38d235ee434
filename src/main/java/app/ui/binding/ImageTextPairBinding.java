/*
 * Wraps the image_text_pair layout in a binding that exposes its root ConstraintLayout and five
 * child views as final fields. inflate creates the hierarchy from the layout and delegates to
 * bind. bind casts the root, then resolves the children in a fixed order. If any child is absent,
 * bind throws a NullPointerException naming the first missing resource id, and no binding is
 * created.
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

public final class ImageTextPairBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View borderView;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final AppCompatImageView badgeIcon;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  private ImageTextPairBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout contentLayout, @NonNull View borderView,
      @NonNull AppCompatImageView iconView, @NonNull AppCompatImageView badgeIcon,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.borderView = borderView;
    this.iconView = iconView;
    this.badgeIcon = badgeIcon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ImageTextPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so the parent only shapes its layout parameters; attaching
    // is left to the check below.
    View root = inflater.inflate(R.layout.image_text_pair, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTextPairBinding bind(@NonNull View rootView) {
    // Cast before any lookup, so a root of another type fails at once with ClassCastException.
    ConstraintLayout contentLayout = (ConstraintLayout) rootView;
    int id;
    // Because id is updated before each lookup, a break reports exactly the view that failed. When
    // several are missing, the earliest in this sequence is named.
    missingId: {
      id = R.id.borderView;
      View borderView = ViewBindings.findChildViewById(rootView, id);
      if (borderView == null) {
        break missingId;
      }

      id = R.id.imageView;
      // The iconView field takes the view with the imageView id. Below, titleText and subtitleText
      // take the nameText and valueText ids.
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.badgeIcon;
      AppCompatImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = R.id.nameText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.valueText;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Both the private root and contentLayout receive the same object.
      return new ImageTextPairBinding((ConstraintLayout) rootView, contentLayout, borderView,
          iconView, badgeIcon, titleText, subtitleText);
    }
    // getResourceName converts the int id into its package:type/entry name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
