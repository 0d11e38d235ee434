/*
 * Gives typed access to the simple_frame layout: a FrameLayout root and three required children.
 * inflate builds the view tree and calls bind. bind looks up each child by id, throws an error
 * naming the first one that is missing, and otherwise constructs the binding.
 */
package app.ui.binding;

import allo.ua.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SimpleFrameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Filled from the child whose id is background, not from an id matching the field name. The
   * field name and the looked-up id differ, so a search for textViewAlignment in the layout finds
   * nothing.
   */
  @NonNull
  public final View textViewAlignment;

  @NonNull
  public final View textViewAlignment2;

  @NonNull
  public final AppCompatTextView textViewTitle;

  private SimpleFrameBinding(@NonNull FrameLayout rootView,
      @NonNull View textViewAlignment, @NonNull View textViewAlignment2,
      @NonNull AppCompatTextView textViewTitle) {
    this.rootView = rootView;
    this.textViewAlignment = textViewAlignment;
    this.textViewAlignment2 = textViewAlignment2;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the new root, with parent only providing layout
    // params. parent must be non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.simple_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleFrameBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    missingId: {
      // The background id is searched first, so if it is absent the error names background even
      // though the field is textViewAlignment.
      id = R.id.background;
      View textViewAlignment = ViewBindings.findChildViewById(rootView, id);
      if (textViewAlignment == null) {
        break missingId;
      }

      id = R.id.textViewAlignment2;
      View textViewAlignment2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewAlignment2 == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      // A different view type under textViewTitle makes this cast throw ClassCastException rather
      // than the missing-view error.
      AppCompatTextView textViewTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws after all three lookups succeeded.
      return new SimpleFrameBinding((FrameLayout) rootView, textViewAlignment, textViewAlignment2,
          textViewTitle);
    }
    // id holds the last id assigned, which is the lookup that returned null. Its full resource
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
