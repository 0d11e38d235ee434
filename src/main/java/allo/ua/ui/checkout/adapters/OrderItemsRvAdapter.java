/*
 * Renders checkout cart products as list rows showing name, quantity, price with an optional
 * discount, image, first gift, kit, and either validation errors or notices. onCreateViewHolder
 * inflates each row, and ProductItemsViewHolder.bind fills it by calling the price, gift, kit and
 * error helpers in turn. Each helper resets or hides its own views when there is no data, so a
 * recycled row never shows values from an earlier product. The listener given to the constructor
 * is called from inside binding when a product carries an error with code 120025.
 */
package allo.ua.ui.checkout.adapters;

import base.BaseAdapter;
import app.ui.list.BaseViewHolder;

import allo.ua.R;
import allo.ua.data.models.productCard.Product;
import allo.ua.ui.checkout.models.CartProduct;
import allo.ua.ui.checkout.models.OrderSum2;
import allo.ua.ui.checkout.models.ValidationError;
import allo.ua.utils.CustomFormatter;
import allo.ua.utils.ViewUtil;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

import butterknife.BindView;
import butterknife.ButterKnife;

import checkout2.ProductMapper;

import java.util.List;

public class OrderItemsRvAdapter extends BaseAdapter<CartProduct, BaseViewHolder<CartProduct>> {

    /**
     * Called with no null check while rows bind, so it must be non-null whenever any product can
     * carry an error with code 120025.
     */
    private OnProductActionListener listener;

    class ProductItemsViewHolder extends BaseViewHolder<CartProduct> {
        @BindView(R.id.areaView)
        protected View areaView;
        @BindView(R.id.ivProductImage)
        protected ImageView ivProductImage;
        @BindView(R.id.tvProductName)
        protected TextView tvProductName;
        @BindView(R.id.tvQty)
        protected TextView tvQty;
        @BindView(R.id.tvProductCode)
        protected TextView tvProductCode;
        @BindView(R.id.tvOldPrice)
        protected TextView tvOldPrice;
        @BindView(R.id.tvNewPrice)
        protected TextView tvNewPrice;
        @BindView(R.id.giftView)
        protected View giftView;
        @BindView(R.id.tvGiftTitle)
        protected TextView tvGiftTitle;
        @BindView(R.id.tvGiftName)
        protected TextView tvGiftName;
        @BindView(R.id.kitsView)
        protected View kitsView;
        @BindView(R.id.tvKitsTitle)
        protected TextView tvKitsTitle;
        @BindView(R.id.tvKitsName)
        protected TextView tvKitsName;
        @BindView(R.id.tvKitsOldPrice)
        protected TextView tvKitsOldPrice;
        @BindView(R.id.tvKitsNewPrice)
        protected TextView tvKitsNewPrice;
        @BindView(R.id.tvErrorNotify)
        protected TextView tvErrorNotify;
        @BindView(R.id.tvErrorDelivery)
        protected AppCompatTextView tvErrorDelivery;


        ProductItemsViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated binding class, so every field is
            // non-null once the constructor returns.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Starts by restoring the plain background and hiding both message views, because the row
         * may be recycled. Errors take priority over notifications, so at most one of the two
         * message views is shown.
         */
        private void bindDeliveryErrors(Context context, CartProduct cartProduct) {
            areaView.setBackgroundResource(R.color.main_b);
            tvErrorDelivery.setVisibility(View.GONE);
            tvErrorNotify.setVisibility(View.GONE);
            StringBuilder message = new StringBuilder();
            // Each error message is followed by a newline. For example, errors "A" and "B" produce
            // "A\nB\n" in tvErrorDelivery, and the row gets a red left border.
            if (cartProduct.getErrors() != null && !cartProduct.getErrors().isEmpty()) {
                areaView.setBackgroundResource(R.drawable.background_with_red_left_border);
                for (ValidationError error : cartProduct.getErrors()) {
                    if (error.getCode() == 120025) {
                        // Runs on every bind, so the listener fires again each time this row is
                        // rebound or scrolled back into view, not only once per product.
                        listener.onProductAction(error, new ProductMapper().map(cartProduct, 0));
                    }
                    message.append(error.getMessage()).append("\n");
                }
                tvErrorDelivery.setText(message.toString());
                ViewUtil.show(tvErrorDelivery);
            } else if (cartProduct.getNotifications() != null && !cartProduct.getNotifications().isEmpty()) {
                tvErrorNotify.setBackgroundResource(R.drawable.bg_warm_area);
                // Each notice is prefixed with "- ". For example, notices "X" and "Y" become "-
                // X\n- Y\n".
                for (ValidationError error : cartProduct.getNotifications()) {
                    message.append("- ").append(error.getMessage()).append("\n");
                }
                tvErrorNotify.setText(message.toString());
                tvErrorNotify.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Only the first gift is shown. A null or empty list hides giftView.
         */
        private void bindGifts(List<CartProduct.ChildProducts.ChildProductItem> gifts) {
            if (gifts != null && !gifts.isEmpty()) {
                giftView.setVisibility(View.VISIBLE);
                tvGiftTitle.setText(gifts.get(0).getTitle());
                tvGiftName.setText(gifts.get(0).getProductName());
            } else {
                ViewUtil.hide(giftView);
            }
        }

        /**
         * A null kit hides kitsView. Otherwise the kit's sum is always shown in tvKitsNewPrice.
         * When the discount-sum string is non-empty, it also goes into tvKitsOldPrice and the new
         * price turns red.
         */
        private void bindKits(Context context, CartProduct.ChildProducts.ChildProductItem kits) {
            if (kits != null) {
                kitsView.setVisibility(View.VISIBLE);
                tvKitsTitle.setText(kits.getTitle());
                tvKitsName.setText(kits.getProductName());

                String oldPrice = kits.getPrice().getDiscountSum().toString();
                // Both amounts are turned into text and parsed back to double before
                // CustomFormatter formats them. getPrice() must therefore be non-null and give
                // numeric text.
                double sum = Double.parseDouble(kits.getPrice().getSum().toString());
                String price = CustomFormatter.formatNumber(sum);
                if (!TextUtils.isEmpty(oldPrice)) {
                    String discountPrice = CustomFormatter.formatNumber(Double.parseDouble(oldPrice));
                    tvKitsOldPrice.setText(String.format(context.getString(R.string.cart_product_price), discountPrice));
                    tvKitsOldPrice.setVisibility(View.VISIBLE);
                    tvKitsNewPrice.setTextColor(ContextCompat.getColor(context, R.color.red_c));
                } else {
                    ViewUtil.hide(tvKitsOldPrice);
                    tvKitsNewPrice.setTextColor(ContextCompat.getColor(context, R.color.creative));
                }
                tvKitsNewPrice.setText(String.format(context.getString(R.string.cart_product_price), price));
            } else {
                ViewUtil.hide(kitsView);
            }
        }

        /**
         * When the discount sum is positive, tvOldPrice shows the full sum and tvNewPrice shows
         * the discount sum in red. For example, sum 1000 and discount 900 show 1000 as the old
         * price and 900 as the new one.
         */
        private void bindPrice(Context context, OrderSum2 sum) {
            String formattedSum = CustomFormatter.formatNumber(Double.parseDouble(sum.getSum().toString()));
            String oldPrice = sum.getDiscountSum().toString();
            // A discount sum of 0 or less takes the else branch, so only the full sum is shown, in
            // the normal color.
            if (!TextUtils.isEmpty(oldPrice) && sum.getDiscountSum() > 0) {
                String price = CustomFormatter.formatNumber(Double.parseDouble(oldPrice));
                tvOldPrice.setText(String.format(context.getString(R.string.cart_product_price), formattedSum));
                ViewUtil.show(tvOldPrice);
                tvNewPrice.setTextColor(ContextCompat.getColor(context, R.color.red_c));
                tvNewPrice.setText(String.format(context.getString(R.string.cart_product_price), price));
            } else {
                ViewUtil.hide(tvOldPrice);
                tvNewPrice.setText(String.format(context.getString(R.string.cart_product_price), formattedSum));
                tvNewPrice.setTextColor(ContextCompat.getColor(context, R.color.creative));
            }
        }

        @Override
        public void bind(Context context, CartProduct cartProduct, int position) {
            tvProductName.setText(cartProduct.getName());
            tvQty.setText(String.format(context.getString(R.string.cart_product_qty), cartProduct.getQuantity()));
            bindPrice(context, cartProduct.getPrice());
            // Glide loads the image asynchronously into ivProductImage, so the image may appear
            // after the text fields are already set.
            Glide.with(context).load(cartProduct.getImageUrl()).into(ivProductImage);
            // With no child products, both gift and kit blocks are hidden directly, because the
            // helpers are never called.
            if (cartProduct.getChildProducts() != null) {
                bindGifts(cartProduct.getChildProducts().getGifts());
                bindKits(context, cartProduct.getChildProducts().getKits());
            } else {
                ViewUtil.hide(giftView);
                ViewUtil.hide(kitsView);
            }
            // Runs last because it can call the adapter listener after the visible fields are
            // already set.
            bindDeliveryErrors(context, cartProduct);
        }
    }

    @Override
    public BaseViewHolder<CartProduct> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses attachToRoot false because RecyclerView attaches the row itself. parent is passed
        // only for its layout params.
        return new ProductItemsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.v2_product_item_view, parent, false));
    }

    public OrderItemsRvAdapter(OnProductActionListener listener) {
        this.listener = listener;
    }

    /**
     * Receives a product's validation error together with the product converted by ProductMapper.
     */
    public interface OnProductActionListener {
        void onProductAction(ValidationError error, Product product);
    }
}
