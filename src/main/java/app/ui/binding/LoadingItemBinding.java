/*
 * Binds R.layout.loading_item: a ConstraintLayout root holding a status icon, a message, a
 * constraint Group, an action image and a ProgressBar. inflate creates the tree and passes it to
 * bind. bind casts the root first, then checks five ids in order and throws on the first one that
 * is absent, naming it. The root is exposed both through getRoot and through the container field.
 */
package app.ui.binding;

import allo.ua.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoadingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind takes it from the cast root, not from an id lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final AppCompatTextView messageView;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so callers can
   * show or hide those views together through this one field.
   */
  @NonNull
  public final Group contentGroup;

  /**
   * Found by R.id.actionView, not by an id named after the field.
   */
  @NonNull
  public final AppCompatImageView arrowView;

  @NonNull
  public final ProgressBar progressBar;

  private LoadingItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
      @NonNull AppCompatImageView iconView, @NonNull AppCompatTextView messageView,
      @NonNull Group contentGroup, @NonNull AppCompatImageView arrowView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.container = container;
    this.iconView = iconView;
    this.messageView = messageView;
    this.contentGroup = contentGroup;
    this.arrowView = arrowView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.loading_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The cast happens before the lookups, so a root of another type fails with
      // ClassCastException before any missing child can be reported.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.statusIcon;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.messageView;
      AppCompatTextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.contentGroup;
      Group contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.actionView;
      AppCompatImageView arrowView = ViewBindings.findChildViewById(rootView, id);
      if (arrowView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new LoadingItemBinding((ConstraintLayout) rootView, container, iconView, messageView,
          contentGroup, arrowView, progressBar);
    }
    // Example: if contentGroup is absent, the first two lookups succeed and id still holds
    // R.id.contentGroup, so the resource name in the message comes from that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
