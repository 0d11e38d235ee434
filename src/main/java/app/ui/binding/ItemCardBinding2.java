/*
 * Inflates or wraps the item_card2 layout and exposes eight of its child views as typed final
 * fields. inflate builds the view tree from R.layout.item_card2, optionally adds it to the parent,
 * and always hands it to bind. bind looks each child up by id in a fixed order and calls the
 * private constructor only after all eight are found. The first absent id ends the lookup with a
 * NullPointerException naming that resource, so a returned binding never holds a null field.
 */
package app.ui.binding;

import allo.ua.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

public final class ItemCardBinding2 implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Each field is set once by the private constructor from a lookup in bind; price holds the view
   * with id textOld and subtitle the one with id textOne, so the ids, not the names, decide the
   * views.
   */
  public final CardView card;
  public final View divider;
  public final ShapeableImageView image;
  public final AppCompatTextView title;
  public final AppCompatTextView subtitle;
  public final AppCompatTextView price;
  public final AppCompatTextView oldPrice;
  public final AppCompatTextView badge;

  private ItemCardBinding2(ConstraintLayout rootView,
      CardView card,
      View divider,
      ShapeableImageView image,
      AppCompatTextView title,
      AppCompatTextView subtitle,
      AppCompatTextView price,
      AppCompatTextView oldPrice,
      AppCompatTextView badge) {
    this.rootView = rootView;
    this.card = card;
    this.divider = divider;
    this.image = image;
    this.title = title;
    this.subtitle = subtitle;
    this.price = price;
    this.oldPrice = oldPrice;
    this.badge = badge;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemCardBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false, parent only supplies layout params and the root is attached in the
    // next step; parent must be non-null when attachToParent is true, because addView is called on
    // it.
    View root = inflater.inflate(R.layout.item_card2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemCardBinding2 bind(View rootView) {
    int id;
    // Any missing child view leaves this block to report its resource name.
    missingId: {
      id = R.id.card;
      // findChildViewById is generic, so a child with this id whose type is not CardView throws
      // ClassCastException at this assignment instead of returning null.
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.secondView_2;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iconImage_2;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title_3;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.textOne;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.textOld;
      AppCompatTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.oldPrice;
      AppCompatTextView oldPrice = ViewBindings.findChildViewById(rootView, id);
      if (oldPrice == null) {
        break missingId;
      }

      id = R.id.badge_2;
      AppCompatTextView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      // The inflated root itself must be a ConstraintLayout, or this cast throws even after every
      // child was found.
      return new ItemCardBinding2((ConstraintLayout) rootView, card, divider,
          image, title, subtitle, price, oldPrice, badge);
    }
    // For example, a layout without textOld stops at the sixth lookup, and oldPrice and badge are
    // never checked.
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
