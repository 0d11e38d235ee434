/*
 * Holds typed references to the views of the detail_panel layout, so callers can reach them
 * without repeated lookups. inflate builds the layout from its resource and hands the new root to
 * bind. bind can also be called directly on a view inflated elsewhere. It finds each required
 * child by id in a fixed order, stops at the first one that is absent and throws with that id's
 * resource name. Every field is final and set once in the private constructor, so an instance
 * exists only when all eleven child views were found and the root is a ConstraintLayout.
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

public final class DetailPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final View separator;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final View divider;

  @NonNull
  public final View spacer;

  @NonNull
  public final AppCompatTextView value;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final View marker;

  @NonNull
  public final AppCompatTextView caption;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView footer;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument reaching here
   * is null.
   */
  private DetailPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView title, @NonNull View separator, @NonNull AppCompatTextView subtitle,
      @NonNull View divider, @NonNull View spacer, @NonNull AppCompatTextView value,
      @NonNull AppCompatTextView label, @NonNull View marker, @NonNull AppCompatTextView caption,
      @NonNull AppCompatImageView image, @NonNull AppCompatTextView footer) {
    this.rootView = rootView;
    this.title = title;
    this.separator = separator;
    this.subtitle = subtitle;
    this.divider = divider;
    this.spacer = spacer;
    this.value = value;
    this.label = label;
    this.marker = marker;
    this.caption = caption;
    this.image = image;
    this.footer = footer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater build layout params for the root from
    // it; attaching is done by the addView below instead, so with attachToParent true the parent
    // must be non-null.
    View root = inflater.inflate(R.layout.detail_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailPanelBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each lookup sets id before searching, so a break out of this labelled block leaves id naming
    // the first view not found. For example, if title is found but detail_separator is not, the
    // block ends at the second check and the later views are never searched.
    missingId: {
      id = R.id.title;
      // findChildViewById is generic, so this assignment casts the found view; a view with this id
      // but a different type throws ClassCastException instead of reaching the null check.
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.detail_separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.detail_subtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.detail_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.value;
      AppCompatTextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      id = R.id.detail_label;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.marker;
      View marker = ViewBindings.findChildViewById(rootView, id);
      if (marker == null) {
        break missingId;
      }

      id = R.id.caption;
      AppCompatTextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.detail_image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.footer;
      AppCompatTextView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new DetailPanelBinding((ConstraintLayout) rootView, title, separator, subtitle,
          divider, spacer, value, label, marker, caption, image, footer);
    }
    // Reached only through a break. getResourceName turns the stored int into a package:type/entry
    // string, so in the example above the message would end with id/detail_separator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
