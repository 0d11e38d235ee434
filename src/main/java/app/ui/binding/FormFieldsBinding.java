/*
 * Holds typed references to the 18 views of an inflated item_form_fields layout, whose root is a
 * ConstraintLayout, so callers reach each view through a field. inflate builds the view tree and
 * passes the root to bind. bind looks up each required view by id in a fixed order, then either
 * builds an instance through the private constructor or throws naming the first id it could not
 * find. Once built, an instance only hands out the same final references.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot. The private
 * constructor is called only from bind, so every public field is non-null in any instance.
 */
public final class FormFieldsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final View separatorTop;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final View separatorBottom;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final AppCompatTextView emailError;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final AppCompatTextView emailLabel;

  @NonNull
  public final View spacer;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final AppCompatTextView passwordError;

  /**
   * Found under id row_options. As a ConstraintLayout Group, its visibility applies to the views
   * it references rather than to a box of its own.
   */
  @NonNull
  public final Group optionsGroup;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final AppCompatTextView helpText;

  /**
   * Bound from id tv_label, an id name that other layouts in this package also use; the lookup
   * stays inside this root, so they never clash.
   */
  @NonNull
  public final AppCompatTextView footerText;

  /**
   * Only stores references and checks nothing, relying on bind having rejected nulls. Many
   * parameters share a type, so a swapped argument in bind would still compile and bind the wrong
   * view to a field.
   */
  private FormFieldsBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout container,
      @NonNull View divider, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView subtitleText, @NonNull View separatorTop, @NonNull Guideline guideline,
      @NonNull View separatorBottom, @NonNull TextInputEditText emailInput,
      @NonNull AppCompatTextView emailError, @NonNull TextInputLayout emailLayout,
      @NonNull AppCompatTextView emailLabel, @NonNull View spacer,
      @NonNull TextInputEditText passwordInput, @NonNull AppCompatTextView passwordError,
      @NonNull Group optionsGroup, @NonNull TextInputLayout passwordLayout,
      @NonNull AppCompatTextView helpText, @NonNull AppCompatTextView footerText) {
    this.rootView = rootView;
    this.container = container;
    this.divider = divider;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.separatorTop = separatorTop;
    this.guideline = guideline;
    this.separatorBottom = separatorBottom;
    this.emailInput = emailInput;
    this.emailError = emailError;
    this.emailLayout = emailLayout;
    this.emailLabel = emailLabel;
    this.spacer = spacer;
    this.passwordInput = passwordInput;
    this.passwordError = passwordError;
    this.optionsGroup = optionsGroup;
    this.passwordLayout = passwordLayout;
    this.helpText = helpText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false so the call returns the layout root rather than parent, while
   * parent still lets the inflater build matching layout params. The root is added by hand only
   * when attachToParent is true, and parent must then be non-null.
   */
  @NonNull
  public static FormFieldsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_form_fields, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormFieldsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed.
    int id;
    // The labeled block gives an early exit: each break skips the return and falls to the error
    // path below. Lookups run in field order, so if container and divider are both absent, only
    // container is reported.
    missingId: {
      id = R.id.container;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when nothing matches. The result's type is inferred from the variable, so a view of
      // another class throws ClassCastException at this assignment.
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.separator_top;
      View separatorTop = ViewBindings.findChildViewById(rootView, id);
      if (separatorTop == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.separator_bottom;
      View separatorBottom = ViewBindings.findChildViewById(rootView, id);
      if (separatorBottom == null) {
        break missingId;
      }

      id = R.id.et_email;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.tv_email_error;
      AppCompatTextView emailError = ViewBindings.findChildViewById(rootView, id);
      if (emailError == null) {
        break missingId;
      }

      id = R.id.til_email;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.tv_email_label;
      AppCompatTextView emailLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailLabel == null) {
        break missingId;
      }

      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.et_password;
      TextInputEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.tv_password_error;
      AppCompatTextView passwordError = ViewBindings.findChildViewById(rootView, id);
      if (passwordError == null) {
        break missingId;
      }

      id = R.id.row_options;
      Group optionsGroup = ViewBindings.findChildViewById(rootView, id);
      if (optionsGroup == null) {
        break missingId;
      }

      id = R.id.til_password;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.tv_help;
      AppCompatTextView helpText = ViewBindings.findChildViewById(rootView, id);
      if (helpText == null) {
        break missingId;
      }

      id = R.id.tv_label;
      AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The root is cast only here, after all 18 lookups succeeded, so a root of another class
      // throws ClassCastException rather than the missing-id error.
      return new FormFieldsBinding((ConstraintLayout) rootView, container, divider, titleText,
          subtitleText, separatorTop, guideline, separatorBottom, emailInput, emailError,
          emailLayout, emailLabel, spacer, passwordInput, passwordError, optionsGroup,
          passwordLayout, helpText, footerText);
    }
    // getResourceName turns the numeric id into its name in the form package:id/entry, so the
    // message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
