/*
 * Binds a title, a subtitle, two image views and a footer text from an inflated layout to typed
 * fields. inflate builds the layout, adds it to parent only when attachToParent is true, and
 * passes it to bind. bind looks up title, subtitle_text, left_icon, right_icon and footer in that
 * order. At the first id it cannot find, it throws a NullPointerException naming that id.
 * Otherwise it returns the binding.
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
 * Title Icon Binding
 * <p>
 * 标题图标布局绑定
 */
public final class TitleIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatImageView leftIcon;

  @NonNull
  public final AppCompatImageView rightIcon;

  @NonNull
  public final AppCompatTextView footer;

  private TitleIconBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView title,
                           @NonNull AppCompatTextView subtitle, @NonNull AppCompatImageView leftIcon,
                           @NonNull AppCompatImageView rightIcon, @NonNull AppCompatTextView footer) {
    this.root = root;
    this.title = title;
    this.subtitle = subtitle;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.footer = footer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TitleIconBinding inflate(@NonNull LayoutInflater inflater,
                                         @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. When attachToParent is true, parent must be non-null, because
    // addView is called on it.
    View root = inflater.inflate(app.R.layout.include_title_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleIconBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = app.R.id.title;
      // title is looked up first, so when several ids are missing, its absence is the one
      // reported.
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = app.R.id.subtitle_text;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = app.R.id.left_icon;
      AppCompatImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = app.R.id.right_icon;
      AppCompatImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = app.R.id.footer;
      AppCompatTextView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new TitleIconBinding((ConstraintLayout) rootView, title, subtitle, leftIcon, rightIcon,
          footer);
    }
    // getResourceName resolves the failing id through the rootView's resources into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
