/*
 * Binds six child views (four text views, one plain view and one image) from an inflated layout to
 * typed fields. inflate builds the layout, attaches it only when asked, and passes the root to
 * bind. bind looks up first_line, title_divider, sub_title2, detail_icon, detail_text and text3 in
 * that order. It throws a NullPointerException naming the first id it cannot find, or returns the
 * binding with the root cast to ConstraintLayout.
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

/**
 * Every field, including the private root, is final and set once by the constructor.
 */
public final class SevenFieldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView detail;

  @NonNull
  public final AppCompatTextView action;

  private SevenFieldBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView title,
                            @NonNull View divider, @NonNull AppCompatTextView subtitle,
                            @NonNull AppCompatImageView icon, @NonNull AppCompatTextView detail,
                            @NonNull AppCompatTextView action) {
    this.root = root;
    this.title = title;
    this.divider = divider;
    this.subtitle = subtitle;
    this.icon = icon;
    this.detail = detail;
    this.action = action;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SevenFieldBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. When attachToParent is true, parent must be non-null, because
    // addView is called on it.
    View root = inflater.inflate(app.R.layout.item_seven_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SevenFieldBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = app.R.id.first_line;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = app.R.id.title_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = app.R.id.sub_title2;
      // sub_title2 is also read by EditFormBinding. Each binding searches only under its own
      // rootView.
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = app.R.id.detail_icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = app.R.id.detail_text;
      AppCompatTextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = app.R.id.text3;
      AppCompatTextView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      // Reached only after all six lookups succeeded. The root cast fails with ClassCastException
      // for any other layout type.
      return new SevenFieldBinding((ConstraintLayout) rootView, title, divider, subtitle, icon,
          detail, action);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message gives the full resource name of the failing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
