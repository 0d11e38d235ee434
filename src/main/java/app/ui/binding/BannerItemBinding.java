/*
 * Connects the views of R.layout.banner_item to typed fields. Both inflate forms end in bind,
 * which finds each required child by id in a fixed order and wraps them together with the root. If
 * any child is missing, bind throws, and the message names the first missing id.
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
 * Binds R.layout.banner_item: a ConstraintLayout with buttonMain, numberText, dot, trailingIcon.
 */
public final class BannerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout buttonMain;

  @NonNull
  public final AppCompatTextView numberText;

  @NonNull
  public final View dot;

  @NonNull
  public final AppCompatImageView trailingIcon;

  private BannerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout buttonMain,
      @NonNull AppCompatTextView numberText,
      @NonNull View dot,
      @NonNull AppCompatImageView trailingIcon) {
    this.rootView = rootView;
    this.buttonMain = buttonMain;
    this.numberText = numberText;
    this.dot = dot;
    this.trailingIcon = trailingIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent gives a root without parent layout params, which the caller has to
    // attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed so its layout params apply, but attachment waits for the next step.
    // With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the missing view's id. For
    // example, if number_text is missing, the error message names number_text and the later views
    // are never searched.
    missingId: {
      id = R.id.button_main;
      // findChildViewById searches rootView's descendants, not rootView itself.
      ConstraintLayout buttonMain = ViewBindings.findChildViewById(rootView, id);
      if (buttonMain == null) {
        break missingId;
      }

      id = R.id.number_text;
      AppCompatTextView numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      id = R.id.dot;
      View dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.trailing_icon;
      AppCompatImageView trailingIcon = ViewBindings.findChildViewById(rootView, id);
      if (trailingIcon == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the view passed in is not a ConstraintLayout.
      return new BannerItemBinding((ConstraintLayout) rootView, buttonMain, numberText, dot, trailingIcon);
    }
    // The resource name turns the numeric id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
