/*
 * Draws one seller-offer row and passes its clicks to the screen's OnOfferClickListener. The
 * constructor binds the views and caps the seller-name width. bind then fills title, seller,
 * rating, review count, price, buy buttons, shipping and payments from a ProductOffer.
 * setClickListeners is separate from bind and captures the offer and position at call time, so it
 * has to be called with the same offer and position whenever a row is bound. The buy view is
 * driven by a small ProductCard built from the offer, and its view type is reported back on click
 * for the screen to act on.
 */
package allo.ua.ui.all_sellers_product;

import allo.ua.R;
import allo.ua.data.models.SellersResponse.ProductOffer;
import allo.ua.data.models.productCard.ProductCard;
import allo.ua.ui.widget.CustomFontTextView;
import allo.ua.ui.widget.productBuyView.ProductBuyButtonsView;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import app.ui.list.BaseViewHolder;

public class SellersProductViewHolder extends BaseViewHolder<ProductOffer> {

    @BindView(R.id.tv_seller_products_name)
    protected CustomFontTextView tvSellerProductsName;
    @BindView(R.id.iv_seller_menu)
    protected AppCompatImageButton ivSellerMenu;
    @BindView(R.id.tv_seller_name)
    protected CustomFontTextView tvSellerName;
    @BindView(R.id.iv_seller_tool_tip_question)
    protected AppCompatImageButton ivSellerToolTipQuestion;
    @BindView(R.id.rating_bar_sellers_offer)
    protected RatingBar ratingBarSellersOffer;
    @BindView(R.id.tv_sellers_offer_rating_count)
    protected CustomFontTextView tvSellersOfferRatingCount;
    @BindView(R.id.tv_sellers_offer_price)
    protected CustomFontTextView tvSellersOfferPrice;
    @BindView(R.id.price_and_buttons_container_sellers_offer)
    protected ProductBuyButtonsView priceAndButtonsContainerSellersOffer;
    @BindView(R.id.tv_shipping_sellers_offer)
    protected CustomFontTextView tvShippingSellersOffer;
    @BindView(R.id.tv_payments_sellers_offer)
    protected CustomFontTextView tvPaymentsSellersOffer;

    public SellersProductViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        setupNameWidth();
    }

    private void setupNameWidth() {
        double maxWidthFactor = 0.7;
        // Limits the seller name to 70% of the display width at construction time. For example, a
        // 1080 px screen gives (int)(1080 * 0.7) = 756 px.
        int width = (int) (tvSellerName.getContext().getResources().getDisplayMetrics().widthPixels * maxWidthFactor);
        tvSellerName.setMaxWidth(width);
    }

    private void setRatingCount(float count) {
        String ratingCount;
        // A count of 0 shows the send-review prompt instead of "0 reviews". Any other count is
        // truncated to int and used both to pick the plural form and as its argument, so 3.7
        // becomes 3.
        if (count == 0F) {
            ratingCount = tvSellersOfferRatingCount.getContext().getString(R.string.sendReview);
        } else {
            ratingCount = tvSellersOfferRatingCount.getResources().getQuantityString(R.plurals.reviewsCount, (int) count, (int) count);
        }
        tvSellersOfferRatingCount.setText(ratingCount);
    }

    /**
     * Starts with the heading from titleResId, then puts each title trimmed on its own line. For
     * example, " Card " and "Cash" give heading, newline, Card, newline, Cash. An empty list gives
     * only the heading.
     */
    private String buildTitleText(List<ProductOffer.Title> titles, @StringRes int titleResId) {
        StringBuilder stringBuilder = new StringBuilder();
        // The string lookup only needs a context, so the payments view's context is used for the
        // shipping text as well.
        stringBuilder.append(tvPaymentsSellersOffer.getContext().getString(titleResId));

        for (ProductOffer.Title title : titles) {
            stringBuilder.append("\n");
            stringBuilder.append(title.getTitle().trim());
        }

        return stringBuilder.toString();
    }

    private void bindPayments(ProductOffer product) {
        // With null payments the view's text is left unchanged.
        if (product.getPayment() != null) {
            tvPaymentsSellersOffer.setText(buildTitleText(product.getPayment(), R.string.txt_payments_sellers_offer));
        }
    }

    private void bindShipping(ProductOffer product) {
        if (product.getShipping() != null) {
            tvShippingSellersOffer.setText(buildTitleText(product.getShipping(), R.string.txt_shipping_sellers_offer));
        }
    }

    private void bindBuyButtons(ProductOffer product) {
        // A new ProductCard holding only the id, stock status and isOnTT value is passed to the
        // buy view. No price is set on it.
        ProductCard productCard = new ProductCard();
        productCard.setProductId(product.getProductIdInt());
        productCard.setIsInStock(product.getStockStatusInt());
        productCard.setAvailableInCity(product.isOnTT());
        priceAndButtonsContainerSellersOffer.setProducts(productCard, null);
    }

    @Override
    public void bind(Context context, ProductOffer sellerProduct, int position) {
        tvSellerProductsName.setText(sellerProduct.getProductTitle());
        tvSellerName.setText(tvSellerName.getContext().getString(R.string.txt_seller_name, sellerProduct.getSeller().getName()));
        ratingBarSellersOffer.setRating(sellerProduct.getRate());
        setRatingCount(sellerProduct.getCommentsCount());
        // price_with_currency_bold holds HTML markup, so the formatted price is parsed with
        // Html.fromHtml before display.
        tvSellersOfferPrice.setText(Html.fromHtml(tvSellersOfferPrice.getContext()
                .getString(R.string.price_with_currency_bold, sellerProduct.getPriceFormatted())));
        bindBuyButtons(sellerProduct);
        bindShipping(sellerProduct);
        bindPayments(sellerProduct);

    }

    /**
     * Passes the position captured in setClickListeners, not the holder's current adapter
     * position.
     */
    private static void onProductClick(SellersProductAdapter.OnOfferClickListener clickListener, int position, ProductOffer product, View v) {
        clickListener.onProductClick(position, product.getProductId());
    }

    private void onMenuClick(SellersProductAdapter.OnOfferClickListener clickListener, int position, ProductOffer product, View v) {
        // Always anchors the menu on ivSellerMenu, which is also the view that was clicked.
        clickListener.onMenuClick(position, product, ivSellerMenu);
    }

    private static void onTooltipClick(SellersProductAdapter.OnOfferClickListener clickListener, ProductOffer product, View v) {
        // The product id fills the listener's sellerName slot.
        clickListener.onSellerTooltipClick(product.getSeller(), product.getProductId());
    }

    private static void onRatingClick(SellersProductAdapter.OnOfferClickListener clickListener, int position, ProductOffer product, View v) {
        clickListener.onRatingClick(position, product.getProductId());
    }

    private void onPriceClick(SellersProductAdapter.OnOfferClickListener clickListener, int position, ProductOffer product, View v) {
        // Reports the buy view's view type at click time. The fragment's button switch maps that
        // type to an action.
        clickListener.onBuyButtonClick(position,product, priceAndButtonsContainerSellersOffer.getViewType());
    }

    /**
     * Each call replaces all five listeners, so a recycled holder carries only the offer and
     * position given in this latest call.
     */
    public void setClickListeners(@NonNull ProductOffer product, @NonNull SellersProductAdapter.OnOfferClickListener clickListener, int position) {
        tvSellerProductsName.setOnClickListener(
                view -> onProductClick(clickListener, position, product, view)
        );

        ivSellerMenu.setOnClickListener(
                view -> onMenuClick(clickListener, position, product, view)
        );

        ivSellerToolTipQuestion.setOnClickListener(
                view -> onTooltipClick(clickListener, product, view)
        );

        tvSellersOfferRatingCount.setOnClickListener(
                view -> onRatingClick(clickListener, position, product, view)
        );

        priceAndButtonsContainerSellersOffer.setOnClickListener(
                view -> onPriceClick(clickListener, position, product, view)
        );
    }
}
