/*
 * Wires each view field of a product row holder to the view found under its resource id in the row
 * layout, and clears those fields again on unbind. The constructor stores the holder and looks up
 * every field in turn. Each lookup both requires the view to exist and checks its type. unbind
 * nulls the same fields and drops the stored holder, so calling it twice throws. Any field added
 * to the holder with a binding annotation needs a matching assignment here and a matching clear in
 * unbind.
 */
package allo.ua.ui.adapters.product;

import allo.ua.R;
import allo.ua.ui.products.product_list.views.buttons.ButtonProgressView;
import allo.ua.ui.products.product_list.views.labels.LabelsProductView;
import allo.ua.ui.products.product_list.views.similar_products.SimilarProductView;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RVProductAdapter$ProductViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. It becomes null in unbind, and that null is the only marker
   * that bindings were already cleared.
   */
  private RVProductAdapter.ProductViewHolder target;

  /**
   * Each lookup searches source for the id and fails with a message built from the quoted field
   * description if the view is absent or of another class. A row layout missing any of these ids
   * therefore cannot be bound at all.
   */
  public RVProductAdapter$ProductViewHolder_ViewBinding(RVProductAdapter.ProductViewHolder target,
      View source) {
    this.target = target;

    // pressableArea is looked up without a type argument because the holder declares it as a plain
    // View.
    target.pressableArea = Utils.findRequiredView(source, R.id.product_pressable_area, "field 'pressableArea'");
    target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
    target.productImage = Utils.findRequiredViewAsType(source, R.id.product_image, "field 'productImage'", AppCompatImageView.class);
    target.similarProductView = Utils.findRequiredViewAsType(source, R.id.similar_products, "field 'similarProductView'", SimilarProductView.class);
    target.oldPrice = Utils.findRequiredViewAsType(source, R.id.old_price, "field 'oldPrice'", TextView.class);
    target.oldPriceCurrency = Utils.findRequiredViewAsType(source, R.id.old_price_currency, "field 'oldPriceCurrency'", TextView.class);
    target.newPrice = Utils.findRequiredViewAsType(source, R.id.new_price, "field 'newPrice'", TextView.class);
    target.offersCount = Utils.findRequiredViewAsType(source, R.id.offers_count, "field 'offersCount'", TextView.class);
    // The declared class here must match the holder's field type: cashbackArea is an ImageView,
    // while most icons are AppCompatImageView.
    target.cashbackArea = Utils.findRequiredViewAsType(source, R.id.cashback_area, "field 'cashbackArea'", ImageView.class);
    target.cashbackTitle = Utils.findRequiredViewAsType(source, R.id.cashback_title, "field 'cashbackTitle'", TextView.class);
    target.cashbackSum = Utils.findRequiredViewAsType(source, R.id.cashback_sum, "field 'cashbackSum'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    target.ratingTextView = Utils.findRequiredViewAsType(source, R.id.tv_rating_text, "field 'ratingTextView'", TextView.class);
    target.reviewsCount = Utils.findRequiredViewAsType(source, R.id.reviews_count, "field 'reviewsCount'", TextView.class);
    target.sendReview = Utils.findRequiredViewAsType(source, R.id.send_review, "field 'sendReview'", TextView.class);
    target.addToCart = Utils.findRequiredViewAsType(source, R.id.product_add_to_cart_button, "field 'addToCart'", AppCompatImageView.class);
    target.alreadyInBasket = Utils.findRequiredViewAsType(source, R.id.product_already_in_basket, "field 'alreadyInBasket'", AppCompatImageView.class);
    target.unavailableTextView = Utils.findRequiredViewAsType(source, R.id.unavailable_text_view, "field 'unavailableTextView'", AppCompatTextView.class);
    target.unavailableInCity = Utils.findRequiredViewAsType(source, R.id.unavailable_in_city, "field 'unavailableInCity'", AppCompatTextView.class);
    target.opacity = Utils.findRequiredViewAsType(source, R.id.opacity, "field 'opacity'", AppCompatImageView.class);
    // Like pressableArea, white is a plain View, so no cast is checked.
    target.white = Utils.findRequiredView(source, R.id.white, "field 'white'");
    target.preorderButton = Utils.findRequiredViewAsType(source, R.id.button_preorder_button, "field 'preorderButton'", AppCompatImageView.class);
    target.takeDateLayout = Utils.findRequiredViewAsType(source, R.id.take_date_layout, "field 'takeDateLayout'", ImageView.class);
    target.takeDate = Utils.findRequiredViewAsType(source, R.id.take_date, "field 'takeDate'", TextView.class);
    target.favorite = Utils.findRequiredViewAsType(source, R.id.favorite, "field 'favorite'", AppCompatImageView.class);
    target.youtubeButton = Utils.findRequiredViewAsType(source, R.id.youtube_button, "field 'youtubeButton'", AppCompatImageView.class);
    // The custom label, similar-products and progress views are resolved by their own classes, so
    // the layout must use those exact view classes under these ids.
    target.labelsProductView = Utils.findRequiredViewAsType(source, R.id.label_view, "field 'labelsProductView'", LabelsProductView.class);
    target.refurbishedLabel = Utils.findRequiredViewAsType(source, R.id.ref_label, "field 'refurbishedLabel'", AppCompatTextView.class);
    target.preorderLabel = Utils.findRequiredViewAsType(source, R.id.pre_order, "field 'preorderLabel'", AppCompatTextView.class);
    target.topSalesLabel = Utils.findRequiredViewAsType(source, R.id.top_sales, "field 'topSalesLabel'", AppCompatTextView.class);
    target.novaLabel = Utils.findRequiredViewAsType(source, R.id.nova, "field 'novaLabel'", AppCompatTextView.class);
    target.promoLabel = Utils.findRequiredViewAsType(source, R.id.promo_detail, "field 'promoLabel'", AppCompatTextView.class);
    target.markdownLabel = Utils.findRequiredViewAsType(source, R.id.markdown, "field 'markdownLabel'", AppCompatTextView.class);
    target.discount = Utils.findRequiredViewAsType(source, R.id.discount, "field 'discount'", TextView.class);
    target.productProgress = Utils.findRequiredViewAsType(source, R.id.product_progress, "field 'productProgress'", ButtonProgressView.class);
  }

  @Override
  public void unbind() {
    // Kept in a local so the fields can still be cleared after the stored reference is dropped.
    RVProductAdapter.ProductViewHolder target = this.target;
    // Rejects a second unbind, because the stored holder is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored holder is cleared before its fields, so even an early exit leaves this binding
    // marked as used.
    this.target = null;

    // Nulling every reference lets the inflated views be released while the holder object itself
    // may still be referenced elsewhere.
    target.pressableArea = null;
    target.productName = null;
    target.productImage = null;
    target.similarProductView = null;
    target.oldPrice = null;
    target.oldPriceCurrency = null;
    target.newPrice = null;
    target.offersCount = null;
    target.cashbackArea = null;
    target.cashbackTitle = null;
    target.cashbackSum = null;
    target.ratingBar = null;
    target.ratingTextView = null;
    target.reviewsCount = null;
    target.sendReview = null;
    target.addToCart = null;
    target.alreadyInBasket = null;
    target.unavailableTextView = null;
    target.unavailableInCity = null;
    target.opacity = null;
    target.white = null;
    target.preorderButton = null;
    target.takeDateLayout = null;
    target.takeDate = null;
    target.favorite = null;
    target.youtubeButton = null;
    target.labelsProductView = null;
    target.refurbishedLabel = null;
    target.preorderLabel = null;
    target.topSalesLabel = null;
    target.novaLabel = null;
    target.promoLabel = null;
    target.markdownLabel = null;
    target.discount = null;
    target.productProgress = null;
  }
}
