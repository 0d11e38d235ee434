/*
 * Wraps an inflated ConstraintLayout holding a text input, an error line, a title, a LinearLayout
 * and an included sub-layout, and gives each a typed field. bind looks up children by id and
 * delegates the included view to ButtonRowBinding.bind, storing that nested binding. It builds the
 * instance only once every required view is found; otherwise it throws, naming the first missing
 * id.
 */
package app.ui.binding;

import allo.ua.R;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FormInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView errorText;

  @NonNull
  public final TextInputEditText editText;

  @NonNull
  public final LinearLayout buttonsRow;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final ButtonRowBinding includedBinding;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Holds the root itself, the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  private FormInputBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView errorText,
      @NonNull ButtonRowBinding includedBinding, @NonNull TextInputEditText editText,
      @NonNull LinearLayout buttonsRow, @NonNull ConstraintLayout contentLayout,
      @NonNull TextInputLayout inputLayout, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.errorText = errorText;
    this.editText = editText;
    this.buttonsRow = buttonsRow;
    this.inputLayout = inputLayout;
    this.includedBinding = includedBinding;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormInputBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves the block with the id of the missing view.
    missingId: {
      id = R.id.errorText;
      AppCompatTextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.included;
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      // The nested binding is created before the remaining lookups, so anything
      // ButtonRowBinding.bind throws surfaces ahead of a missing editText, buttonsRow, inputLayout
      // or title.
      ButtonRowBinding includedBinding = ButtonRowBinding.bind(included);

      id = R.id.editText;
      TextInputEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.buttonsRow;
      LinearLayout buttonsRow = ViewBindings.findChildViewById(rootView, id);
      if (buttonsRow == null) {
        break missingId;
      }

      // Cast rather than looked up, because the searches cover the root's descendants and not the
      // root itself; a root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.inputLayout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      // The titleText field is read from the id formTitleText.
      id = R.id.formTitleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only after all six lookups pass; the arguments follow the constructor's parameter
      // order.
      return new FormInputBinding((ConstraintLayout) rootView, errorText, includedBinding, editText,
          buttonsRow, contentLayout, inputLayout, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
