/*
 * Drives a RecyclerView of product rows or grid cells from a list of products it holds, together
 * with three sets of product ids: in basket, add pending, and preorder selected. The list mutators
 * change the list and fire the matching RecyclerView notification. onCreateViewHolder picks a
 * layout from the grid setting and the tablet flag. bindProduct then fills labels, cashback,
 * stock-dependent buttons, image, price, rating and the video button from each Product. Clicks go
 * through onClick or per-view lambdas to the ProductActionListener set by setProductListener.
 * Basket results come back through updateItemInBasket and the id-set setters, which rebind rows.
 */
package allo.ua.ui.adapters.product;

import allo.ua.R;
import allo.ua.data.models.CityWhichContainsShop;
import allo.ua.data.models.productCard.Label;
import allo.ua.data.models.productCard.Product;
import allo.ua.ui.products.product_list.views.buttons.ButtonProgressView;
import allo.ua.ui.products.product_list.views.labels.LabelsProductView;
import allo.ua.ui.products.product_list.views.similar_products.SimilarProductView;
import allo.ua.utils.CustomFormatter;
import allo.ua.utils.DateUtils;
import allo.ua.utils.ImageLoaderHelper;
import allo.ua.utils.LogUtil;
import allo.ua.utils.TextViewUtil;
import allo.ua.utils.Utils;
import allo.ua.utils.ViewUtil;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.text.Spannable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import shops.ShopSelection;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

import functions.VoidResult;

import listeners.ProductActionListener;
import listeners.ProductFragmentHost;

import clicks.ViewClickBinder;

import logging.DebugLog;

import dialogs.ConfirmDialog;

import fragments.ProductListFragment;

import repositories.ShopRepository;

import resources.ResourceHelper;

import settings.AppSettings;

/**
 * Also serves as the shared click handler for row, favorite and video views via onClick.
 */
public class RVProductAdapter extends RecyclerView.Adapter<RVProductAdapter.ProductViewHolder> implements View.OnClickListener {

    private RVProductAdapter.OnProductClickListener clickListener;
    /**
     * Held by reference: the constructor keeps the caller's list, and every mutator edits that
     * same list in place.
     */
    private ArrayList<Product> products;
    private ProductFragmentHost host;
    /**
     * Holds the same object as host. It is used as a ProductListFragment for the products-changed
     * callback and the dialog's child fragment manager.
     */
    private ProductListFragment fragment;
    private boolean isSelectionMode;
    private Context context;
    private boolean isTablet;
    private String analyticsSource;
    /**
     * Read once at construction and re-read only by refreshGridMode. getItemViewType returns the
     * same type for every position from it.
     */
    private boolean useGridLayout = AppSettings.getInstance().isGridView();
    /**
     * Last product whose favorite icon was clicked, recovered from the view tag in onClick.
     */
    private Product chosenProduct;
    /**
     * Ids whose preorder button shows the selected icon. The whole set is replaced by
     * setPreorderSelectedIds.
     */
    private HashSet<Long> preorderSelectedIds = new HashSet<>();

    /**
     * Receives every user action. addToCart, onPreorderClick and the basket dialog callbacks do
     * nothing when it is null.
     */
    private ProductActionListener productListener;
    /**
     * Ids confirmed to be in the basket. For these, bindProduct shows the already-in-basket icon
     * instead of any buy button. The set grows in updateItemInBasket or is replaced by
     * setBasketProductIds.
     */
    private HashSet<Long> basketProductIds = new HashSet<>();
    /**
     * Ids with an add request in flight. They are added on an add or preorder click and removed
     * once updateItemInBasket reports the product in the basket. Meanwhile bindProduct keeps the
     * progress view visible for them.
     */
    private HashSet<Long> cartProductIds = new HashSet<>();

    public interface OnProductClickListener {
        void onProductSelected(Product product);
    }

    /**
     * A null list becomes a fresh empty one, so getProducts never returns null. context is not set
     * here; it is taken from the parent in onCreateViewHolder before any bind.
     */
    public RVProductAdapter(ProductListFragment host, ArrayList<Product> products, int orientation, boolean isTablet, String analyticsSource) {
        this.isSelectionMode = false;
        if (products == null) {
            this.products = new ArrayList<>();
        } else {
            this.products = products;
        }
        this.host = host;
        fragment = host;
        this.isTablet = isTablet;
        this.analyticsSource = analyticsSource;
    }

    public void setProducts(ArrayList<Product> products) {
        replaceProducts(products, true);
    }

    /**
     * The list is cleared first and then filled from the argument, so the argument must be a
     * different list from getProducts(). A null argument leaves the list empty and returns without
     * a notification or fragment callback. With notifyChanged false, the caller must issue its own
     * notification, but the fragment is still told the products changed.
     */
    public void replaceProducts(ArrayList<? extends Product> products, boolean notifyChanged) {
        getProducts().clear();
        if (products == null) return;
        getProducts().addAll(products);
        if (notifyChanged) {
            notifyDataSetChanged();
        }
        fragment.onProductsChanged();
    }

    /**
     * Unlike replaceProducts, this does not call fragment.onProductsChanged.
     */
    public void clearProducts() {
        getProducts().clear();
        notifyDataSetChanged();
    }

    /**
     * Negative positions are ignored. A position above the current size makes ArrayList.add throw
     * IndexOutOfBoundsException.
     */
    public void insertProduct(int position, Product product) {
        if (position < 0) return;
        getProducts().add(position, product);
        notifyItemInserted(position);
    }

    /**
     * The index is taken before removal so the notification names the slot the item occupied. Both
     * lookup and removal use equals and act on the first match.
     */
    public void removeProduct(Product product) {
        int index = indexOfProduct(product);
        getProducts().remove(product);
        notifyItemRemoved(index);
    }

    /**
     * The inserted range starts at the old size. For example, 20 items plus 10 more notifies
     * positions 20 to 29.
     */
    public void addProducts(ArrayList<? extends Product> morePlaces) {
        if (morePlaces != null) {
            int startIndex = getProducts().size();
            getProducts().addAll(morePlaces);
            notifyItemRangeInserted(startIndex, morePlaces.size());
        }
    }

    public int indexOfProduct(Product place) {
        return getProducts().indexOf(place);
    }

    public ArrayList<Product> getProducts() {
        return products;
    }

    /**
     * The slot is found through equals, so the new object replaces an old one that is equal to it.
     * The product is passed as the change payload. If no equal item exists, nothing happens.
     */
    public void replaceProduct(Product selectedProduct) {
        int index = getProducts().indexOf(selectedProduct);
        if (index != -1) {
            getProducts().set(index, selectedProduct);
            notifyItemChanged(index, selectedProduct);
        }
    }

    /**
     * Returns null only for an empty list. On a non-empty list, an index outside the range throws
     * from ArrayList.get.
     */
    protected Product getProductAt(int i) {
        if (getProducts().size() > 0) {
            return getProducts().get(i);
        }
        return null;
    }

    /**
     * Fields are protected and non-final so the binding class in this package can assign them
     * inside ButterKnife.bind and null them on unbind.
     */
    public static class ProductViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.product_pressable_area)
        protected View pressableArea;
        @BindView(R.id.product_name)
        protected TextView productName;
        @BindView(R.id.product_image)
        protected AppCompatImageView productImage;
        @BindView(R.id.similar_products)
        protected SimilarProductView similarProductView;
        @BindView(R.id.old_price)
        protected TextView oldPrice;
        @BindView(R.id.old_price_currency)
        protected TextView oldPriceCurrency;
        @BindView(R.id.new_price)
        protected TextView newPrice;
        @BindView(R.id.offers_count)
        protected TextView offersCount;
        @BindView(R.id.cashback_area)
        protected ImageView cashbackArea;
        @BindView(R.id.cashback_title)
        protected TextView cashbackTitle;
        @BindView(R.id.cashback_sum)
        protected TextView cashbackSum;
        @BindView(R.id.rating_bar)
        protected RatingBar ratingBar;
        @BindView(R.id.tv_rating_text)
        protected TextView ratingTextView;
        @BindView(R.id.reviews_count)
        protected TextView reviewsCount;
        @BindView(R.id.send_review)
        protected TextView sendReview;
        @BindView(R.id.product_add_to_cart_button)
        protected AppCompatImageView addToCart;
        @BindView(R.id.product_already_in_basket)
        protected AppCompatImageView alreadyInBasket;
        @BindView(R.id.unavailable_text_view)
        protected AppCompatTextView unavailableTextView;
        @BindView(R.id.unavailable_in_city)
        protected AppCompatTextView unavailableInCity;
        @BindView(R.id.opacity)
        protected AppCompatImageView opacity;
        @BindView(R.id.white)
        protected View white;
        @BindView(R.id.button_preorder_button)
        protected AppCompatImageView preorderButton;
        @BindView(R.id.take_date_layout)
        protected ImageView takeDateLayout;
        @BindView(R.id.take_date)
        protected TextView takeDate;
        @BindView(R.id.favorite)
        protected AppCompatImageView favorite;
        @BindView(R.id.youtube_button)
        protected AppCompatImageView youtubeButton;
        @BindView(R.id.label_view)
        protected LabelsProductView labelsProductView;
        @BindView(R.id.ref_label)
        protected AppCompatTextView refurbishedLabel;
        @BindView(R.id.pre_order)
        protected AppCompatTextView preorderLabel;
        @BindView(R.id.top_sales)
        protected AppCompatTextView topSalesLabel;
        @BindView(R.id.nova)
        protected AppCompatTextView novaLabel;
        @BindView(R.id.promo_detail)
        protected AppCompatTextView promoLabel;
        @BindView(R.id.markdown)
        protected AppCompatTextView markdownLabel;
        @BindView(R.id.discount)
        protected TextView discount;
        @BindView(R.id.product_progress)
        protected ButtonProgressView productProgress;

        /**
         * 1 for the list layout, 2 for the grid layout, matching the layout inflated for this
         * holder.
         */
        public int viewType;

        public ProductViewHolder(View itemView, int viewType) {
            super(itemView);
            this.viewType = viewType;
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Every position shares one type, 2 in grid mode and 1 otherwise. A grid change from
     * refreshGridMode only applies to rows bound after it.
     */
    @Override
    public int getItemViewType(int position) {
        return useGridLayout ? 2 : 1;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Captured here because bindProduct and the basket dialog use it for strings, colors and
        // image loading. getItemViewType only yields 1 or 2, so one of the two cases below
        // applies.
        context = parent.getContext();
        switch (viewType) {
            case 1:
                // The list type picks the tablet or phone layout, while the grid type uses one
                // layout on every device.
                int layout = isTablet ? R.layout.product_list_category_tablet_item : R.layout.product_list_category_item;
                View rootView = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
                ProductViewHolder rvh1 = new ProductViewHolder(rootView, 1);
                return rvh1;
            case 2:
                View rootView2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_list_category_item_grid, parent, false);
                ProductViewHolder rvh2 = new ProductViewHolder(rootView2, 2);
                return rvh2;
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return getProducts().size();
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        bindProduct(holder, position);
    }

    /**
     * The cashback icon, title and amount are always toggled together.
     */
    private void setCashbackVisible(final ProductViewHolder holder, boolean isVisible) {
        ViewUtil.setVisible(isVisible, holder.cashbackArea);
        ViewUtil.setVisible(isVisible, holder.cashbackTitle);
        ViewUtil.setVisible(isVisible, holder.cashbackSum);
    }

    private void setProgressVisible(final ProductViewHolder holder, boolean isVisible) {
        ViewUtil.setVisible(isVisible, holder.productProgress);
    }

    public void setOnProductClickListener(RVProductAdapter.OnProductClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Holders are recycled, so every view state must be set on every path: labels and progress are
     * reset first, and each stock branch sets every button and overlay. An empty list binds
     * nothing.
     */
    public void bindProduct(ProductViewHolder holder, int position) {
        Product product = getProductAt(position);
        if (product != null) {

            holder.productName.setText(product.getName());

            // The tag carries the product so onClick can recover it. The favorite, video, add,
            // preorder and in-basket views are tagged the same way.
            holder.pressableArea.setTag(product);
            ViewClickBinder.setClickListener(holder.pressableArea, host, this);

            // Passes 3 to the labels view for list rows (type 1) and 2 for grid cells.
            int labelOrientation = holder.getItemViewType() == 1 ? 3 : 2;
            holder.labelsProductView.setProduct(product, labelOrientation);

            holder.labelsProductView.setTag(product);

            // Shown only when a bonus object exists and is flagged to show. Its amount gets the
            // hryvnia sign, so an amount of 50 reads "50 ₴".
            if (product.getLoyaltyAccrueBonus() != null && product.getLoyaltyAccrueBonus().getNeedShow()) {
                holder.cashbackSum.setText(product.getLoyaltyAccrueBonus().getLoyaltyAmount() + " ₴");
                setCashbackVisible(holder, true);
            } else setCashbackVisible(holder, false);


            hideLabels(holder);

            setProgressVisible(holder, false);


            // Badges are only evaluated for products in stock in the city; otherwise they stay
            // hidden from hideLabels. labelsCount tracks shown badges so that promo and markdown
            // appear only while fewer than 4 are shown.
            if (product.isInStockAndStockInCity()) {
                int labelsCount = 0;


                if ((product.getLabels() != null && product.getLabels().getProductLabels() != null
                        && product.getLabels().getProductLabels().getIsRefurbished() == 1
                ) || product.getLabels() != null && product.getLabels().getProductLabels() != null
                        && product.getLabels().getProductLabels().getIsRefurbished() == 1
                ) {
                    holder.refurbishedLabel.setVisibility(View.VISIBLE);
                    labelsCount++;
                }


                // Label text comes from the first source that applies. A non-empty available-from
                // value is reformatted to day.month, or used raw if parsing fails, and inserted
                // into the available_from string. Otherwise a non-blank preorder button name is
                // used, and failing that the generic pre_order string.
                if (product.isPreorder()) {
                    String dateText = "";
                    String preorderDate = product.getAvailableFrom();

                    if (!preorderDate.isEmpty()) {
                        try {
                            dateText = DateUtils.reformatDate(preorderDate, "yyyy-MM-dd hh:mm:ss", "dd.MM");
                        } catch (ParseException e) {
                            dateText = preorderDate;
                        }
                        dateText = String.format(context.getString(R.string.available_from), dateText);
                    } else if (product.getPreorder() != null && product.getPreorder().getButtonName() != null &&
                            !product.getPreorder().getButtonName().trim().isEmpty()) {
                        dateText = product.getPreorder().getButtonName();
                    } else {
                        dateText = context.getString(R.string.pre_order);
                    }

                    // A zero loyalty amount hides the cashback block even if the bonus object
                    // asked to show it.
                    if (product.getLoyaltyAmount() == 0) setCashbackVisible(holder, false);

                    holder.preorderLabel.setText(dateText);
                    holder.preorderLabel.setVisibility(View.VISIBLE);
                    labelsCount++;
                }

                List<Label.RectangleLabel> rectangularLabels = null;

                Label.ProductLabel todLabels = null;
                if (product.getLabels() != null) {
                    todLabels = product.getLabels().getProductLabels();
                } else if (product.getLabels() != null) {
                    todLabels = product.getLabels().getProductLabels();
                }

                if (todLabels != null) {
                    if (product.getLabels() != null) {
                        rectangularLabels = product.getLabels().getRectangleLabels();
                    } else if (product.getLabels() != null) {
                        rectangularLabels = product.getLabels().getRectangleLabels();
                    }
                }

                // The remaining badges need the product label block. A rectangle label with id 3
                // shows top sales once, and the loop stops at the first match so it is counted
                // once.
                if (todLabels != null) {
                    if (rectangularLabels != null)
                        for (Label.RectangleLabel rectangleLabel : rectangularLabels) {
                            if (rectangleLabel.getLabelId() == 3) {
                                holder.topSalesLabel.setVisibility(View.VISIBLE);
                                labelsCount++;
                                break;
                            }
                        }

                    if (todLabels.getIsNew() > 0) {
                        holder.novaLabel.setVisibility(View.VISIBLE);
                        labelsCount++;
                    }

                    // The discount badge never counts toward the limit of 4. Its text comes from
                    // the discount amount.
                    if (todLabels.getIsDiscount() > 0) {
                        holder.discount.setText(context.getString(R.string.text_discount_amount, todLabels.getDiscountAmount()));
                        holder.discount.setVisibility(View.VISIBLE);
                    } else holder.discount.setVisibility(View.GONE);

                    // For example, refurbished, preorder, top sales and new make 4, so promo and
                    // markdown both stay hidden. With 3 shown, promo appears and raises the count
                    // to 4, which then hides markdown.
                    if (todLabels.getIsPromo() > 0 && labelsCount < 4) {
                        holder.promoLabel.setVisibility(View.VISIBLE);
                        labelsCount++;
                    }

                    // Markdown does not increment the count because no later badge checks it.
                    if (todLabels.getIsMarkdown() > 0 && labelsCount < 4) {
                        holder.markdownLabel.setVisibility(View.VISIBLE);
                    }
                }
            }

            holder.takeDateLayout.setVisibility(View.GONE);

            int favoriteIcon = product.isFavourite() ? R.drawable.favorite_selected_catalog : R.drawable.favorite_catalog;
            holder.favorite.setImageDrawable(ResourceHelper.getDrawable(context, favoriteIcon));
            holder.favorite.setTag(product);
            ViewClickBinder.setClickListener(holder.favorite, host, this);

            // A basket entry takes precedence over stock state. Only the in-basket icon is active,
            // and its click opens the removal dialog. INVISIBLE buttons keep their layout space,
            // while the unavailable overlays are removed.
            if (basketProductIds.contains(Long.valueOf(product.getProductId()))) {
                ViewClickBinder.setClickListener(holder.alreadyInBasket, host, (v) -> showAlreadyInBasketDialog(holder, v));
                holder.alreadyInBasket.setVisibility(View.VISIBLE);
                holder.preorderButton.setVisibility(View.INVISIBLE);
                holder.alreadyInBasket.setTag(product);
                holder.addToCart.setVisibility(View.INVISIBLE);
                holder.unavailableTextView.setVisibility(View.GONE);
                holder.unavailableInCity.setVisibility(View.GONE);
                holder.opacity.setVisibility(View.GONE);
                holder.white.setVisibility(View.GONE);
                holder.productImage.setAlpha(1f);
            } else {
                holder.alreadyInBasket.setVisibility(View.INVISIBLE);


                // Stock value 1, or 2 with city availability, gets the add-to-cart button.
                if (product.getIsInStock() == 1 || (product.getIsInStock() == 2 && product.getCityTTAvailability())) {
                    holder.preorderButton.setVisibility(View.INVISIBLE);
                    holder.unavailableTextView.setVisibility(View.GONE);
                    holder.unavailableInCity.setVisibility(View.GONE);
                    holder.opacity.setVisibility(View.GONE);
                    holder.white.setVisibility(View.GONE);
                    holder.productImage.setAlpha(1f);
                    holder.addToCart.setTag(product);
                    holder.addToCart.setVisibility(View.VISIBLE);

                    // The progress was hidden at the start of the bind, so a pending add must show
                    // it again here.
                    if (cartProductIds.contains(Long.valueOf(product.getProductId()))) {
                        setProgressVisible(holder, true);
                    }

                    ViewClickBinder.setClickListener(holder.addToCart, host, (v) -> addToCart(product, holder, v));

                } else if (product.getIsInStock() == 3) {
                    holder.preorderButton.setVisibility(View.INVISIBLE);
                    holder.unavailableTextView.setVisibility(View.GONE);
                    holder.unavailableInCity.setVisibility(View.GONE);
                    holder.opacity.setVisibility(View.GONE);
                    holder.white.setVisibility(View.GONE);
                    holder.productImage.setAlpha(1f);
                    holder.addToCart.setVisibility(View.INVISIBLE);
                    holder.preorderButton.setVisibility(View.VISIBLE);
                    holder.preorderButton.setTag(product);

                    if (preorderSelectedIds.contains(Long.valueOf(product.getProductId()))) {
                        holder.preorderButton.setImageResource(R.drawable.ic_preorder_selected);
                    } else {
                        holder.preorderButton.setImageResource(R.drawable.ic_preorder);
                    }

                    ViewClickBinder.setClickListener(holder.preorderButton, host, (v) -> onPreorderClick(product, holder, v));

                } else if (product.getIsInStock() == 2 && !product.getCityTTAvailability()) {
                    holder.preorderButton.setVisibility(View.INVISIBLE);
                    holder.addToCart.setVisibility(View.INVISIBLE);

                    int nearInt = AppSettings.getInstance().getCityId();
                    CityWhichContainsShop city = ShopSelection.INSTANCE.getSelectedCity();
                    if (city == null)
                        city = ShopRepository.getInstance().getCityById(nearInt);
                    String cityName = Utils.pickLocalizedText(context, city.getNameUA(), city.getName());

                    holder.unavailableTextView.setVisibility(View.VISIBLE);
                    holder.unavailableInCity.setVisibility(View.VISIBLE);
                    holder.opacity.setVisibility(View.VISIBLE);
                    holder.white.setVisibility(View.VISIBLE);
                    holder.productImage.setAlpha(0.5f);

                    holder.unavailableInCity.setText(context.getString(R.string.unavailable_in_city_2_lines, cityName));

                } else {
                    holder.preorderButton.setVisibility(View.INVISIBLE);
                    holder.addToCart.setVisibility(View.INVISIBLE);
                    holder.unavailableTextView.setVisibility(View.VISIBLE);
                    holder.unavailableInCity.setVisibility(View.GONE);
                    holder.opacity.setVisibility(View.GONE);
                    holder.white.setVisibility(View.GONE);
                    holder.productImage.setAlpha(0.5f);
                }
            }

            // Image source is the first gallery URL, then a non-blank thumbnail, then the
            // placeholder. URLs are requested at the 300x300 size through ImageLoaderHelper, and
            // Glide loads them asynchronously into the view.
            if (product.getGallery() != null && !product.getGallery().isEmpty()) {
                com.bumptech.glide.Glide.with(context)
                        .load(ImageLoaderHelper.getResizedImageUrl(product.getGallery().get(0), "300x300"))
                        .into(holder.productImage);
            } else if (product.getThumbnailUrl() != null && !product.getThumbnailUrl().isBlank()) {
                com.bumptech.glide.Glide.with(context)
                        .load(ImageLoaderHelper.getResizedImageUrl(product.getThumbnailUrl(), "300x300"))
                        .into(holder.productImage);
            } else {
                holder.productImage.setImageResource(R.drawable.placeholder);
            }

            // Shown only when the configurable block has a non-empty attribute list.
            if (product.getConfigurable() != null
                    && product.getConfigurable().getAttributes() != null
                    && !product.getConfigurable().getAttributes().isEmpty()) {
                holder.similarProductView.setVisibility(View.VISIBLE);
                holder.similarProductView.setAttributes(product.getConfigurable().getAttributes());
            } else {
                holder.similarProductView.setVisibility(View.GONE);
            }
            // Reset to 25dp on every bind because later branches shrink it to 20 or 21dp, and a
            // recycled holder would otherwise keep the smaller size.
            holder.newPrice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);

            // A positive old price above the current price shows the struck-through old price.
            // Grey and transparent colors are used for the unavailable stock states (0, 4, or 2
            // without city availability).
            if (product.getOldPrice() > 0 && product.getOldPrice() > product.getPrice()) {
                String finalPrice = CustomFormatter.formatPrice(product.getPrice());
                holder.newPrice.setText(CustomFormatter.formatWithCurrency(finalPrice, 13));
                holder.oldPrice.setVisibility(View.VISIBLE);
                holder.oldPriceCurrency.setVisibility(View.VISIBLE);
                holder.oldPrice.setText(Html.fromHtml(context.getString(R.string.strike_through_text, CustomFormatter.formatPrice(product.getOldPrice()))));


                if (product.getIsInStock() == 0 || product.getIsInStock() == 4 || (product.getIsInStock() == 2 && !product.getCityTTAvailability())) {
                    holder.oldPrice.setTextColor(ContextCompat.getColor(context, R.color.star_grey));
                    holder.oldPriceCurrency.setTextColor(ContextCompat.getColor(context, R.color.star_grey));
                    holder.newPrice.setTextColor(ContextCompat.getColor(context, R.color.red_new_transparent));
                } else {
                    holder.oldPrice.setTextColor(ContextCompat.getColor(context, R.color.grey_transparent));
                    holder.oldPriceCurrency.setTextColor(ContextCompat.getColor(context, R.color.grey_transparent));
                    holder.newPrice.setTextColor(ContextCompat.getColor(context, R.color.red_new));
                }

                holder.offersCount.setVisibility(View.GONE);

            } else {
                holder.offersCount.setVisibility(View.GONE);
                // Price ranges apply only to these two type ids with a positive maximum. If the
                // one-line range plus currency would overflow the view, the two-line range form is
                // used at 20dp. Max lines is set on both paths so a recycled holder does not keep
                // the other value.
                if (product.getTypeId() != null && (product.getTypeId().equals("differentsellers") || product.getTypeId().equals("flexible_gift_card")) && product.getPriceMax() != null && product.getPriceMax() > 0) {
                    String pricesString = CustomFormatter.formatPriceRange(product.getPrice(), product.getPriceMax());
                    if (TextViewUtil.isTextOverflowing(holder.newPrice, pricesString + " ₴")) {
                        holder.newPrice.setMaxLines(2);
                        Spannable pricesText = CustomFormatter.formatWithCurrency(CustomFormatter.formatPriceRangeTwoLines(product.getPrice(), product.getPriceMax()), 13);
                        holder.newPrice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                        holder.newPrice.setText(pricesText);
                    } else {
                        holder.newPrice.setMaxLines(1);
                        holder.newPrice.setText(CustomFormatter.formatWithCurrency(pricesString, 13));
                    }
                    // A positive offer count shows as underlined text. Null or zero hides it.
                    Integer offersCount = product.getOffersCount();
                    if (offersCount != null && offersCount > 0) {
                        holder.offersCount.setPaintFlags(holder.offersCount.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                        holder.offersCount.setVisibility(View.VISIBLE);
                        holder.offersCount.setText(context.getString(R.string.offer_count_text, offersCount));
                    } else holder.offersCount.setVisibility(View.GONE);

                } else {
                    // If the formatted price has more than 6 characters once whitespace is
                    // removed, it drops to 21dp. A result such as "1 234 567" has seven, while "99
                    // 999" has five and stays at 25dp.
                    String finalPrice = CustomFormatter.formatPrice(product.getPrice());
                    if (finalPrice.replaceAll("\\s", "").length() > 6) {
                        holder.newPrice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21f);
                    }
                    holder.newPrice.setText(CustomFormatter.formatWithCurrency(finalPrice, 13));
                }

                // INVISIBLE rather than GONE keeps the old-price slot so the row layout does not
                // shift.
                holder.oldPrice.setVisibility(View.INVISIBLE);
                holder.oldPriceCurrency.setVisibility(View.INVISIBLE);

                // Unavailable products get grey text, or transparent red if an old price exists
                // without being higher. Available ones use color_selector.
                if (product.getIsInStock() == 0 || product.getIsInStock() == 4 || (product.getIsInStock() == 2 && !product.getCityTTAvailability())) {
                    if (product.getOldPrice() > 0) {
                        holder.oldPrice.setTextColor(ContextCompat.getColor(context, R.color.star_grey));
                        holder.oldPriceCurrency.setTextColor(ContextCompat.getColor(context, R.color.star_grey));
                        holder.newPrice.setTextColor(ContextCompat.getColor(context, R.color.red_new_transparent));
                    } else holder.newPrice.setTextColor(ContextCompat.getColor(context, R.color.star_grey));
                } else
                    holder.newPrice.setTextColor(ContextCompat.getColor(context, R.color.color_selector));
            }
            // This also writes to the model: a price of zero or less marks the product as a
            // preorder without price and hides the price text.
            if (product.getPrice() > 0) {
                product.setPreorderWithoutPrice(false);
                holder.newPrice.setVisibility(View.VISIBLE);
            } else {
                product.setPreorderWithoutPrice(true);
                holder.newPrice.setVisibility(View.INVISIBLE);
            }


            // The feedback block is preferred for both count and rating, with the product's own
            // fields as fallback. If all are null, the values stay at 0.
            int count = 0;
            float rating = 0.0f;

            if (product.getFeedbackBlock() != null && product.getFeedbackBlock().getCount() != null) {
                count = product.getFeedbackBlock().getCount();
            } else if (product.getReviewCount() != null) {
                count = product.getReviewCount();
            }
            if (product.getFeedbackBlock() != null && product.getFeedbackBlock().getRating() != null) {
                rating = product.getFeedbackBlock().getRating();
            } else if (product.getRating() != null) {
                rating = product.getRating();
            }

            // With no reviews, only the send-review prompt shows. With reviews but a zero rating,
            // only the count shows. On tablets the prompt becomes INVISIBLE to keep its space, and
            // on phones it becomes GONE.
            if (count == 0) {
                holder.ratingBar.setVisibility(View.GONE);
                holder.ratingTextView.setVisibility(View.GONE);
                holder.reviewsCount.setVisibility(View.GONE);

                holder.sendReview.setVisibility(View.VISIBLE);
            } else {

                if (rating == 0) {
                    holder.ratingBar.setVisibility(View.GONE);
                    holder.ratingTextView.setVisibility(View.GONE);
                } else {
                    holder.ratingBar.setRating(rating);
                    holder.ratingTextView.setText(String.valueOf(rating));
                    holder.ratingBar.setVisibility(View.VISIBLE);
                    holder.ratingTextView.setVisibility(View.VISIBLE);
                }

                holder.reviewsCount.setText(String.valueOf(count));
                holder.reviewsCount.setVisibility(View.VISIBLE);
                if (Utils.isTablet(context)) {
                    holder.sendReview.setVisibility(View.INVISIBLE);
                } else {
                    holder.sendReview.setVisibility(View.GONE);
                }
            }

            // show youtube button if product show video
            boolean showVideo = false;
            if (product.getLabels() != null && product.getLabels().getProductLabels() != null && product.getLabels().getProductLabels().getIsVideo() == 1) showVideo = true;
            if (product.getLabels() != null && product.getLabels().getProductLabels() != null && product.getLabels().getProductLabels().getIsVideo() == 1) showVideo = true;

            // The video button is tagged and routed to onClick, which opens the product just like
            // a row tap.
            if(showVideo) {
                holder.youtubeButton.setTag(product);
                ViewClickBinder.setClickListener(holder.youtubeButton, host, this);
                holder.youtubeButton.setVisibility(View.VISIBLE);
            } else {
                holder.youtubeButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The id is marked pending before the listener call, so any rebind in between still shows
     * progress. The id leaves the set when updateItemInBasket sees the product in the basket.
     */
    private void addToCart(Product product, ProductViewHolder holder, View v) {
        if (productListener == null) return;
        cartProductIds.add(Long.valueOf(product.getProductId()));
        productListener.addToBasket(product, analyticsSource);

        holder.productProgress.showAddProgress();
        setProgressVisible(holder, true);
    }

    /**
     * Products whose preorder requires a callback, or whose price is 0, request a callback order.
     * All others go through the same path as addToCart, with the pending id, add request and
     * progress.
     */
    private void onPreorderClick(Product product, ProductViewHolder holder, View v) {
        boolean needOnlineOrderByCall = product.getPreorder() != null && product.getPreorder().isProcessOrderByCallback();
        if (productListener == null) return;

        if (needOnlineOrderByCall || product.getPrice() == 0) {
            productListener.orderByCallback(product);
        } else {
            cartProductIds.add(Long.valueOf(product.getProductId()));
            productListener.addToBasket(product, analyticsSource);

            holder.productProgress.showAddProgress();
            setProgressVisible(holder, true);
        }
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.youtube_button:
                productListener.openProduct((Product) v.getTag());
                break;

            case R.id.product_pressable_area:
                if (v.getTag() != null) {
                    if (productListener != null)
                        productListener.openProduct((Product) v.getTag());
                }
                break;
            case R.id.favorite:
                chosenProduct = (Product) v.getTag();
                LogUtil.logDebug(this, "mChosenProduct: " + chosenProduct.getName() + " " + chosenProduct.getProductId());
                productListener.onFavoriteClick(chosenProduct);
                break;
        }
    }

    /**
     * Includes the discount badge, so it is re-shown only when the label block sets the discount
     * flag.
     */
    private void hideLabels(ProductViewHolder holder) {
        holder.refurbishedLabel.setVisibility(View.GONE);
        holder.preorderLabel.setVisibility(View.GONE);
        holder.topSalesLabel.setVisibility(View.GONE);
        holder.novaLabel.setVisibility(View.GONE);
        holder.promoLabel.setVisibility(View.GONE);
        holder.markdownLabel.setVisibility(View.GONE);
        holder.discount.setVisibility(View.GONE);
    }

    /**
     * v is the in-basket icon, whose tag holds the product. The dialog attaches to the host
     * fragment's child fragment manager. Its positive action asks for removal and its negative
     * action reports the cancellation.
     */
    private void showAlreadyInBasketDialog(ProductViewHolder holder, final View v) {
        ConfirmDialog confirmDialog = ConfirmDialog.newInstance(
                context.getString(R.string.productAlreadyInBasket),
                context.getString(R.string.delete_from_basket),
                context.getString(R.string.text_cancel));

        confirmDialog.setOnNegativeAction(this::onBasketDialogCancel);
        confirmDialog.setOnPositiveAction(() -> confirmBasketRemoval(v, holder));

        confirmDialog.show(((ProductListFragment)host).getChildFragmentManager(), ConfirmDialog.Companion.getTag());

    }

    /**
     * Returns null because VoidResult serves only as the callback's return type.
     */
    private VoidResult onBasketDialogCancel() {
        if (productListener != null) productListener.onDeleteFromBasketCancelled();
        return null;
    }

    /**
     * Remove progress is shown before the delete request. Nothing happens if the view has no tag
     * or no listener is set.
     */
    private VoidResult confirmBasketRemoval(View v, ProductViewHolder holder) {

        if (v.getTag() != null && productListener != null) {
            holder.productProgress.showRemoveProgress();
            setProgressVisible(holder, true);

            productListener.deleteFromBasket((Product) v.getTag());
        }
        return null;
    }

    /**
     * Only a product now in the basket changes the id sets: it moves from pending to basket.
     * Otherwise the sets are left alone and the row is just rebound with the product as payload.
     */
    public void updateItemInBasket(Product product) {
        int position = getProducts().indexOf(product);
        if (product.isInBasket()){
            basketProductIds.add(Long.valueOf(product.getProductId()));
            cartProductIds.remove(Long.valueOf(product.getProductId()));
        }

        notifyItemChanged(position, product);

        DebugLog.debug("---updateItem position: %s  ---  product: %s", position, product.getName());
    }

    public void reset() {

    }

    /**
     * Changes no rows by itself. A later rebind or full notification is needed for the new view
     * type to apply.
     */
    public void refreshGridMode() {
        useGridLayout = AppSettings.getInstance().isGridView();
    }

    public void sortProducts(Comparator<? super Product> comparator) {
        try {   // sort throws if the comparator is not transitive
            // Sorts the held list in place, and notifies only when sorting succeeds.
            Collections.sort(getProducts(), comparator);
            notifyDataSetChanged();
        } catch (IllegalArgumentException e) {
            LogUtil.logError(getClass().getSimpleName(), e);
        }
    }

    public void setProductListener(ProductActionListener productListener) {
        this.productListener = productListener;
    }

    /**
     * The set is kept by reference, so the caller's later changes show at the next bind. A full
     * rebind runs immediately.
     */
    public void setBasketProductIds(HashSet<Long> basketProductIds) {
        this.basketProductIds = basketProductIds;

        RVProductAdapter.this.notifyDataSetChanged();
    }

    /**
     * Kept by reference like the basket set, followed by a full rebind so the preorder icons
     * update.
     */
    public void setPreorderSelectedIds(HashSet<Long> preorderProductIds) {
        this.preorderSelectedIds = preorderProductIds;
        notifyDataSetChanged();
    }

}
