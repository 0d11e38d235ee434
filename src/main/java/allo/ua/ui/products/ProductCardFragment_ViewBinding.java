/*
 * Binds the product card fragment's views. The constructor fetches each required view by id,
 * checks it against the field's declared type and assigns it, then attaches a debounced click
 * handler to the rating block that calls clickOnFeedbackButton. unbind reverses this by nulling
 * every field, removing that click handler and dropping its own references, after which a second
 * call throws. The fields are valid only between these two calls.
 */
package allo.ua.ui.products;

import allo.ua.R;
import allo.ua.ui.product_card.ProductCardFragment;
import allo.ua.ui.widget.BreadcrumbsView;
import allo.ua.ui.widget.CharacteristicItem;
import allo.ua.ui.widget.CustomFontTextView;
import allo.ua.ui.widget.LockableScrollView;
import allo.ua.ui.widget.SwipeableViewPager;
import allo.ua.ui.widget.productBuyView.ProductBuyButtonsView;
import allo.ua.ui.widget.sceleton.ProductCardSceletonView;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public class ProductCardFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only while bound; unbind tests it to reject a second call.
     */
    private ProductCardFragment target;

    /**
     * Kept only so unbind can detach the click listener, because the rating block has no fragment
     * field of its own.
     */
    private View ratingBlockView;

    /**
     * target is final so the anonymous click listener below can call back into it.
     */
    public ProductCardFragment_ViewBinding(final ProductCardFragment target, View source) {
        this.target = target;

        // Each lookup names its field in the failure text. A layout that lacks an id, or uses
        // another view class at it, therefore fails here at bind time with that name, not later
        // with a null or cast error.
        target.tvNewPrice = Utils.findRequiredViewAsType(source, R.id.new_price, "field 'tvNewPrice'", TextView.class);
        target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.old_price, "field 'tvOldPrice'", TextView.class);
        target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'mRatingBar'", RatingBar.class);
        target.mReiewCountNotInStock = Utils.findRequiredViewAsType(source, R.id.reviewsCountNotInStock, "field 'mReiewCountNotInStock'", TextView.class);
        target.mRateString = Utils.findRequiredViewAsType(source, R.id.tv_rating_text, "field 'mRateString'", TextView.class);
        // productBuyView must be a ProductBuyButtonsView in the layout, or the class check throws
        // at this line.
        target.productBuyView = Utils.findRequiredViewAsType(source, R.id.price_and_buttons_container, "field 'productBuyView'", ProductBuyButtonsView.class);
        target.mLayoutContentContainer = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'mLayoutContentContainer'", ConstraintLayout.class);
        // These are bound unconditionally, so every id here must exist in whatever layout is
        // inflated for this fragment.
        target.cashbackView = Utils.findRequiredViewAsType(source, R.id.cashback_area, "field 'cashbackView'", LinearLayout.class);
        target.cashbackSum = Utils.findRequiredViewAsType(source, R.id.cashback_sum, "field 'cashbackSum'", CustomFontTextView.class);
        target.deltaPrice = Utils.findRequiredViewAsType(source, R.id.delta_price, "field 'deltaPrice'", CustomFontTextView.class);
        target.moreOffersButton = Utils.findRequiredViewAsType(source, R.id.more_offers_button, "field 'moreOffersButton'", LinearLayout.class);
        target.tvNewPriceCurrency = Utils.findRequiredViewAsType(source, R.id.new_price_currency, "field 'tvNewPriceCurrency'", CustomFontTextView.class);
        target.oldPriceCurrency = Utils.findRequiredViewAsType(source, R.id.old_price_currency, "field 'oldPriceCurrency'", CustomFontTextView.class);
        target.tvMomentDiscount = Utils.findRequiredViewAsType(source, R.id.discount_description, "field 'tvMomentDiscount'", TextView.class);
        target.onlineVideoArea = Utils.findRequiredViewAsType(source, R.id.live_video_area, "field 'onlineVideoArea'", ConstraintLayout.class);
        target.onlineVideoStartButton = Utils.findRequiredViewAsType(source, R.id.live_video_start_button, "field 'onlineVideoStartButton'", LinearLayout.class);
        target.onlineVideoButtonText = Utils.findRequiredViewAsType(source, R.id.online_video_button_text, "field 'onlineVideoButtonText'", CustomFontTextView.class);
        target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
        target.productCode = Utils.findRequiredViewAsType(source, R.id.product_code, "field 'productCode'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_container, "field 'scrollView'", LockableScrollView.class);
        // The seven menu rows share the CharacteristicItem type, so swapping two ids would still
        // bind without error. This id-to-field pairing is the only link between a row and the
        // field the fragment uses for it.
        target.mMenuButtonDescription = Utils.findRequiredViewAsType(source, R.id.product_description, "field 'mMenuButtonDescription'", CharacteristicItem.class);
        target.mMenuButtonFullSpecifications = Utils.findRequiredViewAsType(source, R.id.product_full_specifications, "field 'mMenuButtonFullSpecifications'", CharacteristicItem.class);
        target.mMenuButtonInstruction = Utils.findRequiredViewAsType(source, R.id.product_instruction, "field 'mMenuButtonInstruction'", CharacteristicItem.class);
        target.mMenuButtonReviewsAndQuestions = Utils.findRequiredViewAsType(source, R.id.product_reviews_and_questions, "field 'mMenuButtonReviewsAndQuestions'", CharacteristicItem.class);
        target.mMenuButtonDeliveryAndPayment = Utils.findRequiredViewAsType(source, R.id.product_delivery_payment, "field 'mMenuButtonDeliveryAndPayment'", CharacteristicItem.class);
        target.mMenuButtonSet = Utils.findRequiredViewAsType(source, R.id.product_set, "field 'mMenuButtonSet'", CharacteristicItem.class);
        target.mMenuButtonServices = Utils.findRequiredViewAsType(source, R.id.product_services, "field 'mMenuButtonServices'", CharacteristicItem.class);
        target.onLevelUpLink = Utils.findRequiredViewAsType(source, R.id.on_level_up_link, "field 'onLevelUpLink'", LinearLayout.class);
        target.allBreadcrumbsButton = Utils.findRequiredViewAsType(source, R.id.all_breadcrumbs_button, "field 'allBreadcrumbsButton'", ConstraintLayout.class);
        target.breadcrumbsMenuIcon = Utils.findRequiredViewAsType(source, R.id.breadcrumbs_menu_icon, "field 'breadcrumbsMenuIcon'", AppCompatImageView.class);
        target.breadcrumbsView = Utils.findRequiredViewAsType(source, R.id.breadcrumbs_view, "field 'breadcrumbsView'", BreadcrumbsView.class);
        target.markdownLabel = Utils.findRequiredViewAsType(source, R.id.markdown_label, "field 'markdownLabel'", CustomFontTextView.class);
        // Seller logo and informer are both AppCompatImageView, so as with the menu rows only the
        // id keeps them apart.
        target.sellerLogo = Utils.findRequiredViewAsType(source, R.id.seller_logo, "field 'sellerLogo'", AppCompatImageView.class);
        target.sellerName = Utils.findRequiredViewAsType(source, R.id.seller_name, "field 'sellerName'", CustomFontTextView.class);
        target.sellerInformer = Utils.findRequiredViewAsType(source, R.id.seller_informer, "field 'sellerInformer'", AppCompatImageView.class);
        target.creditsBigLabelsContainer = Utils.findRequiredViewAsType(source, R.id.credits_big_labels_container, "field 'creditsBigLabelsContainer'", LinearLayout.class);
        // The container is bound as a plain field; this binding does not touch any fragment hosted
        // inside it.
        target.deliveryFragmentContainer = Utils.findRequiredViewAsType(source, R.id.delivery_fragment, "field 'deliveryFragmentContainer'", FragmentContainerView.class);
        // The image pager and its indicator are bound separately, and this binding does not link
        // them to each other.
        target.mViewPagerImages = Utils.findRequiredViewAsType(source, R.id.viewPager_images, "field 'mViewPagerImages'", SwipeableViewPager.class);
        target.mIndicatorImages = Utils.findRequiredViewAsType(source, R.id.indicator_images, "field 'mIndicatorImages'", ScrollingPagerIndicator.class);
        // The labels and viewed RecyclerViews get no adapter or layout manager from this binding.
        target.labelsRecyclerView = Utils.findRequiredViewAsType(source, R.id.labels_recyclerView, "field 'labelsRecyclerView'", RecyclerView.class);
        target.viewedHeader = Utils.findRequiredViewAsType(source, R.id.viewed_header, "field 'viewedHeader'", AppCompatTextView.class);
        target.viewedAll = Utils.findRequiredViewAsType(source, R.id.viewed_all, "field 'viewedAll'", AppCompatTextView.class);
        target.viewedRecycler = Utils.findRequiredViewAsType(source, R.id.viewed_recycler, "field 'viewedRecycler'", RecyclerView.class);
        target.tvDenomination = Utils.findRequiredViewAsType(source, R.id.tv_denomination_flexible_giftcard, "field 'tvDenomination'", CustomFontTextView.class);
        // The pill buttons pair in id order: pills_amount_1 goes to tv100, 2 to tv200, 3 to tv500
        // and 4 to tv1000. Reordering the ids changes which field each button lands in.
        target.tv100 = Utils.findRequiredViewAsType(source, R.id.pills_amount_1, "field 'tv100'", AppCompatButton.class);
        target.tv200 = Utils.findRequiredViewAsType(source, R.id.pills_amount_2, "field 'tv200'", AppCompatButton.class);
        target.tv500 = Utils.findRequiredViewAsType(source, R.id.pills_amount_3, "field 'tv500'", AppCompatButton.class);
        target.tv1000 = Utils.findRequiredViewAsType(source, R.id.pills_amount_4, "field 'tv1000'", AppCompatButton.class);
        target.sceleton = Utils.findRequiredViewAsType(source, R.id.sceleton_view, "field 'sceleton'", ProductCardSceletonView.class);
        target.specialLabelsContainer = Utils.findRequiredViewAsType(source, R.id.special_labels_container, "field 'specialLabelsContainer'", LinearLayout.class);
        // findRequiredView returns a plain View because the rating block is needed only to receive
        // clicks. Its failure text names the method instead of a field.
        View view = Utils.findRequiredView(source, R.id.rating_block, "method 'clickOnFeedbackButton'");
        ratingBlockView = view;
        // The debouncing listener drops taps that arrive before it re-enables itself on the main
        // thread, so a quick double tap calls clickOnFeedbackButton once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickOnFeedbackButton();
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy keeps the fields reachable while this.target is cleared first, so a
        // second unbind throws before touching anything.
        ProductCardFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the old view tree once it is
        // unbound.
        target.tvNewPrice = null;
        target.tvOldPrice = null;
        target.mRatingBar = null;
        target.mReiewCountNotInStock = null;
        target.mRateString = null;
        target.productBuyView = null;
        target.mLayoutContentContainer = null;
        target.cashbackView = null;
        target.cashbackSum = null;
        target.deltaPrice = null;
        target.moreOffersButton = null;
        target.tvNewPriceCurrency = null;
        target.oldPriceCurrency = null;
        target.tvMomentDiscount = null;
        target.onlineVideoArea = null;
        target.onlineVideoStartButton = null;
        target.onlineVideoButtonText = null;
        target.productName = null;
        target.productCode = null;
        target.scrollView = null;
        target.mMenuButtonDescription = null;
        target.mMenuButtonFullSpecifications = null;
        target.mMenuButtonInstruction = null;
        target.mMenuButtonReviewsAndQuestions = null;
        target.mMenuButtonDeliveryAndPayment = null;
        target.mMenuButtonSet = null;
        target.mMenuButtonServices = null;
        target.onLevelUpLink = null;
        target.allBreadcrumbsButton = null;
        target.breadcrumbsMenuIcon = null;
        target.breadcrumbsView = null;
        target.markdownLabel = null;
        target.sellerLogo = null;
        target.sellerName = null;
        target.sellerInformer = null;
        target.creditsBigLabelsContainer = null;
        target.deliveryFragmentContainer = null;
        target.mViewPagerImages = null;
        target.mIndicatorImages = null;
        target.labelsRecyclerView = null;
        target.viewedHeader = null;
        target.viewedAll = null;
        target.viewedRecycler = null;
        target.tvDenomination = null;
        target.tv100 = null;
        target.tv200 = null;
        target.tv500 = null;
        target.tv1000 = null;
        target.sceleton = null;
        target.specialLabelsContainer = null;

        // The listener is removed before the reference is dropped. Because the listener holds
        // target, leaving it on the view would keep the fragment reachable through that view.
        ratingBlockView.setOnClickListener(null);
        ratingBlockView = null;
    }
}
