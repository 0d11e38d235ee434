/*
 * Binds the phone_entry layout: a ConstraintLayout with fifteen named children, including a plain
 * edit field, a MaskedPhoneEditText, two icons and two ConstraintLayout Groups. inflate builds the
 * layout and hands its root to bind. bind resolves the children in a fixed order and returns a
 * binding only when all are present; otherwise it throws with the first missing id's resource
 * name. Lookups are scoped to this root, so ids that other layouts also use, such as clearIcon or
 * valueText, resolve to this layout's own views.
 */
package app.ui.binding;

import allo.ua.R;
import allo.ua.ui.widget.phone.MaskedPhoneEditText;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PhoneEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final View headerView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final View overlayView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatEditText inputEdit;

  @NonNull
  public final MaskedPhoneEditText phoneEditText;

  @NonNull
  public final AppCompatImageView clearIcon;

  @NonNull
  public final AppCompatImageView flagIcon;

  @NonNull
  public final Group firstGroup;

  @NonNull
  public final Group secondGroup;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final AppCompatTextView hintText;

  @NonNull
  public final AppCompatTextView valueText;

  @NonNull
  public final View actionView;

  private PhoneEntryBinding(@NonNull ConstraintLayout root, @NonNull View headerView,
      @NonNull View dividerView, @NonNull View overlayView, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView subtitleText, @NonNull AppCompatEditText inputEdit,
      @NonNull MaskedPhoneEditText phoneEditText, @NonNull AppCompatImageView clearIcon,
      @NonNull AppCompatImageView flagIcon, @NonNull Group firstGroup, @NonNull Group secondGroup,
      @NonNull AppCompatTextView labelText, @NonNull AppCompatTextView hintText,
      @NonNull AppCompatTextView valueText, @NonNull View actionView) {
    this.root = root;
    this.headerView = headerView;
    this.dividerView = dividerView;
    this.overlayView = overlayView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.inputEdit = inputEdit;
    this.phoneEditText = phoneEditText;
    this.clearIcon = clearIcon;
    this.flagIcon = flagIcon;
    this.firstGroup = firstGroup;
    this.secondGroup = secondGroup;
    this.labelText = labelText;
    this.hintText = hintText;
    this.valueText = valueText;
    this.actionView = actionView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PhoneEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; a given parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.phone_entry, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneEntryBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so breaking out leaves it naming the first missing view.
    // For example, if hintText and view are both absent, hintText is reported.
    missingId: {
      id = R.id.headerView;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.separatorView;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.headerText;
      // titleText comes from headerText, and subtitleText below from descriptionText.
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.inputEdit;
      AppCompatEditText inputEdit = ViewBindings.findChildViewById(rootView, id);
      if (inputEdit == null) {
        break missingId;
      }

      id = R.id.phoneEditText;
      MaskedPhoneEditText phoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneEditText == null) {
        break missingId;
      }

      id = R.id.clearIcon;
      AppCompatImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = R.id.flagIcon;
      AppCompatImageView flagIcon = ViewBindings.findChildViewById(rootView, id);
      if (flagIcon == null) {
        break missingId;
      }

      id = R.id.first_group;
      Group firstGroup = ViewBindings.findChildViewById(rootView, id);
      if (firstGroup == null) {
        break missingId;
      }

      id = R.id.second_group;
      Group secondGroup = ViewBindings.findChildViewById(rootView, id);
      if (secondGroup == null) {
        break missingId;
      }

      id = R.id.labelText;
      AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.hintText;
      AppCompatTextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.valueText;
      AppCompatTextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.view;
      // actionView is filled from the id named view and typed only as View.
      View actionView = ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      // The ConstraintLayout cast is applied only after all fifteen lookups pass, so a root of
      // another type fails here.
      return new PhoneEntryBinding((ConstraintLayout) rootView, headerView, dividerView, overlayView,
          titleText, subtitleText, inputEdit, phoneEditText, clearIcon, flagIcon, firstGroup,
          secondGroup, labelText, hintText, valueText, actionView);
    }
    // Reached only through a break; getResourceName gives the full resource name of the missing
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
