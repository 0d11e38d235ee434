/*
 * Fills one basket row from a ProductAkaItem: the product image, name, regular or discounted
 * price, quantity, SKU code, gift notification, gift views and the first error notification. The
 * constructor binds the child views once and keeps the item view as rootView. bind can then be
 * called again for each item that reuses the row. It clears the gift container and shows or hides
 * each notification view every time, so gifts and banners from a previous item do not stay. No
 * click listeners are set in this class; the public buttons and count field are exposed so the
 * code using the holder can attach them.
 */
package allo.ua.ui.checkout.view_holders;

import allo.ua.AlloApplication;
import allo.ua.R;
import allo.ua.data.models.cart.ChildProduct;
import allo.ua.data.models.cart.GiftProduct;
import allo.ua.data.models.cart.ProductAkaItem;
import allo.ua.ui.widget.AutoResizeTextView;
import allo.ua.ui.widget.user_gift.GiftView;
import allo.ua.utils.CustomFormatter;
import allo.ua.utils.ImageLoaderHelper;
import allo.ua.utils.ViewUtil;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

public class BasketItemViewHolder extends RecyclerView.ViewHolder {


    /**
     * Upper bound for the quantity: bind disables the increment button once qty reaches 9999.
     */
    private final int maxQuantity = 9999;
    private final int minQuantity = 1;
    @BindView(R.id.txt_main_product_name)
    protected TextView productName;
    @BindView(R.id.tv_set_title)
    protected TextView subProductName;
    @BindView(R.id.set_product_count)
    protected TextView subProductCount;
    @BindView(R.id.product_pressable_area)
    public View pressableArea;
    @BindView(R.id.remove_product_pressable_area)
    public AppCompatImageButton removeButton;
    @BindView(R.id.old_price)
    protected TextView oldPrice;
    @BindView(R.id.new_price)
    protected AutoResizeTextView newPrice;
    @BindView(R.id.old_price_set)
    protected TextView oldPriceSet;
    @BindView(R.id.new_price_set)
    protected TextView newPriceSet;
    @BindView(R.id.new_price_currency_set)
    protected TextView newPriceCurrencySet;
    @BindView(R.id.decrement_count_of_product_pressable_area)
    public ImageButton decrementCountOfProduct;
    @BindView(R.id.increment_count_of_product_pressable_area)
    public ImageButton incrementCountOfProduct;
    @BindView(R.id.count_products)
    public EditText countOfProduct;
    @BindView(R.id.ll_gifts_container)
    protected LinearLayout llGiftsContainer;
    @BindView(R.id.img_main_product)
    protected ImageView imgMain;
    @BindView(R.id.secondProductImage)
    protected ImageView imgSet;
    @BindView(R.id.view_set)
    protected View viewSet;
    @BindView(R.id.view_notification)
    protected View viewNotification;
    @BindView(R.id.view_error_notification)
    protected View viewErrorNotification;
    @BindView(R.id.txt_main_product_count)
    protected AppCompatTextView txtMainProductCount;
    @BindView(R.id.txt_main_product_code)
    protected AppCompatTextView txtMainProductCode;
    /**
     * The item view passed to the constructor, returned unchanged by getRootView.
     */
    private View rootView;

    /**
     * Binding happens once per holder; the bound fields are then reused by every later bind call.
     */
    public BasketItemViewHolder(View itemView) {
        super(itemView);
        rootView = itemView;
        ButterKnife.bind(this, itemView);
    }

    /**
     * Shows the error banner only when the item has at least one notification, and writes just the
     * first message into its txt_info text; a null or empty list hides the banner with GONE.
     */
    private void bindErrorNotification(ProductAkaItem productAkaItem) {
        boolean showNotification = productAkaItem.getNotifications() != null && !productAkaItem.getNotifications().isEmpty();
        ViewUtil.setVisibleOrGone(showNotification, viewErrorNotification);
        if (showNotification) {
            TextView txtNotification = viewErrorNotification.findViewById(R.id.txt_info);
            txtNotification.setText(productAkaItem.getNotifications().get(0).getMessage());
        }
    }

    /**
     * The set block (viewSet) is always hidden here, so the set-related fields bound above get no
     * values from this method.
     */
    public void bind(ProductAkaItem item) {
        viewSet.setVisibility(View.GONE);
        Context context = AlloApplication.getAppContext();
        // Asks ImageLoaderHelper for the 150x150 cached variant of the image path and loads it
        // with Glide using the application context rather than the row's context.
        Glide.with(context).load(ImageLoaderHelper.insertCacheSizePath(item.getImg(), "150x150")).into(imgMain);
        // A null name becomes an empty string so trim() below cannot throw.
        String productNameText = ((item.getName() != null) ? item.getName() : "");

        productName.setText(productNameText.trim());
        // The discount case needs a price object, the item's show-old-price flag and a special
        // price. Example: regular 1200 and special 999 show 1200 as the old price and 999 as the
        // new price in the corporate colour. If any of the three is missing, the else branch shows
        // only the regular price.
        if (item.getPrice() != null && item.isNeedToShowOldPrice() && item.getPrice().getSpecialPrice() != null) {
            if (item.getPrice() != null) {
                if (item.getPrice().getRegularPrice() != null) {
                    // Prices are cut to whole units with longValue before they are formatted.
                    oldPrice.setText(productName.getContext().getString(R.string.priceWithCurrency, CustomFormatter.formatNumber(item.getPrice().getRegularPrice().longValue())));
                }

            }
            oldPrice.setVisibility(View.VISIBLE);
            newPrice.setText(productName.getContext().getString(R.string.priceWithCurrency, CustomFormatter.formatNumber(item.getPrice().getSpecialPrice().longValue())));
            newPrice.setTextColor(ContextCompat.getColor(productName.getContext(), R.color.corporateAlloColor));
        } else {
            if (item.getPrice() != null && item.getPrice().getRegularPrice() != null) {
                newPrice.setText(productName.getContext().getString(R.string.priceWithCurrency, CustomFormatter.formatNumber(item.getPrice().getRegularPrice().longValue())));
            } else {
                // Without a regular price the text is cleared, so a previous item's price is not
                // left in the row.
                newPrice.setText("");
            }
            newPrice.setTextColor(ContextCompat.getColor(productName.getContext(), R.color.color_selector));
            // GONE rather than INVISIBLE, so the old price takes no space when there is no
            // discount.
            oldPrice.setVisibility(View.GONE);
        }

        // The editable count and the quantity label both show the same qty.
        countOfProduct.setText(String.valueOf(item.getQty()));
        txtMainProductCount.setText(viewSet.getContext().getString(R.string.textQuantity, item.getQty()));
        txtMainProductCode.setText(viewSet.getContext().getString(R.string.toolsCodeWithoutDote, item.getSku()));

        // The gift banner needs a child product and a non-empty gift notification list; only the
        // first message is shown.
        if (item.getChildProduct() != null && !item.getGiftNotification().isEmpty()) {
            viewNotification.setVisibility(View.VISIBLE);
            TextView txtNotification = viewNotification.findViewById(R.id.txt_info);
            txtNotification.setText(item.getGiftNotification().get(0).getMessage());
        } else {
            viewNotification.setVisibility(View.GONE);
        }

        // Cleared first so the row does not keep gift views from the item it showed before; one
        // GiftView is then added for each gift of the child product.
        llGiftsContainer.removeAllViews();
        ChildProduct childProduct = item.getChildProduct();
        if (childProduct != null && childProduct.getGifts() != null)
            for (GiftProduct gift : item.getChildProduct().getGifts()) {
                llGiftsContainer.addView(new GiftView(productName.getContext(), gift));
            }

        // Decrement is off at 1 and increment is off at maxQuantity. For example, qty 1 leaves
        // only increment enabled, and qty 9999 leaves only decrement enabled.
        decrementCountOfProduct.setEnabled(item.getQty() > 1);
        incrementCountOfProduct.setEnabled(item.getQty() < maxQuantity);

        // Runs last, after the rest of the row has been filled.
        bindErrorNotification(item);
    }

    public View getRootView() {
        return rootView;
    }

}
