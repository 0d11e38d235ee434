/*
 * Binds the eleven child views of an inflated layout to typed final fields, so callers reach them
 * without repeating lookups. Callers either use inflate, which builds the layout and passes it to
 * bind, or call bind on a view tree they already have. bind resolves each id in a fixed order and
 * throws a NullPointerException naming the first id it cannot find. Otherwise it builds the
 * binding, with the root cast to ConstraintLayout. Every field is set once in the private
 * constructor and never changes afterwards.
 */
package app.ui.binding;

import allo.ua.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 编辑表单ViewBinding
 */
public final class EditFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final View separator;

  @NonNull
  public final AppCompatTextView caption;

  @NonNull
  public final AppCompatEditText input;

  @NonNull
  public final View accent;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final AppCompatTextView hint;

  @NonNull
  public final AppCompatTextView badge;

  private EditFormBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout frame, @NonNull View divider,
                          @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
                          @NonNull View separator, @NonNull AppCompatTextView caption,
                          @NonNull AppCompatEditText input, @NonNull View accent,
                          @NonNull AppCompatTextView label, @NonNull AppCompatTextView hint,
                          @NonNull AppCompatTextView badge) {
    this.root = root;
    this.frame = frame;
    this.divider = divider;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.separator = separator;
    this.caption = caption;
    this.input = input;
    this.accent = accent;
    this.label = label;
    this.hint = hint;
    this.badge = badge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static EditFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                        boolean attachToParent) {
    // Passing attachToRoot false still gives the root layout params generated from a non-null
    // parent, but does not add it to parent.
    View root = inflater.inflate(app.R.layout.include_form_edit, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    // The view is already attached, if requested, before bind can throw for a missing child.
    return bind(root);
  }

  @NonNull
  public static EditFormBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // For example, if frame and sub are found but sub_title is absent, the block is left with id
    // equal to sub_title, and the message names that id.
    missingId: {
      id = app.R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = app.R.id.sub;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = app.R.id.sub_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = app.R.id.sub_title2;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = app.R.id.sub_title3;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = app.R.id.subtitle;
      AppCompatTextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = app.R.id.text2;
      AppCompatEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = app.R.id.text2_line;
      View accent = ViewBindings.findChildViewById(rootView, id);
      if (accent == null) {
        break missingId;
      }

      id = app.R.id.text2_subtitle;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = app.R.id.text2_subtitle2;
      AppCompatTextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = app.R.id.text3;
      AppCompatTextView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new EditFormBinding((ConstraintLayout) rootView, frame, divider, titleText,
          subtitleText, separator, caption, input, accent, label, hint, badge);
    }
    // getResourceName returns the full package:type/entry name, so the message points at one exact
    // resource rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
