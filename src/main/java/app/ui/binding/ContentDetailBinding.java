/*
 * Wraps an already built view tree whose root is a ConstraintLayout and exposes ten of its
 * children as typed final fields. A caller passes the root to bind, which looks each child up by
 * id in a fixed order. It stops at the first child that is absent and throws a
 * NullPointerException naming that id; otherwise it constructs the binding. There is no inflate
 * method here, so the layout must be inflated elsewhere before bind is called, and getRoot later
 * hands back that same root.
 */
package app.ui.binding;

import allo.ua.R;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContentDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView badge;

  @NonNull
  public final AppCompatTextView caption;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final Space space;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView title;

  private ContentDetailBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView badge,
      @NonNull AppCompatTextView caption, @NonNull View divider,
      @NonNull AppCompatImageView icon, @NonNull AppCompatImageView image,
      @NonNull AppCompatTextView label, @NonNull LinearLayout linearLayout,
      @NonNull Space space, @NonNull AppCompatTextView subtitle, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.badge = badge;
    this.caption = caption;
    this.divider = divider;
    this.icon = icon;
    this.image = image;
    this.label = label;
    this.linearLayout = linearLayout;
    this.space = space;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The checks run in a fixed order, and the first failing id is the one reported. For example,
    // if both space and title are missing, the exception names R.id.space because space is checked
    // earlier.
    missingId: {
      id = R.id.linearLayout;
      // findChildViewById is generic, so the result is cast to the declared type at this
      // assignment. A view with this id but of another class fails here with ClassCastException
      // instead of taking the null branch.
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.badge;
      AppCompatTextView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.caption;
      AppCompatTextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      // The label field is read from R.id.label_2, and the image field below from
      // R.id.iconImage_2, so field names and ids do not match one to one. If either id is renamed
      // in the layout, it must be changed here too.
      id = R.id.label_2;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.iconImage_2;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.subtitle_2;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.titleText_23;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after every lookup has succeeded. A missing child
      // is therefore reported before a root of the wrong type, which fails with
      // ClassCastException.
      return new ContentDetailBinding((ConstraintLayout) rootView, badge, caption, divider, icon,
          image, label, linearLayout, space, subtitle, title);
    }
    // Reached only through a break, with id still holding the lookup that failed. getResourceName
    // turns that id into its full package:type/entry name for the message, and it throws
    // Resources.NotFoundException itself if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
