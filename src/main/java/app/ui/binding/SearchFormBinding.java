/*
 * Binds the search_form layout, a ConstraintLayout root holding a button, an auto-complete city
 * field, two TextInputLayouts, an edit text, an image button and four text views. inflate creates
 * the layout and hands its root to bind. bind looks up all ten children in order and returns an
 * instance only when every one exists. Otherwise it throws a NullPointerException naming the first
 * missing id. Callers reach the views through the public final fields and the root through
 * getRoot.
 */
package app.ui.binding;

import allo.ua.R;
import allo.ua.ui.widget.CustomAutoCompleteTextView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

public final class SearchFormBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Typed as the framework Button, so any Button subclass under R.id.submitButton passes.
   */
  public final Button submitButton;

  /**
   * Must be an instance of the project's CustomAutoCompleteTextView. Another class under
   * R.id.cityInput makes bind throw ClassCastException.
   */
  public final CustomAutoCompleteTextView cityInput;

  public final AppCompatTextView hintText;

  public final AppCompatImageButton clearButton;

  /**
   * streetLayout and houseLayout are the Material TextInputLayout containers. They are bound as
   * containers, not as their inner edit fields.
   */
  public final TextInputLayout streetLayout;

  public final TextInputLayout houseLayout;

  /**
   * A direct AppCompatEditText, not wrapped in a TextInputLayout field here.
   */
  public final AppCompatEditText apartmentInput;

  public final AppCompatTextView errorText;

  public final AppCompatTextView helperText;

  public final AppCompatTextView labelText;

  /**
   * The parameter order matches the field order, and the call in bind follows it. The three
   * trailing AppCompatTextView parameters could be swapped without a compile error.
   */
  private SearchFormBinding(@NonNull ConstraintLayout rootView, @NonNull Button submitButton,
      @NonNull CustomAutoCompleteTextView cityInput,
      @NonNull AppCompatTextView hintText, @NonNull AppCompatImageButton clearButton,
      @NonNull TextInputLayout streetLayout, @NonNull TextInputLayout houseLayout,
      @NonNull AppCompatEditText apartmentInput, @NonNull AppCompatTextView errorText,
      @NonNull AppCompatTextView helperText, @NonNull AppCompatTextView labelText) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.cityInput = cityInput;
    this.hintText = hintText;
    this.clearButton = clearButton;
    this.streetLayout = streetLayout;
    this.houseLayout = houseLayout;
    this.apartmentInput = apartmentInput;
    this.errorText = errorText;
    this.helperText = helperText;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; the inflater does not attach. The returned view is
    // the form's own root.
    View root = inflater.inflate(R.layout.search_form, parent, false);
    // Attaching requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFormBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Ten lookups run in order, each assigning id before searching. The first null result ends the
    // block and leaves id at that value.
    missingId: {
      id = R.id.submitButton;
      // The search is limited to descendants of rootView. The root itself is never matched, even
      // if it carries this id.
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.cityInput;
      // The cast to CustomAutoCompleteTextView happens inside this generic call's result
      // assignment. A mismatch throws ClassCastException instead of breaking out.
      CustomAutoCompleteTextView cityInput = ViewBindings.findChildViewById(rootView, id);
      if (cityInput == null) {
        break missingId;
      }

      id = R.id.hintText;
      AppCompatTextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.clearButton;
      AppCompatImageButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.streetLayout;
      // A missing streetLayout stops the sequence here, so houseLayout and later views are never
      // searched.
      TextInputLayout streetLayout = ViewBindings.findChildViewById(rootView, id);
      if (streetLayout == null) {
        break missingId;
      }

      id = R.id.houseLayout;
      TextInputLayout houseLayout = ViewBindings.findChildViewById(rootView, id);
      if (houseLayout == null) {
        break missingId;
      }

      id = R.id.apartmentInput;
      AppCompatEditText apartmentInput = ViewBindings.findChildViewById(rootView, id);
      if (apartmentInput == null) {
        break missingId;
      }

      id = R.id.errorText_2;
      // errorText is found under R.id.errorText_2.
      AppCompatTextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.helperText;
      AppCompatTextView helperText = ViewBindings.findChildViewById(rootView, id);
      if (helperText == null) {
        break missingId;
      }

      id = R.id.labelText_5;
      // labelText is found under R.id.labelText_5, the last required view.
      AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout is the final step. It runs only after all ten lookups
      // succeed.
      return new SearchFormBinding((ConstraintLayout) rootView, submitButton, cityInput, hintText,
          clearButton, streetLayout, houseLayout, apartmentInput, errorText, helperText, labelText);
    }
    // If, for example, the view under R.id.clearButton is absent, id still equals R.id.clearButton
    // and its name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
