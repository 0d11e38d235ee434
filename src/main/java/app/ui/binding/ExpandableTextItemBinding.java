/*
 * Gives callers direct, typed references to the expandable_text_item layout's image, its two text
 * views and its ExpandableTextView, so they do not have to search by id again. inflate builds the
 * view tree and hands its root to bind. bind looks up each required child by id and either
 * constructs the holder or throws a NullPointerException naming the id that was not found. The
 * root view doubles as contentLayout, so both fields point at one ConstraintLayout.
 */
package app.ui.binding;

import allo.ua.R;
import allo.ua.ui.widget.ExpandableTextView;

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

public final class ExpandableTextItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView expandIcon;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView moreText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ExpandableTextView description;

  /**
   * Private, so bind is the only caller. Every instance therefore holds a non-null reference in
   * each field.
   */
  private ExpandableTextItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView expandIcon, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView moreText, @NonNull ConstraintLayout contentLayout,
      @NonNull ExpandableTextView description) {
    this.rootView = rootView;
    this.expandIcon = expandIcon;
    this.titleText = titleText;
    this.moreText = moreText;
    this.contentLayout = contentLayout;
    this.description = description;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandableTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params from it, while false keeps the
    // inflater from attaching the view. Attaching is then done here, and only when attachToParent
    // asks for it.
    View root = inflater.inflate(R.layout.expandable_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandableTextItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The cast runs before any lookup. A root that is not a ConstraintLayout therefore fails
      // with ClassCastException ahead of any missing-id error.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.description;
      // ViewBindings.findChildViewById searches below rootView and skips the root itself, so an id
      // placed on the root would not satisfy this lookup.
      ExpandableTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.more_text;
      AppCompatTextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView expandIcon = ViewBindings.findChildViewById(rootView, id);
      if (expandIcon == null) {
        break missingId;
      }

      id = R.id.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // rootView is cast again here. It is the same object already held as contentLayout.
      return new ExpandableTextItemBinding((ConstraintLayout) rootView, expandIcon, titleText,
          moreText, contentLayout, description);
    }
    // getResourceName turns the saved integer id into its resource name for the message. For
    // example, if both more_text and title_text are absent, the message names more_text, because
    // it is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
