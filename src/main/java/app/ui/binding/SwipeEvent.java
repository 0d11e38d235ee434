/*
 * Wraps an already inflated register form: a ConstraintLayout root with its text and button. There
 * is no inflate here, so callers hand bind a view they built. bind returns the binding only when
 * both children are found, and otherwise throws a NullPointerException naming the missing id.
 */
package app.ui.binding;

import allo.ua.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the register form included as R.id.balance_include (R.layout.balance_register). It has no
 * inflate method; the root must be a ConstraintLayout.
 */
public final class SwipeEvent implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView registerText;

  @NonNull
  public final AppCompatButton registerButton;

  private SwipeEvent(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView registerText,
      @NonNull AppCompatButton registerButton) {
    this.rootView = rootView;
    this.registerText = registerText;
    this.registerButton = registerButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeEvent bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The text is looked up first, so if both children are missing, register_text is the one
      // reported.
      id = R.id.register_text;
      AppCompatTextView registerText = ViewBindings.findChildViewById(rootView, id);
      if (registerText == null) {
        break missingId;
      }

      id = R.id.register_button;
      // The button must be an AppCompatButton or a subtype.
      AppCompatButton registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws.
      return new SwipeEvent((ConstraintLayout) rootView, registerText, registerButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
