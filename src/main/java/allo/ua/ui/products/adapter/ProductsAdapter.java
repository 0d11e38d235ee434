/*
 * Shows a list of products as cards in a RecyclerView, with a spinner row for any list entry
 * flagged as a loader. On attach, the adapter pre-inflates ten holders for each product layout
 * into its own pool, and onCreateViewHolder draws from that pool before inflating new ones.
 * onBindViewHolder hands product rows to bindProduct, which resets and then fills name, labels,
 * similar options, cashback, stock-dependent buttons, image, price and rating. Taps on favorite,
 * card area and video button come back through onClick. Cart, preorder and already-in-basket taps
 * use lambdas that call the ProductActions callback, record pending ids and show a progress view.
 * The basket, preorder-favorite and pending id sets are read or written during binding and by
 * those actions.
 */
package allo.ua.ui.products.adapter;

import dialogs.ConfirmDialog;

import common.Result;

import fragments.FragmentHost;

import holders.LoaderViewHolder;

import allo.ua.R;
import allo.ua.data.models.CityWhichContainsShop;
import allo.ua.data.models.configurable.Option;
import allo.ua.data.models.productCard.Label;
import allo.ua.data.models.productCard.Product;
import allo.ua.ui.products.product_list.views.buttons.ButtonProgressView;
import allo.ua.ui.products.product_list.views.labels.LabelsProductView;
import allo.ua.ui.products.product_list.views.similar_products.SimilarProductItemView;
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
import android.text.SpannableString;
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

import basket.BasketManager;

import city.CityRepository;

import com.bumptech.glide.Glide;

import app.ui.binding.ProgressBarBinding;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import clicks.ClickBinder;

import listeners.ProductActions;
import listeners.HostProvider;

import location.CityStore;

import resources.ResourceHelper;

/**
 * Acts as its own click listener: ClickBinder registers this adapter on the favorite, card area
 * and video views, and onClick tells them apart by view id.
 */
@Deprecated
public class ProductsAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements View.OnClickListener
{

    /**
     * One holder class serves both product layouts. ButterKnife.bind fills the annotated fields,
     * so every layout inflated into it must contain all of these ids.
     */
    public static class ProductViewHolder
            extends RecyclerView.ViewHolder
    {
        @BindView(R.id.product_pressable_area) protected View pressableArea;

        /**
         * Records 1 (default) or 2 (alternate) as passed at construction; bindProduct itself reads
         * getItemViewType() instead.
         */
        public int viewType;

        @BindView(R.id.product_name) protected TextView productName;
        @BindView(R.id.product_image) protected AppCompatImageView productImage;

        /**
         * Filled by index from the first configurable attribute's options; unused slots stay GONE.
         */
        @BindView(R.id.product_similar1) protected SimilarProductItemView similar1;
        @BindView(R.id.product_similar2) protected SimilarProductItemView similar2;
        @BindView(R.id.product_similar3) protected SimilarProductItemView similar3;
        @BindView(R.id.product_similar4) protected SimilarProductItemView similar4;
        @BindView(R.id.product_similar5) protected SimilarProductItemView similar5;
        @BindView(R.id.product_similar_text) protected AppCompatTextView similarText;
        @BindView(R.id.old_price) protected TextView oldPrice;
        @BindView(R.id.old_price_currency) protected TextView oldPriceCurrency;
        @BindView(R.id.new_price) protected TextView newPrice;
        @BindView(R.id.offers_count) protected TextView offersCount;
        @BindView(R.id.cashback_area) protected ImageView cashbackArea;
        @BindView(R.id.cashback_title) protected TextView cashbackTitle;
        @BindView(R.id.cashback_sum) protected TextView cashbackSum;
        @BindView(R.id.ratingBar) protected RatingBar ratingBar;
        @BindView(R.id.rating_text_view) protected TextView ratingTextView;
        @BindView(R.id.reviews_count) protected TextView reviewsCount;
        @BindView(R.id.send_review) protected TextView sendReview;
        @BindView(R.id.addToCart) protected AppCompatImageView addToCart;
        @BindView(R.id.alreadyInBasket) protected AppCompatImageView alreadyInBasket;
        @BindView(R.id.product_unavailable) protected AppCompatTextView unavailableTextView;
        @BindView(R.id.product_unavailable_city) protected AppCompatTextView unavailableInCity;
        @BindView(R.id.item_product_opacity) protected AppCompatImageView opacity;
        @BindView(R.id.product_white) protected View white;
        @BindView(R.id.preorderButton) protected AppCompatImageView preorderButton;
        @BindView(R.id.take_date_layout) protected ImageView takeDateLayout;
        @BindView(R.id.take_date) protected TextView takeDate;
        @BindView(R.id.favorite) protected AppCompatImageView favorite;
        @BindView(R.id.youtube_button) protected AppCompatImageView youtubeButton;
        @BindView(R.id.labels_product_view) protected LabelsProductView labelsProductView;

        /**
         * Label views start hidden on each bind via hideLabels and are switched on selectively in
         * bindProduct.
         */
        @BindView(R.id.refurbished_label) protected AppCompatTextView refurbishedLabel;
        @BindView(R.id.preorder_label) protected AppCompatTextView preorderLabel;
        @BindView(R.id.top_sales_label) protected AppCompatTextView topSalesLabel;
        @BindView(R.id.new_label) protected AppCompatTextView novaLabel;
        @BindView(R.id.promo_label) protected AppCompatTextView promoLabel;
        @BindView(R.id.markdown_label) protected AppCompatTextView markdownLabel;
        @BindView(R.id.discount) protected TextView discount;
        /**
         * Spinner shown while a cart request started from this card is in flight; each bind hides
         * it again.
         */
        @BindView(R.id.product_progress) protected ButtonProgressView productProgress;

        public ProductViewHolder(View itemView, int viewType)
        {
            super(itemView);
            this.viewType = viewType;
            // Binding runs after super so itemView is already stored; it throws if the inflated
            // layout lacks any bound id.
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Taken from the parent on every onCreateViewHolder call; bindProduct, the dialog and the
     * string lookups all read it.
     */
    private Context context;
    /**
     * May be null; each place that calls it checks first and otherwise does nothing.
     */
    private ProductActions callback;
    /**
     * Backing list. Entries whose getLoader() is true become loader rows (view type 3) and are
     * never bound by bindProduct.
     */
    private ArrayList<Product> products;
    /**
     * Last product whose favorite icon was tapped, read from that view's tag.
     */
    private Product chosenProduct;
    /**
     * When true, every non-loader row uses view type 2 and the holder_products layout.
     */
    private boolean alternateLayout;
    /**
     * Chooses the compact layout for view type 1. It is read only when a holder is inflated, so
     * changing it later leaves already pooled or recycled holders in their old layout.
     */
    private boolean compactMode;

    /**
     * Passed unchanged to callback.addToCart as the request's origin.
     */
    private String source;

    /**
     * The RecyclerView's shared recycled pool, captured on attach and handed to each
     * labelsProductView.bind call.
     */
    private RecyclerView.RecycledViewPool viewPool;

    /**
     * Passed to ClickBinder for every click registration, and cast to FragmentHost to show the
     * basket dialog, so it must be a FragmentHost when that dialog opens.
     */
    private HostProvider host;

    /**
     * Ids are stored as Long, so lookups cast the product id to long first; an int would autobox
     * to Integer and never match.
     */
    private HashSet<Long> basketProductIds;
    /**
     * Products in this set get the active favorite icon on their preorder button.
     */
    private HashSet<Long> preorderFavoriteIds;
    /**
     * Filled when a cart or preorder request starts from a card; this adapter only ever adds to
     * it.
     */
    private HashSet<Long> pendingProductIds;

    /**
     * Keyed by view type 1 and 2, with ten holders each after attach. Type 3 has no entry, so
     * loader rows always inflate fresh. The map must exist before the adapter is attached.
     */
    private HashMap<Integer, LinkedList<ProductViewHolder>> viewHolderPool;

    /**
     * Hides all five slots and the counter first because recycled holders may still show a
     * previous product's options. Only the first attribute's options are used. With 8 options,
     * slots 1-5 are shown and the counter reads "+3"; with 3 options, slots 1-3 are shown and the
     * counter stays hidden. A null or empty configurable, attribute list or option list leaves
     * everything hidden.
     */
    private void bindSimilarProducts(Product product, ProductViewHolder holder)
    {
        SimilarProductItemView[] similarProducts;
        holder.similar1.setVisibility(View.GONE);
        holder.similar2.setVisibility(View.GONE);
        holder.similar3.setVisibility(View.GONE);
        holder.similar4.setVisibility(View.GONE);
        holder.similar5.setVisibility(View.GONE);
        holder.similarText.setVisibility(View.GONE);
        if (product.getConfigurable() != null) {
            if (product.getConfigurable().getAttributes() != null && !product.getConfigurable().getAttributes().isEmpty()) {
                List<Option> options = product.getConfigurable().getAttributes().get(0).getOptions();
                if (options != null && !options.isEmpty()) {
                    similarProducts = new SimilarProductItemView[]{holder.similar1, holder.similar2, holder.similar3, holder.similar4, holder.similar5};
                    // count caps at five, matching the five slots in the array, so options.get(i)
                    // and similarProducts[i] stay in range.
                    for (int i = 0, count = Math.min(options.size(), 5); i < count; ++i) {
                        SimilarProductItemView similarProductItemView = similarProducts[i];
                        similarProductItemView.bind(options.get(i));
                        similarProductItemView.setVisibility(View.VISIBLE);
                    }
                    if (options.size() > 5) {
                        int restProductsCount = options.size() - 5;
                        holder.similarText.setText("+" + restProductsCount);
                        holder.similarText.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Type 1 inflates the compact or base layout depending on compactMode, type 2 the alternate
     * layout, type 3 a loader holder built from ProgressBarBinding; any other type yields null.
     * Views are inflated without attaching, leaving that to the RecyclerView.
     */
    private RecyclerView.ViewHolder createHolder(ViewGroup parent, int viewType)
    {
        switch (viewType) {
            case 1:
            case 2: {
                int layoutId = viewType == 1 ? (compactMode ? R.layout.holder_products_compact : R.layout.holder_products_base) : R.layout.holder_products;
                return new ProductViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(layoutId, parent, false), viewType);
            }
            case 3:
                return new LoaderViewHolder<>(ProgressBarBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            default:
                return null;
        }
    }

    // Pre-inflates ten holders for each of the two product view types
    private void prefillPool(ViewGroup parent)
    {
        // The type 1 pool inherits compactMode as it is at this moment. Each call builds fresh
        // lists and replaces the previous pools in the map.
        LinkedList<ProductViewHolder> pool1 = new LinkedList<>();
        LinkedList<ProductViewHolder> pool2 = new LinkedList<>();
        int layout;
        if (compactMode) {
            layout = R.layout.holder_products_compact;
        } else {
            layout = R.layout.holder_products_base;
        }
        // Inflating against the parent gives the pooled views the RecyclerView's layout params
        // without adding them to it.
        for (int i = 0; i < 10; i++) {
            final View view = LayoutInflater.from(parent.getContext())
                    .inflate(layout, parent, false);
            pool1.addLast(new ProductViewHolder(view, 1));
        }
        viewHolderPool.put(1, pool1);

        for (int i = 0; i < 10; i++) {
            final View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.holder_products, parent, false);
            pool2.addLast(new ProductViewHolder(view, 2));
        }
        viewHolderPool.put(2, pool2);
    }

    /**
     * Resets every label and the discount badge to GONE so a recycled holder never keeps labels
     * from a previous product.
     */
    private void hideLabels(ProductViewHolder holder)
    {

        holder.refurbishedLabel.setVisibility(View.GONE);
        holder.preorderLabel.setVisibility(View.GONE);
        holder.topSalesLabel.setVisibility(View.GONE);
        holder.novaLabel.setVisibility(View.GONE);
        holder.promoLabel.setVisibility(View.GONE);
        holder.markdownLabel.setVisibility(View.GONE);
        holder.discount.setVisibility(View.GONE);
    }

    /**
     * Returns null to satisfy the dialog's Result-returning click signature after telling the
     * callback that the repeat add was cancelled.
     */
    private Result onCancelAction()
    {
        if (callback != null) {
            callback.onAddAgainCancelled();
        }
        return null;
    }
    /**
     * No-op completion handed to addToCartAgain.
     */
    private static void doNothing()
    {
    }

    /**
     * Proceeds only when the tapped view carries a tag (bindProduct tags alreadyInBasket with the
     * product) and a callback exists. It restarts the progress animation instead of starting it,
     * and unlike addProductToCart it does not record the id in pendingProductIds.
     */
    private Result onConfirmAddToCart(View view, ProductViewHolder holder, Product product)
    {
        if (view.getTag() != null && callback != null) {
            holder.productProgress.restartProgress();
            setProgressVisible(holder, true);
            callback.addToCartAgain(product, ProductsAdapter::doNothing);
        }
        return null;
    }

    /**
     * Asks whether to add a product that is already in the basket. Cancel routes to
     * onCancelAction; confirm captures this holder, product and view and routes to
     * onConfirmAddToCart. The dialog is shown on the host's child fragment manager.
     */
    private void showAlreadyInBasketDialog(ProductViewHolder holder, Product product, View view)
    {
        ConfirmDialog confirmDialog = ConfirmDialog.newInstance(context.getString(R.string.dialog_title_already_in_basket),
                context.getString(R.string.action_cancel),
                context.getString(R.string.dialog_action_confirm_add));
        confirmDialog.setOnNegativeClick(this::onCancelAction);
        confirmDialog.setOnPositiveClick(() -> onConfirmAddToCart(view, holder, product));
        confirmDialog.show(((FragmentHost) host).getChildFragmentManager(), ConfirmDialog.Companion.getTag());
    }

    /**
     * Records the product as pending, requests the add with the adapter's source, then starts and
     * shows the card's spinner; nothing happens without a callback.
     */
    private void addProductToCart(Product product, ProductViewHolder holder, View view)
    {
        if (callback != null) {
            pendingProductIds.add((long) product.getProductId());
            callback.addToCart(product, source, null);
            holder.productProgress.startProgress();
            setProgressVisible(holder, true);
        }
    }

    /**
     * Preorders go to onPreorderClick when the preorder is flagged for processing by callback or
     * the price is exactly 0. For example, a product priced 0.0 takes that route even without a
     * preorder object. Every other preorder is added to the cart like a normal product, with the
     * same pending-id and spinner steps.
     */
    private void preorderProduct(Product product, ProductViewHolder holder, View view)
    {
        boolean preorderByCallback = product.getPreorder() != null &&
                product.getPreorder().isProcessOrderByCallback();
        if (callback != null) {
            if (preorderByCallback || product.getPrice() == 0d) {
                callback.onPreorderClick(product);
            } else {
                pendingProductIds.add((long) product.getProductId());
                callback.addToCart(product, source, null);
                holder.productProgress.startProgress();
                setProgressVisible(holder, true);
            }

        }
    }

    /**
     * The cashback icon, title and sum are always toggled as one group.
     */
    private void setCashbackVisible(ProductViewHolder holder, boolean visible)
    {
        ViewUtil.setVisible(visible, holder.cashbackArea);
        ViewUtil.setVisible(visible, holder.cashbackTitle);
        ViewUtil.setVisible(visible, holder.cashbackSum);
    }

    private void setProgressVisible(ProductViewHolder holder, boolean visible)
    {
        ViewUtil.setVisible(visible, holder.productProgress);
    }

    /**
     * Counts every entry, loader rows included.
     */
    @Override
    public int getItemCount()
    {
        return getProducts().size();
    }

    // 1 - default product layout, 2 - alternate product layout, 3 - loader
    @Override
    public int getItemViewType(int position)
    {
        // The loader check comes first, so a loader entry stays type 3 even when alternateLayout
        // is on.
        if (products.get(position).getLoader()) {
            return 3;
        } else {
            if (alternateLayout) {
                return 2;
            }
            return 1;
        }
    }

    public ArrayList<Product> getProducts()
    {
        return products;
    }

    /**
     * Returns null only for an empty list; an out-of-range position on a non-empty list still
     * throws from ArrayList.get.
     */
    protected Product getProduct(int position)
    {
        return getProducts()
                .size() > 0 ? getProducts().get(position) : null;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView)
    {
        super.onAttachedToRecyclerView(recyclerView);
        // Every attach refills both pools, replacing any holders left in them.
        prefillPool(recyclerView);
        viewPool = recyclerView.getRecycledViewPool();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // Loader holders need no data and are left untouched.
        if (holder instanceof ProductViewHolder) {
            bindProduct((ProductViewHolder) holder, position);
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId()) {
            case R.id.favorite: {
                // The favorite view's tag is set in bindProduct; its name and id are logged before
                // the callback runs.
                chosenProduct = (Product) v.getTag();
                LogUtil.logDebug(this, "mChosenProduct: " + chosenProduct.getName() + " " + chosenProduct.getProductId());
                if (callback != null) {
                    callback.onFavoriteClick(chosenProduct);
                }
                break;
            }
            case R.id.product_pressable_area: {
                if (v.getTag() != null && callback != null) {
                    callback.onProductClick((Product) v.getTag());
                }
                break;
            }
            // The video button reports a plain product click, the same as tapping the card area.
            case R.id.youtube_button: {
                if (callback != null) {
                    callback.onProductClick((Product) v.getTag());
                }
                break;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        context = parent.getContext();
        // Pooled holders are handed out first, oldest first. When a pool is empty or missing, as
        // for type 3, a new holder is inflated.
        LinkedList<ProductViewHolder> viewHolders = viewHolderPool.get(viewType);
        if (viewHolders == null || viewHolders.isEmpty()) {
            return createHolder(parent, viewType);
        } else {
            return viewHolders.pollFirst();
        }
    }

    /**
     * Every view is reset or set on each call because holders are reused. hideLabels and the
     * progress reset must run before labels are switched on, and the preorder branch may hide
     * cashback that was shown just above it.
     */
    public void bindProduct(final ProductViewHolder holder, int position)
    {
        final Product product = getProduct(position);
        if (product != null) {
            holder.productName.setText(product.getName());
            holder.pressableArea.setTag(product);
            ClickBinder.setOnClick(holder.pressableArea, host, this);
            // Type 1 rows pass 3 and all others pass 2 to the labels view; the value is forwarded
            // unchanged.
            int index = holder.getItemViewType() == 1 ? 3 : 2;
            holder.labelsProductView.bind(product, index, viewPool);
            holder.labelsProductView.setTag(product);
            bindSimilarProducts(product, holder);
            // The cashback text is the loyalty amount followed by " ₴", so an amount of 50 shows
            // "50 ₴".
            if (product.getLoyaltyAccrueBonus() != null && product.getLoyaltyAccrueBonus().getNeedShow()) {
                String sum = product.getLoyaltyAccrueBonus().getLoyaltyAmount() + " ₴";
                holder.cashbackSum.setText(sum);
                setCashbackVisible(holder, true);
            } else {
                setCashbackVisible(holder, false);
            }

            hideLabels(holder);
            setProgressVisible(holder, false);
            // Counts refurbished, preorder, top sales and new labels, and promo once shown. Promo
            // and markdown appear only while fewer than 4 are shown. With refurbished, preorder,
            // top sales and new all on, both stay hidden; with three on, promo makes four and
            // markdown is skipped. Discount is never counted.
            int shownlabelsCount = 0;

            // Labels are only considered for products in stock in the selected city; otherwise all
            // of them stay hidden after hideLabels.
            if (product.isInStockAndStockInCity()) {
                if (product.getLabels() != null &&
                        product.getLabels().getProductLabels() != null &&
                        product.getLabels().getProductLabels().getIsRefurbished() == 1) {
                    holder.refurbishedLabel.setVisibility(View.VISIBLE);
                    ++shownlabelsCount;
                }
                if (product.isPreorder()) {
                    String preorderText;
                    if (!product.getAvailableFrom().isEmpty()) {
                        String availableDate;
                        try {
                            // Converts the date from the "yyyy-MM-dd hh:mm:ss" pattern to "dd.MM";
                            // if parsing fails, the raw string is shown instead.
                            availableDate = DateUtils.reformatDate(
                                    product.getAvailableFrom(), "yyyy-MM-dd hh:mm:ss", "dd.MM");
                        } catch (ParseException parseException) {
                            availableDate = product.getAvailableFrom();
                        }
                        preorderText = String.format(context.getString(R.string.closed_plc), availableDate);
                    } else {
                        if (product.getPreorder() != null && product.getPreorder().getButtonName() != null && !product.getPreorder().getButtonName().trim().isEmpty()) {
                            preorderText = product.getPreorder().getButtonName();
                        } else {
                            preorderText = context.getString(R.string.extended_warranty_month);
                        }
                    }
                    // A preorder with zero loyalty amount hides cashback even when the loyalty
                    // bonus above asked to show it.
                    if (product.getLoyaltyAmount() == 0) {
                        setCashbackVisible(holder, false);
                    }
                    holder.preorderLabel.setText(preorderText);
                    holder.preorderLabel.setVisibility(View.VISIBLE);
                    ++shownlabelsCount;
                }

                Label.ProductLabel productlabels = product.getLabels() != null ? product.getLabels().getProductLabels() : null;
                if (productlabels != null) {
                    if (product.getLabels().getRectangleLabels() != null) {
                        // Top sales shows when any rectangle label has id 3; the break counts it
                        // only once.
                        for (Label.RectangleLabel rectangleLabel : product.getLabels().getRectangleLabels()) {
                            int id = rectangleLabel.getLabelId();
                            if (id == 3) {
                                holder.topSalesLabel.setVisibility(View.VISIBLE);
                                ++shownlabelsCount;
                                break;
                            }
                        }
                    }
                    if (productlabels.getIsNew() > 0) {
                        holder.novaLabel.setVisibility(View.VISIBLE);
                        ++shownlabelsCount;
                    }
                    if (productlabels.getIsDiscount() > 0) {
                        holder.discount.setText(context.getString(R.string.discount,
                                productlabels.getDiscountAmount()));
                        holder.discount.setVisibility(View.VISIBLE);
                    } else {
                        holder.discount.setVisibility(View.GONE);
                    }
                    if (productlabels.getIsPromo() > 0) {
                        if (shownlabelsCount < 4) {
                            holder.promoLabel.setVisibility(View.VISIBLE);
                            ++shownlabelsCount;
                        }
                    }
                    if (productlabels.getIsMarkdown() > 0) {
                        if (shownlabelsCount < 4) {
                            holder.markdownLabel.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
            // The take-date badge is hidden on every bind.
            holder.takeDateLayout.setVisibility(View.GONE);

            holder.favorite.setImageDrawable(ResourceHelper.getDrawable(context, product.isFavourite() ?
                    R.drawable.product_like_active : R.drawable.product_like_passive));
            holder.favorite.setTag(product);
            ClickBinder.setOnClick(holder.favorite, host, this);
            // An item in the basket shows only the already-in-basket button, and tapping it opens
            // the confirmation dialog. Otherwise the stock state picks one of four layouts:
            // buyable, preorder, unavailable in this city, or unavailable.
            if (basketProductIds.contains((long) product.getProductId())) {
                ClickBinder.setOnClick(holder.alreadyInBasket, host, (view) -> showAlreadyInBasketDialog(holder, product, view));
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
                // && binds tighter than ||, so this is state 1, or state 2 with city availability.
                if (product.getIsInStock() == 1 || product.getIsInStock() == 2 && product.getCityTTAvailability()) {
                    holder.preorderButton.setVisibility(View.INVISIBLE);
                    holder.unavailableTextView.setVisibility(View.GONE);
                    holder.unavailableInCity.setVisibility(View.GONE);
                    holder.opacity.setVisibility(View.GONE);
                    holder.white.setVisibility(View.GONE);
                    holder.productImage.setAlpha(1f);
                    holder.addToCart.setTag(product);
                    holder.addToCart.setVisibility(View.VISIBLE);
                    ClickBinder.setOnClick(holder.addToCart, host, (view) -> addProductToCart(product, holder, view));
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
                    // The preorder button's icon reflects whether the product id is in
                    // preorderFavoriteIds.
                    if (preorderFavoriteIds.contains((long) product.getProductId())) {
                        holder.preorderButton.setImageResource(R.drawable.icon_favorite_active);
                    } else {
                        holder.preorderButton.setImageResource(R.drawable.icon_favorite_not_active);
                    }
                    ClickBinder.setOnClick(holder.preorderButton, host, (view) -> preorderProduct(product, holder, view));
                } else if (product.getIsInStock() == 2 && !product.getCityTTAvailability()) {
                    holder.preorderButton.setVisibility(View.INVISIBLE);
                    holder.addToCart.setVisibility(View.INVISIBLE);
                    // Uses the selected city first and falls back to a lookup by the basket's city
                    // id.
                    int cityID = BasketManager.getInstance().getCityId();
                    CityWhichContainsShop city = CityStore.Companion.getSelectedCity();
                    if (city == null) {
                        city = CityRepository.getInstance().getCityById(cityID);
                    }
                    // The city name in the current locale fills the "not available in city"
                    // message; the image is faded to half opacity.
                    String cityStr = Utils.pickLocalizedText(context, city.getNameUA(),
                            city.getName());
                    holder.unavailableTextView.setVisibility(View.VISIBLE);
                    holder.unavailableInCity.setVisibility(View.VISIBLE);
                    holder.opacity.setVisibility(View.VISIBLE);
                    holder.white.setVisibility(View.VISIBLE);
                    holder.productImage.setAlpha(0.5f);
                    holder.unavailableInCity.setText(context.getString(R.string.product_not_availabel_in_city, cityStr));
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

            // The first gallery image is preferred, then a non-blank thumbnail, then the bundled
            // default image; both URLs are requested at 300x300 through ImageLoaderHelper.
            if (product.getGallery() != null && !product.getGallery().isEmpty()) {
                Glide.with(context).load(ImageLoaderHelper.getResizedUrl(product.getGallery().get(0), "300x300"))
                        .into(holder.productImage);
            } else {
                if (product.getThumbnailUrl() != null && !product.getThumbnailUrl().isBlank()) {
                    Glide.with(context).load(ImageLoaderHelper.getResizedUrl(product.getThumbnailUrl(), "300x300"))
                            .into(holder.productImage);
                } else {
                    holder.productImage.setImageResource(R.drawable.img_default);
                }
            }

            // Resets the size to 25sp because later branches shrink it to 21sp or 20sp, and a
            // recycled holder would otherwise keep the smaller size.
            holder.newPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);

            SpannableString priceAndCurrency;
            // The same value, 13, is passed to every withCurrency call in this method.
            int currencyPercent = 13;
            // A strikethrough-style old price is shown only when it is positive and above the
            // current price.
            if (product.getOldPrice() > 0 && product.getOldPrice() > product.getPrice()) {
                priceAndCurrency = CustomFormatter.withCurrency(CustomFormatter.formatPrice(product.getPrice()), currencyPercent);
                holder.newPrice.setText(priceAndCurrency);
                holder.oldPrice.setVisibility(View.VISIBLE);
                holder.oldPriceCurrency.setVisibility(View.VISIBLE);
                holder.oldPrice.setText(Html.fromHtml(context.getString(R.string.inclusive_price_uah,
                        CustomFormatter.formatPrice(product.getOldPrice()))));

                // Unavailable products (state 0 or 4, or state 2 without city availability) get
                // the lighter palette; the same condition is used again below.
                if (product.getIsInStock() == 0 || product.getIsInStock() == 4 || product.getIsInStock() == 2 && !product.getCityTTAvailability()) {
                    holder.oldPrice.setTextColor(ContextCompat.getColor(context, R.color.colorLightLight));
                    holder.oldPriceCurrency.setTextColor(ContextCompat.getColor(context, R.color.colorLightLight));
                    holder.newPrice.setTextColor(ContextCompat.getColor(context, R.color.colorRedLight));
                } else {
                    holder.oldPrice.setTextColor(ContextCompat.getColor(context, R.color.colorLightNew));
                    holder.oldPriceCurrency.setTextColor(ContextCompat.getColor(context, R.color.colorLightNew));
                    holder.newPrice.setTextColor(ContextCompat.getColor(context, R.color.colorRedNew));
                }
                holder.offersCount.setVisibility(View.GONE);
            } else {
                holder.offersCount.setVisibility(View.GONE);

                // Seller-range and gift-card products with a positive maximum show a price range
                // instead of a single price.
                if (product.getTypeId() != null &&
                        (product.getTypeId().equals("differentsellers") || product.getTypeId().equals("flexible_gift_card")) &&
                        product.getPriceMax() != null &&
                        product.getPriceMax() > 0) {
                    String priceRangeStr = CustomFormatter.formatPriceRange(product.getPrice(), product.getPriceMax());
                    SpannableString priceRange;

                    // If the one-line range plus currency does not fit, the range is reformatted
                    // over two lines at 20sp; otherwise it is kept to one line.
                    if (TextViewUtil.isTextTooLong(holder.newPrice, priceRangeStr + " ₴")) {
                        holder.newPrice.setMaxLines(2);
                        priceRange = CustomFormatter.withCurrency(CustomFormatter.formatPriceRangeMultiline(product.getPrice(), product.getPriceMax()), 13);
                        holder.newPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                        holder.newPrice.setText(priceRange);
                    } else {
                        holder.newPrice.setMaxLines(1);
                        holder.newPrice.setText(CustomFormatter.withCurrency(priceRangeStr, 13));
                    }

                    Integer offersCountValue = product.getOffersCount();
                    if (offersCountValue != null && offersCountValue > 0) {
                        // The underline flag is OR-ed in so the view's other paint flags are kept.
                        holder.offersCount.setPaintFlags(holder.offersCount.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                        holder.offersCount.setVisibility(View.VISIBLE);
                        holder.offersCount.setText(context.getString(R.string.multiple_offers_available_with_count, offersCountValue));
                    } else {
                        holder.offersCount.setVisibility(View.GONE);
                    }
                } else {
                    String formattedPrice = CustomFormatter.formatPrice(product.getPrice());
                    // Whitespace is stripped before counting, so "1 234 567" counts as 7
                    // characters and drops the size to 21sp, while "123 456" counts as 6 and keeps
                    // 25sp.
                    if (formattedPrice.replaceAll("\\s", "").length() > 6) {
                        holder.newPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
                    }
                    priceAndCurrency = CustomFormatter.withCurrency(formattedPrice, 13);
                    holder.newPrice.setText(priceAndCurrency);
                }

                // INVISIBLE keeps the old-price space in the layout so prices line up across
                // cards.
                holder.oldPrice.setVisibility(View.INVISIBLE);
                holder.oldPriceCurrency.setVisibility(View.INVISIBLE);

                if (product.getIsInStock() == 0 || product.getIsInStock() == 4 || product.getIsInStock() == 2 && !product.getCityTTAvailability()) {
                    // Here the old price, if positive, is no higher than the price; its colors are
                    // still set although the view stays invisible.
                    if (product.getOldPrice() > 0) {
                        holder.oldPrice.setTextColor(ContextCompat.getColor(context, R.color.colorLightLight));
                        holder.oldPriceCurrency.setTextColor(ContextCompat.getColor(context, R.color.colorLightLight));
                        holder.newPrice.setTextColor(ContextCompat.getColor(context, R.color.colorRedLight));
                    } else {
                        holder.newPrice.setTextColor(ContextCompat.getColor(context, R.color.colorLightLight));
                    }
                } else {
                    holder.newPrice.setTextColor(ContextCompat.getColor(context, R.color.colorDark));
                }
            }

            // Binding also writes preorderWithoutPrice on the product model, and a non-positive
            // price hides the price text.
            if (product.getPrice() > 0) {
                product.setPreorderWithoutPrice(false);
                holder.newPrice.setVisibility(View.VISIBLE);
            } else {
                product.setPreorderWithoutPrice(true);
                holder.newPrice.setVisibility(View.INVISIBLE);
            }

            int reviewCount;
            float rating;

            // The review count prefers the feedback block, then the product's own count, then 0;
            // the rating below follows the same order.
            if (product.getFeedbackBlock() != null && product.getFeedbackBlock().getCount() != null) {
                reviewCount = product.getFeedbackBlock().getCount();
            } else if (product.getReviewCount() != null) {
                reviewCount = product.getReviewCount();
            } else {
                reviewCount = 0;
            }

            if (product.getFeedbackBlock() != null && product.getFeedbackBlock().getRating() != null) {
                rating = product.getFeedbackBlock().getRating();
            } else if (product.getRating() != null) {
                rating = product.getRating();
            } else {
                rating = 0f;
            }

            // With no reviews, only the prompt to write one is shown. Otherwise the stars and
            // rating text appear only for a nonzero rating. The prompt is GONE on phones but
            // INVISIBLE on tablets, which keeps its space.
            if (reviewCount == 0) {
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
                holder.reviewsCount.setText(String.valueOf(reviewCount));
                holder.reviewsCount.setVisibility(View.VISIBLE);
                if (!Utils.isTablet(context)) {
                    holder.sendReview.setVisibility(View.GONE);
                } else {
                    holder.sendReview.setVisibility(View.INVISIBLE);
                }
            }

            // The video button appears only when the isVideo flag is exactly 1.
            if (product.getLabels() != null && product.getLabels().getProductLabels() != null &&
                    product.getLabels().getProductLabels().getIsVideo() == 1) {
                holder.youtubeButton.setTag(product);
                ClickBinder.setOnClick(holder.youtubeButton, host, this);
                holder.youtubeButton.setVisibility(View.VISIBLE);
            } else {
                holder.youtubeButton.setVisibility(View.GONE);
            }
        }
    }
}
