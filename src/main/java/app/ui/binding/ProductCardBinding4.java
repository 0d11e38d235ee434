/*
 * Turns the view tree of R.layout.product_card_4 into one holder with eight typed children: buy
 * buttons, two images, an overlay, a badge view, a details layout, a name and a price. inflate
 * creates the tree and always finishes in bind. bind finds the children one at a time in declared
 * order, leaves at the first missing id and throws with its name. If all are present, it casts the
 * root and fills every final field. getRoot hands back the root that was given to bind.
 */
package app.ui.binding;

import allo.ua.R;
import allo.ua.ui.widget.price.PriceView;
import allo.ua.ui.widget.productBuyView.SmallBuyButtonsView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binds R.layout.product_card_4, whose root must be a CardView. SmallBuyButtonsView and PriceView
 * must match the classes used in the layout, or be subclasses of them.
 */
public final class ProductCardBinding4 implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final SmallBuyButtonsView buyButtons;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final View overlayView;

  /**
   * Found by R.id.iconView and typed as the Material ShapeableImageView.
   */
  @NonNull
  public final ShapeableImageView photoView;

  /**
   * Found by R.id.dividerView; the field name and the id name differ.
   */
  @NonNull
  public final View badgeView;

  @NonNull
  public final ConstraintLayout detailsLayout;

  @NonNull
  public final AppCompatTextView nameView;

  @NonNull
  public final PriceView priceView;

  private ProductCardBinding4(@NonNull CardView rootView,
      @NonNull SmallBuyButtonsView buyButtons, @NonNull AppCompatImageView imageView,
      @NonNull View overlayView, @NonNull ShapeableImageView photoView, @NonNull View badgeView,
      @NonNull ConstraintLayout detailsLayout, @NonNull AppCompatTextView nameView,
      @NonNull PriceView priceView) {
    this.rootView = rootView;
    this.buyButtons = buyButtons;
    this.imageView = imageView;
    this.overlayView = overlayView;
    this.photoView = photoView;
    this.badgeView = badgeView;
    this.detailsLayout = detailsLayout;
    this.nameView = nameView;
    this.priceView = priceView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductCardBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets parent shape the layout params without attaching the view. The
    // addView call then attaches it on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.product_card_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductCardBinding4 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.buyButtons;
      // findChildViewById is generic, so the cast to SmallBuyButtonsView happens at this
      // assignment. A view of an unrelated class under R.id.buyButtons throws ClassCastException
      // instead of reaching the null check.
      SmallBuyButtonsView buyButtons = ViewBindings.findChildViewById(rootView, id);
      if (buyButtons == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.overlayView;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.iconView;
      ShapeableImageView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.detailsLayout;
      ConstraintLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.priceView;
      PriceView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      // The CardView cast runs only after all eight lookups, so a missing child is reported in
      // preference to a root of the wrong type.
      return new ProductCardBinding4((CardView) rootView, buyButtons, imageView, overlayView,
          photoView, badgeView, detailsLayout, nameView, priceView);
    }
    // Example: with the first five children present and R.id.detailsLayout absent, id holds that
    // value and the message ends with the detailsLayout entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
