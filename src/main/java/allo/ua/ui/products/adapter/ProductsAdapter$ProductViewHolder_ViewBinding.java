/*
 * Wires each view field of a ProductsAdapter.ProductViewHolder to the view with the matching
 * resource id inside a source view, and clears those fields again on unbind. The constructor looks
 * up every id once, in a fixed order, through ButterKnife's Utils helpers. Those helpers raise an
 * exception naming the field when the id is absent or, for the typed lookups, when the view has a
 * different class. unbind is the only other operation and can run once per binding. The fields it
 * clears mirror the constructor's lookups one for one.
 */
package allo.ua.ui.products.adapter;

import allo.ua.R;
import allo.ua.ui.products.product_list.views.buttons.ButtonProgressView;
import allo.ua.ui.products.product_list.views.labels.LabelsProductView;
import allo.ua.ui.products.product_list.views.similar_products.SimilarProductItemView;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Implements ButterKnife's Unbinder so the holder's owner can release the view references later; a
 * non-null target marks the binding as still live.
 */
public class ProductsAdapter$ProductViewHolder_ViewBinding
        implements Unbinder
{
    /**
     * Set in the constructor and reset to null by the first unbind call, which is how a second
     * unbind is detected.
     */
    private ProductsAdapter.ProductViewHolder target;

    /**
     * The source view must contain every id listed below, so each layout inflated into this holder
     * needs all of them. The quoted "field '...'" strings are used only in the error raised for a
     * missing or mistyped view.
     */
    public ProductsAdapter$ProductViewHolder_ViewBinding(ProductsAdapter
            .ProductViewHolder target,
                                                                       View
                                                                               source)
    {
        this.target = target;

        // pressableArea and white use the untyped lookup, so any View subclass satisfies them;
        // every other field is cast to the class given as the last argument.
        target.pressableArea = Utils.findRequiredView(source,
                R.id.product_pressable_area,
                "field 'pressableArea'");
        target.productName = Utils.findRequiredViewAsType(source,
                R.id.product_name,
                "field 'productName'",
                TextView.class);
        target.productImage = Utils.findRequiredViewAsType(source,
                R.id.product_image,
                "field 'productImage'",
                AppCompatImageView.class);
        // The five similar slots are separate ids. The adapter fills them by index in this 1-to-5
        // order, so a layout must keep all five even when fewer options are shown.
        target.similar1 = Utils.findRequiredViewAsType(source,
                R.id.product_similar1,
                "field 'similar1'",
                SimilarProductItemView.class);
        target.similar2 = Utils.findRequiredViewAsType(source,
                R.id.product_similar2,
                "field 'similar2'",
                SimilarProductItemView.class);
        target.similar3 = Utils.findRequiredViewAsType(source,
                R.id.product_similar3,
                "field 'similar3'",
                SimilarProductItemView.class);
        target.similar4 = Utils.findRequiredViewAsType(source,
                R.id.product_similar4,
                "field 'similar4'",
                SimilarProductItemView.class);
        target.similar5 = Utils.findRequiredViewAsType(source,
                R.id.product_similar5,
                "field 'similar5'",
                SimilarProductItemView.class);
        // similarText is the counter the adapter fills with "+N" when a product has more than five
        // options.
        target.similarText = Utils.findRequiredViewAsType(source,
                R.id.product_similar_text,
                "field 'similarText'",
                AppCompatTextView.class);
        target.oldPrice = Utils.findRequiredViewAsType(source,
                R.id.old_price,
                "field 'oldPrice'",
                TextView.class);
        target.oldPriceCurrency = Utils.findRequiredViewAsType(source,
                R.id.old_price_currency,
                "field 'oldPriceCurrency'",
                TextView.class);
        target.newPrice = Utils.findRequiredViewAsType(source,
                R.id.new_price,
                "field 'newPrice'",
                TextView.class);
        target.offersCount = Utils.findRequiredViewAsType(source,
                R.id.offers_count,
                "field 'offersCount'",
                TextView.class);
        // cashbackArea is typed as ImageView while its title and sum are TextViews; the adapter
        // always shows or hides these three together.
        target.cashbackArea = Utils.findRequiredViewAsType(source,
                R.id.cashback_area,
                "field 'cashbackArea'",
                ImageView.class);
        target.cashbackTitle = Utils.findRequiredViewAsType(source,
                R.id.cashback_title,
                "field 'cashbackTitle'",
                TextView.class);
        target.cashbackSum = Utils.findRequiredViewAsType(source,
                R.id.cashback_sum,
                "field 'cashbackSum'",
                TextView.class);
        target.ratingBar = Utils.findRequiredViewAsType(source,
                R.id.ratingBar,
                "field 'ratingBar'",
                RatingBar.class);
        target.ratingTextView = Utils.findRequiredViewAsType(source,
                R.id.rating_text_view,
                "field 'ratingTextView'",
                TextView.class);
        target.reviewsCount = Utils.findRequiredViewAsType(source,
                R.id.reviews_count,
                "field 'reviewsCount'",
                TextView.class);
        target.sendReview = Utils.findRequiredViewAsType(source,
                R.id.send_review,
                "field 'sendReview'",
                TextView.class);
        target.addToCart = Utils.findRequiredViewAsType(source,
                R.id.addToCart,
                "field 'addToCart'",
                AppCompatImageView.class);
        target.alreadyInBasket = Utils.findRequiredViewAsType(source,
                R.id.alreadyInBasket,
                "field 'alreadyInBasket'",
                AppCompatImageView.class);
        target.unavailableTextView = Utils.findRequiredViewAsType(source,
                R.id.product_unavailable,
                "field 'unavailableTextView'",
                AppCompatTextView.class);
        target.unavailableInCity = Utils.findRequiredViewAsType(source,
                R.id.product_unavailable_city,
                "field 'unavailableInCity'",
                AppCompatTextView.class);
        target.opacity = Utils.findRequiredViewAsType(source,
                R.id.item_product_opacity,
                "field 'opacity'",
                AppCompatImageView.class);
        // Untyped like pressableArea, so white stays a plain View.
        target.white = Utils.findRequiredView(source,
                R.id.product_white,
                "field 'white'");
        target.preorderButton = Utils.findRequiredViewAsType(source,
                R.id.preorderButton,
                "field 'preorderButton'",
                AppCompatImageView.class);
        target.takeDateLayout = Utils.findRequiredViewAsType(source,
                R.id.take_date_layout,
                "field 'takeDateLayout'",
                ImageView.class);
        target.takeDate = Utils.findRequiredViewAsType(source,
                R.id.take_date,
                "field 'takeDate'",
                TextView.class);
        target.favorite = Utils.findRequiredViewAsType(source,
                R.id.favorite,
                "field 'favorite'",
                AppCompatImageView.class);
        target.youtubeButton = Utils.findRequiredViewAsType(source,
                R.id.youtube_button,
                "field 'youtubeButton'",
                AppCompatImageView.class);
        // Must resolve to the custom LabelsProductView class, so a layout holding a different view
        // under this id fails here, when the holder is created, not later when labels are bound.
        target.labelsProductView = Utils.findRequiredViewAsType(source,
                R.id.labels_product_view,
                "field 'labelsProductView'",
                LabelsProductView.class);
        target.refurbishedLabel = Utils.findRequiredViewAsType(source,
                R.id.refurbished_label,
                "field 'refurbishedLabel'",
                AppCompatTextView.class);
        target.preorderLabel = Utils.findRequiredViewAsType(source,
                R.id.preorder_label,
                "field 'preorderLabel'",
                AppCompatTextView.class);
        target.topSalesLabel = Utils.findRequiredViewAsType(source,
                R.id.top_sales_label,
                "field 'topSalesLabel'",
                AppCompatTextView.class);
        target.novaLabel = Utils.findRequiredViewAsType(source,
                R.id.new_label,
                "field 'novaLabel'",
                AppCompatTextView.class);
        target.promoLabel = Utils.findRequiredViewAsType(source,
                R.id.promo_label,
                "field 'promoLabel'",
                AppCompatTextView.class);
        target.markdownLabel = Utils.findRequiredViewAsType(source,
                R.id.markdown_label,
                "field 'markdownLabel'",
                AppCompatTextView.class);
        target.discount = Utils.findRequiredViewAsType(source,
                R.id.discount,
                "field 'discount'",
                TextView.class);
        // Last lookup. Any field added to the holder needs a lookup here and a matching null
        // assignment in unbind, or the two lists drift apart.
        target.productProgress = Utils.findRequiredViewAsType(source,
                R.id.product_progress,
                "field 'productProgress'",
                ButtonProgressView.class);
    }

    @Override
    public void unbind()
    {
        // The target is copied to a local and the field cleared before the views are released.
        // That way the guard trips on any later call, even though the holder object itself stays
        // reachable.
        ProductsAdapter.ProductViewHolder target = this.target;
        if (target == null)
        { throw new IllegalStateException("Bindings already cleared."); }
        this.target = null;

        // Each view field is set to null so the holder no longer keeps the inflated views alive.
        // Code that reads these fields after unbind sees null.
        target.pressableArea = null;
        target.productName = null;
        target.productImage = null;
        target.similar1 = null;
        target.similar2 = null;
        target.similar3 = null;
        target.similar4 = null;
        target.similar5 = null;
        target.similarText = null;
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
