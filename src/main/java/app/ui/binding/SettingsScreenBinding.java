/*
 * Holds typed references to the header text and five SettingsItem rows of the settings_screen
 * layout, under a LinearLayout root. inflate builds the view tree and passes it to bind; bind can
 * also wrap a view inflated elsewhere. bind looks up the header and then the rows in order,
 * building the binding only when all six are found. The first one missing makes bind throw a
 * NullPointerException naming its id, so a layout missing a row fails when the screen binds.
 */
package app.ui.binding;

import allo.ua.R;
import allo.ua.ui.widget.SettingsItem;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds layout settings_screen: a header text over five SettingsItem rows, all required.
 */
public final class SettingsScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView headerText;

  @NonNull
  public final SettingsItem itemFirst;

  @NonNull
  public final SettingsItem itemSecond;

  @NonNull
  public final SettingsItem itemThird;

  @NonNull
  public final SettingsItem itemFourth;

  @NonNull
  public final SettingsItem itemFifth;

  private SettingsScreenBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView headerText, @NonNull SettingsItem itemFirst,
      @NonNull SettingsItem itemSecond, @NonNull SettingsItem itemThird,
      @NonNull SettingsItem itemFourth, @NonNull SettingsItem itemFifth) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.itemFirst = itemFirst;
    this.itemSecond = itemSecond;
    this.itemThird = itemThird;
    this.itemFourth = itemFourth;
    this.itemFifth = itemFifth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. The view is added to it below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.settings_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it holding the missing id. For example, if
      // itemThird is absent, the message names itemThird.
      id = R.id.headerText;
      AppCompatTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.itemFirst;
      // Each row must be a SettingsItem or a subtype.
      SettingsItem itemFirst = ViewBindings.findChildViewById(rootView, id);
      if (itemFirst == null) {
        break missingId;
      }

      id = R.id.itemSecond;
      SettingsItem itemSecond = ViewBindings.findChildViewById(rootView, id);
      if (itemSecond == null) {
        break missingId;
      }

      id = R.id.itemThird;
      SettingsItem itemThird = ViewBindings.findChildViewById(rootView, id);
      if (itemThird == null) {
        break missingId;
      }

      id = R.id.itemFourth;
      SettingsItem itemFourth = ViewBindings.findChildViewById(rootView, id);
      if (itemFourth == null) {
        break missingId;
      }

      id = R.id.itemFifth;
      SettingsItem itemFifth = ViewBindings.findChildViewById(rootView, id);
      if (itemFifth == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed.
      return new SettingsScreenBinding((LinearLayout) rootView, headerText, itemFirst, itemSecond,
          itemThird, itemFourth, itemFifth);
    }
    // getResourceName gives the id's package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
