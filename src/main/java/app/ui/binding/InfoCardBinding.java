/*
 * Binds R.layout.info_card, whose root is a CardView, to seven typed child fields. inflate creates
 * the tree, optionally adds it to the parent and delegates to bind. bind looks up the seven ids
 * one after another and stops at the first that is missing. Only after every lookup succeeds does
 * it cast the root and build the holder. The fields are final, so a binding keeps the views it
 * found at bind time.
 */
package app.ui.binding;

import allo.ua.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InfoCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final AppCompatImageView iconView;

  /**
   * Declared as a plain TextView, so the layout may use TextView or any subclass of it under
   * R.id.subtitleView.
   */
  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final AppCompatTextView valueView;

  /**
   * Found by R.id.tv_label; the field name and the id name differ.
   */
  @NonNull
  public final TextView extraView;

  private InfoCardBinding(@NonNull CardView rootView, @NonNull AppCompatTextView titleView,
      @NonNull View dividerView, @NonNull AppCompatImageView iconView,
      @NonNull TextView subtitleView, @NonNull LinearLayout footerLayout,
      @NonNull AppCompatTextView valueView, @NonNull TextView extraView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.dividerView = dividerView;
    this.iconView = iconView;
    this.subtitleView = subtitleView;
    this.footerLayout = footerLayout;
    this.valueView = valueView;
    this.extraView = extraView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflater from adding the view, while parent still supplies its
    // layout params. The explicit addView then attaches it, so a null parent works only with
    // attachToParent false.
    View root = inflater.inflate(R.layout.info_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.titleView;
      AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.infoDivider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.iconView;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.infoFooter;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.valueView;
      AppCompatTextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView extraView = ViewBindings.findChildViewById(rootView, id);
      if (extraView == null) {
        break missingId;
      }

      // The CardView cast comes last, so a root of another type throws ClassCastException only
      // once all seven children have been found.
      return new InfoCardBinding((CardView) rootView, titleView, dividerView, iconView,
          subtitleView, footerLayout, valueView, extraView);
    }
    // Example: if R.id.infoFooter is missing, the four lookups before it succeed and id keeps that
    // value, so the message ends with the entry name infoFooter.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
