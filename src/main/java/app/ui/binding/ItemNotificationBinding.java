/*
 * Binds the item_notification row: a ConstraintLayout root containing a title, a divider, an arrow
 * icon and a subtitle. Callers either inflate the layout, optionally attaching it to a parent, or
 * pass an existing root to bind. Both paths end in the same checks, which return a binding only
 * when all four children are found.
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

public final class ItemNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatTextView subtitleText;

  private ItemNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView titleText, @NonNull View divider,
      @NonNull AppCompatImageView iconImage, @NonNull ConstraintLayout container,
      @NonNull AppCompatTextView subtitleText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.divider = divider;
    this.iconImage = iconImage;
    this.container = container;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false here so the root gets parent's layout params without being added
    // twice. The explicit addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.notificationTitleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // iconImage is the view with id iconArrowRight. Field names here do not match their ids, so
      // edits to the layout must follow the ids, not the field names.
      id = R.id.iconArrowRight;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.subtitleOverView;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The root is cast again here for the rootView field, and container from the earlier cast is
      // the same object.
      return new ItemNotificationBinding((ConstraintLayout) rootView, titleText, divider, iconImage,
          container, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
