/*
 * Binds the ten annotated fields of the offer-row holder to views inside the row layout, and
 * clears them in unbind. Each findRequiredViewAsType call looks the id up under source and casts
 * the view to the field's declared type. A layout that lacks one of these ids, or uses a different
 * view class for it, fails while the binding is built, and the quoted field name appears in the
 * message. The holder's fields are protected, which lets this class in the same package assign
 * them directly.
 */
package allo.ua.ui.all_sellers_product;

import allo.ua.R;
import allo.ua.ui.widget.CustomFontTextView;
import allo.ua.ui.widget.productBuyView.ProductBuyButtonsView;

import android.view.View;
import android.widget.RatingBar;

import androidx.appcompat.widget.AppCompatImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SellersProductViewHolder_ViewBinding implements Unbinder {
    private SellersProductViewHolder target;

    public SellersProductViewHolder_ViewBinding(SellersProductViewHolder target, View source) {
        // Keeping the target reference lets unbind clear the same holder later.
        this.target = target;

        target.tvSellerProductsName = Utils.findRequiredViewAsType(source, R.id.tv_seller_products_name, "field 'tvSellerProductsName'", CustomFontTextView.class);
        target.ivSellerMenu = Utils.findRequiredViewAsType(source, R.id.iv_seller_menu, "field 'ivSellerMenu'", AppCompatImageButton.class);
        target.tvSellerName = Utils.findRequiredViewAsType(source, R.id.tv_seller_name, "field 'tvSellerName'", CustomFontTextView.class);
        target.ivSellerToolTipQuestion = Utils.findRequiredViewAsType(source, R.id.iv_seller_tool_tip_question, "field 'ivSellerToolTipQuestion'", AppCompatImageButton.class);
        target.ratingBarSellersOffer = Utils.findRequiredViewAsType(source, R.id.rating_bar_sellers_offer, "field 'ratingBarSellersOffer'", RatingBar.class);
        target.tvSellersOfferRatingCount = Utils.findRequiredViewAsType(source, R.id.tv_sellers_offer_rating_count, "field 'tvSellersOfferRatingCount'", CustomFontTextView.class);
        target.tvSellersOfferPrice = Utils.findRequiredViewAsType(source, R.id.tv_sellers_offer_price, "field 'tvSellersOfferPrice'", CustomFontTextView.class);
        target.priceAndButtonsContainerSellersOffer = Utils.findRequiredViewAsType(source, R.id.price_and_buttons_container_sellers_offer, "field 'priceAndButtonsContainerSellersOffer'", ProductBuyButtonsView.class);
        target.tvShippingSellersOffer = Utils.findRequiredViewAsType(source, R.id.tv_shipping_sellers_offer, "field 'tvShippingSellersOffer'", CustomFontTextView.class);
        target.tvPaymentsSellersOffer = Utils.findRequiredViewAsType(source, R.id.tv_payments_sellers_offer, "field 'tvPaymentsSellersOffer'", CustomFontTextView.class);
    }

    @Override
    public void unbind() {
        SellersProductViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so a second unbind fails the null check with
        // IllegalStateException instead of clearing fields again.
        this.target = null;

        target.tvSellerProductsName = null;
        target.ivSellerMenu = null;
        target.tvSellerName = null;
        target.ivSellerToolTipQuestion = null;
        target.ratingBarSellersOffer = null;
        target.tvSellersOfferRatingCount = null;
        target.tvSellersOfferPrice = null;
        target.priceAndButtonsContainerSellersOffer = null;
        target.tvShippingSellersOffer = null;
        target.tvPaymentsSellersOffer = null;
    }
}
