/*
 * Holds the views of one basket product card laid out in item_basket_product: a MaskedCardView
 * root plus a background view, a product item view and two title views. bind looks up each child
 * in a fixed order and returns a binding only when all four are present. inflate builds the tree
 * from the layout first and then delegates to bind.
 */
package app.ui.binding;

import allo.ua.R;
import allo.ua.ui.basket.view.BasketProductItemView;
import allo.ua.ui.basket.view.BasketTitleView;
import allo.ua.ui.widget.card_view.MaskedCardView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemBasketProductBinding implements ViewBinding {
  @NonNull
  private final MaskedCardView rootView;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final BasketProductItemView productItem;

  @NonNull
  public final BasketTitleView titleView;

  @NonNull
  public final BasketTitleView subtitleView;

  private ItemBasketProductBinding(@NonNull MaskedCardView rootView, @NonNull View backgroundView,
      @NonNull BasketProductItemView productItem, @NonNull BasketTitleView titleView,
      @NonNull BasketTitleView subtitleView) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.productItem = productItem;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @Override
  @NonNull
  public MaskedCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBasketProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_basket_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBasketProductBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block acts as an early exit. Each lookup stores its id first, so whichever
    // check fails leaves that id in place for the error message below. For example, if
    // viewTitleRemoved is absent, the background and product views found earlier are dropped and
    // the exception names viewTitleRemoved.
    missingId: {
      id = R.id.cardBackgroundView;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.viewBasketProduct;
      BasketProductItemView productItem = ViewBindings.findChildViewById(rootView, id);
      if (productItem == null) {
        break missingId;
      }

      id = R.id.viewTitleRemoved;
      BasketTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.viewTitleRemovedSubTitle;
      BasketTitleView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // The cast assumes the root is a MaskedCardView. Any other root type throws
      // ClassCastException here, after all four children were found.
      return new ItemBasketProductBinding((MaskedCardView) rootView, backgroundView, productItem,
          titleView, subtitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
