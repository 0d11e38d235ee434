/*
 * Binds an existing view tree rooted at a ConstraintLayout to two text views and an image, looked
 * up by id. bind is the only way to build the binding, and it throws a NullPointerException naming
 * the first id it cannot find.
 */
package app.ui.binding;

import allo.ua.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  /**
   * The parameters are ordered text1, icon, text2, matching the lookup order in bind rather than
   * the order in which the fields are declared.
   */
  private TextIconBinding(@NonNull ConstraintLayout rootView, @NonNull TextView text1,
      @NonNull AppCompatImageView icon, @NonNull TextView text2) {
    this.rootView = rootView;
    this.text1 = text1;
    this.icon = icon;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextIconBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // text1_2 is checked first, so when it is missing the message names it, even if icon_6 and
      // text2_2 are also absent.
      id = R.id.text1_2;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.icon_6;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text2_2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      // The cast runs after all three lookups pass. A root that is not a ConstraintLayout
      // therefore fails with ClassCastException instead of the missing-view message.
      return new TextIconBinding((ConstraintLayout) rootView, text1, icon, text2);
    }
    // id still holds the failing lookup, and getResourceName expands it into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
