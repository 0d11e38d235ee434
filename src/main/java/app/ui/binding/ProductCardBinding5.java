/*
 * Builds typed references to the views of the product card layout, so callers use fields instead
 * of repeated id lookups. Creation runs one way: inflate turns R.layout.product_card into a view
 * tree and passes its root to bind. bind looks up each required child by id, wraps three included
 * layouts in their own binding classes, and hands everything to the private constructor. bind
 * stops at the first id it cannot find and throws, so an instance exists only when every lookup
 * succeeded. After construction the object holds no changing state: all fields are final and point
 * into the one view tree that getRoot returns.
 */
package app.ui.binding;

import allo.ua.R;
import allo.ua.ui.feedback.FeedbackView;
import allo.ua.ui.gift.views.GiftsBlockView;
import allo.ua.ui.product_card.DeliveryView;
import allo.ua.ui.product_card.ExpertOnlineView;
import allo.ua.ui.product_card.SellerView;
import allo.ua.ui.product_card.accessories.AccessoriesView;
import allo.ua.ui.product_card.credits.CreditLabelsView;
import allo.ua.ui.product_card.labels.HorizontalLabelsView;
import allo.ua.ui.product_card.labels.SpecialLabelsView;
import allo.ua.ui.product_card.labels.VerticalLabelsView;
import allo.ua.ui.product_card.offers.OtherOffersView;
import allo.ua.ui.product_card.set.ProductSetView;
import allo.ua.ui.product_card.similar.SimilarProductsView;
import allo.ua.ui.product_card.viewed.ViewedProductsView;
import allo.ua.ui.reviews_gallery.ReviewsGalleryView;
import allo.ua.ui.reviews_gallery.ReviewsQuestionView;
import allo.ua.ui.social_proof.CalraTorView;
import allo.ua.ui.widget.BreadcrumbsView;
import allo.ua.ui.widget.CharacteristicItem;
import allo.ua.ui.widget.LockableScrollView;
import allo.ua.ui.widget.SwipeableViewPager;
import allo.ua.ui.widget.productBuyView.ProductBuyButtonsView;
import allo.ua.ui.youtube.view.YoutubeVideoListView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.imageview.ShapeableImageView;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding, whose only required method is getRoot; the public fields are extra
 * access on top of that contract. The constructor is private, so bind and inflate are the only
 * ways to get an instance, and both go through the same lookups.
 */
public final class ProductCardBinding5 implements ViewBinding {
    /**
     * Private because getRoot exposes it. bind fills it with the rootView it was given after
     * casting that view to ConstraintLayout, so it is the very view passed to bind or produced by
     * inflate.
     */
    private final ConstraintLayout rootLayout;

    /**
     * This and the other view fields below are found by id in bind. Each is non-null in any
     * existing instance, because bind throws instead of constructing when a lookup returns null.
     */
    public final AccessoriesView accessories;

    public final ConstraintLayout accessoriesLayout;

    public final ConstraintLayout topInfoLayout;

    public final ConstraintLayout mainInfoLayout;

    public final ConstraintLayout priceLayout;

    public final BreadcrumbsView breadcrumbs;

    public final LinearLayout ratingRow;

    public final AppCompatImageView badgeImage;

    /**
     * The imported ShimmerFrameLayout and the fully qualified
     * com.facebook.shimmer.ShimmerFrameLayout used for the later shimmer fields name the same
     * class. All shimmer fields therefore share one type.
     */
    public final ShimmerFrameLayout titleShimmer;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    /**
     * Barrier is a ConstraintLayout helper that is itself a View subclass. That is why
     * findChildViewById can return it like any other child, and why a Barrier missing from the
     * layout fails bind like any missing visible view.
     */
    public final Barrier titleBarrier;

    public final ConstraintLayout detailsLayout;

    public final CreditLabelsView creditLabels;

    public final DeliveryView delivery;

    public final AppCompatTextView sellerNameText;

    public final AppCompatTextView sellerInfoText;

    public final Barrier sellerBarrier;

    /**
     * Typed as plain View, so only base View methods are available without a cast.
     */
    public final View sellerDivider;

    public final ExpertOnlineView expertOnline;

    public final FeedbackView feedback;

    /**
     * Holds a nested binding, not a view. bind finds the view with id item_info_binding and wraps
     * it with FormInputBinding.bind, so the included layout is reached through that binding
     * object.
     */
    public final FormInputBinding itemInfoBinding;

    public final GiftsBlockView giftsBlock;

    public final HorizontalLabelsView horizontalLabels;

    public final ScrollingPagerIndicator pagerIndicator;

    public final ConstraintLayout galleryLayout;

    public final ShapeableImageView galleryImage;

    public final LinearLayout featuresRow;

    /**
     * bind never looks this field up by id. It passes the root view itself for this parameter, so
     * offersLayout and rootLayout are the same object. Any change made through offersLayout, such
     * as visibility or padding, applies to the view that getRoot returns.
     */
    public final ConstraintLayout offersLayout;

    public final AppCompatTextView offerTitleText;

    public final AppCompatTextView offerPriceText;

    public final AppCompatTextView offerOldPriceText;

    public final AppCompatTextView offerDiscountText;

    public final AppCompatImageView offerLeftIcon;

    public final AppCompatImageView offerRightIcon;

    public final OtherOffersView otherOffers;

    public final ConstraintLayout buyLayout;

    public final ProductBuyButtonsView buyButtons;

    public final com.facebook.shimmer.ShimmerFrameLayout characteristicsShimmer;

    public final LinearLayout characteristicsRow;

    public final AppCompatTextView characteristicsTitleText;

    public final com.facebook.shimmer.ShimmerFrameLayout specsShimmer;

    public final CharacteristicItem specItemOne;

    public final CharacteristicItem specItemTwo;

    public final com.facebook.shimmer.ShimmerFrameLayout specsSecondShimmer;

    public final CharacteristicItem specItemThree;

    public final AppCompatTextView specsCaptionText;

    public final Barrier specsBarrier;

    public final com.facebook.shimmer.ShimmerFrameLayout specsThirdShimmer;

    public final com.facebook.shimmer.ShimmerFrameLayout extraShimmer;

    public final CharacteristicItem specItemFour;

    public final ConstraintLayout specsLayout;

    public final CharacteristicItem specItemFive;

    public final CharacteristicItem specItemSix;

    public final ProductSetView productSet;

    /**
     * Nested binding built by CountdownProductBinding.bind over the view with id expert_binding.
     * Reach the included layout through this object, not as a raw View.
     */
    public final CountdownProductBinding expertBinding;

    /**
     * Nested binding built by RatingSummaryBinding.bind over the view with id reviews_binding.
     */
    public final RatingSummaryBinding reviewsBinding;

    public final com.facebook.shimmer.ShimmerFrameLayout reviewsShimmer;

    public final ReviewsGalleryView reviewsGallery;

    public final ReviewsQuestionView reviewsQuestions;

    /**
     * Plain View type. Any view class under its id is accepted, so the lookup for it in bind can
     * fail only when the id is absent.
     */
    public final View reviewsDivider;

    /**
     * Found beneath rootView like the other children, so this scroll view sits inside the bound
     * root. getRoot returns the ConstraintLayout root, not this view.
     */
    public final LockableScrollView scrollContainer;

    public final SellerView sellerCard;

    public final SimilarProductsView similarProducts;

    /**
     * Filled from the view with id social_proof. The id differs from the field name, so search the
     * layout for social_proof when tracing this field.
     */
    public final CalraTorView calraTor;

    public final SpecialLabelsView specialLabels;

    public final View bottomDivider;

    public final VerticalLabelsView verticalLabels;

    public final SwipeableViewPager imagePager;

    public final ViewedProductsView viewedProducts;

    public final YoutubeVideoListView youtubeVideos;

    /**
     * Assigns each field with no checks, relying on bind to have verified every value is non-null.
     * This parameter list and the argument list in bind must stay in the same order. Many
     * neighbouring parameters share a type, such as four ConstraintLayout values in a row or four
     * offer text views, so a swap still compiles but binds the wrong view to a field.
     */
    private ProductCardBinding5(
            ConstraintLayout rootLayout,
            AccessoriesView accessories,
            ConstraintLayout accessoriesLayout,
            ConstraintLayout topInfoLayout,
            ConstraintLayout mainInfoLayout,
            ConstraintLayout priceLayout,
            BreadcrumbsView breadcrumbs,
            LinearLayout ratingRow,
            AppCompatImageView badgeImage,
            com.facebook.shimmer.ShimmerFrameLayout titleShimmer,
            AppCompatTextView titleText,
            AppCompatTextView subtitleText,
            Barrier titleBarrier,
            ConstraintLayout detailsLayout,
            CreditLabelsView creditLabels,
            DeliveryView delivery,
            AppCompatTextView sellerNameText,
            AppCompatTextView sellerInfoText,
            Barrier sellerBarrier,
            View sellerDivider,
            ExpertOnlineView expertOnline,
            FeedbackView feedback,
            FormInputBinding itemInfoBinding,
            GiftsBlockView giftsBlock,
            HorizontalLabelsView horizontalLabels,
            ScrollingPagerIndicator pagerIndicator,
            ConstraintLayout galleryLayout,
            ShapeableImageView galleryImage,
            LinearLayout featuresRow,
            ConstraintLayout offersLayout,
            AppCompatTextView offerTitleText,
            AppCompatTextView offerPriceText,
            AppCompatTextView offerOldPriceText,
            AppCompatTextView offerDiscountText,
            AppCompatImageView offerLeftIcon,
            AppCompatImageView offerRightIcon,
            OtherOffersView otherOffers,
            ConstraintLayout buyLayout,
            ProductBuyButtonsView buyButtons,
            com.facebook.shimmer.ShimmerFrameLayout characteristicsShimmer,
            LinearLayout characteristicsRow,
            AppCompatTextView characteristicsTitleText,
            com.facebook.shimmer.ShimmerFrameLayout specsShimmer,
            CharacteristicItem specItemOne,
            CharacteristicItem specItemTwo,
            com.facebook.shimmer.ShimmerFrameLayout specsSecondShimmer,
            CharacteristicItem specItemThree,
            AppCompatTextView specsCaptionText,
            Barrier specsBarrier,
            com.facebook.shimmer.ShimmerFrameLayout specsThirdShimmer,
            com.facebook.shimmer.ShimmerFrameLayout extraShimmer,
            CharacteristicItem specItemFour,
            ConstraintLayout specsLayout,
            CharacteristicItem specItemFive,
            CharacteristicItem specItemSix,
            ProductSetView productSet,
            CountdownProductBinding expertBinding,
            RatingSummaryBinding reviewsBinding,
            com.facebook.shimmer.ShimmerFrameLayout reviewsShimmer,
            ReviewsGalleryView reviewsGallery,
            ReviewsQuestionView reviewsQuestions,
            View reviewsDivider,
            LockableScrollView scrollContainer,
            SellerView sellerCard,
            SimilarProductsView similarProducts,
            CalraTorView calraTor,
            SpecialLabelsView specialLabels,
            View bottomDivider,
            VerticalLabelsView verticalLabels,
            SwipeableViewPager imagePager,
            ViewedProductsView viewedProducts,
            YoutubeVideoListView youtubeVideos
    ) {
        // Assignment order has no effect. What matters is that each parameter lands in the field
        // of the same name.
        this.rootLayout = rootLayout;
        this.accessories = accessories;
        this.accessoriesLayout = accessoriesLayout;
        this.topInfoLayout = topInfoLayout;
        this.mainInfoLayout = mainInfoLayout;
        this.priceLayout = priceLayout;
        this.breadcrumbs = breadcrumbs;
        this.ratingRow = ratingRow;
        this.badgeImage = badgeImage;
        this.titleShimmer = titleShimmer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.titleBarrier = titleBarrier;
        this.detailsLayout = detailsLayout;
        this.creditLabels = creditLabels;
        this.delivery = delivery;
        this.sellerNameText = sellerNameText;
        this.sellerInfoText = sellerInfoText;
        this.sellerBarrier = sellerBarrier;
        this.sellerDivider = sellerDivider;
        this.expertOnline = expertOnline;
        this.feedback = feedback;
        this.itemInfoBinding = itemInfoBinding;
        this.giftsBlock = giftsBlock;
        this.horizontalLabels = horizontalLabels;
        this.pagerIndicator = pagerIndicator;
        this.galleryLayout = galleryLayout;
        this.galleryImage = galleryImage;
        this.featuresRow = featuresRow;
        this.offersLayout = offersLayout;
        this.offerTitleText = offerTitleText;
        this.offerPriceText = offerPriceText;
        this.offerOldPriceText = offerOldPriceText;
        this.offerDiscountText = offerDiscountText;
        this.offerLeftIcon = offerLeftIcon;
        this.offerRightIcon = offerRightIcon;
        this.otherOffers = otherOffers;
        this.buyLayout = buyLayout;
        this.buyButtons = buyButtons;
        this.characteristicsShimmer = characteristicsShimmer;
        this.characteristicsRow = characteristicsRow;
        this.characteristicsTitleText = characteristicsTitleText;
        this.specsShimmer = specsShimmer;
        this.specItemOne = specItemOne;
        this.specItemTwo = specItemTwo;
        this.specsSecondShimmer = specsSecondShimmer;
        this.specItemThree = specItemThree;
        this.specsCaptionText = specsCaptionText;
        this.specsBarrier = specsBarrier;
        this.specsThirdShimmer = specsThirdShimmer;
        this.extraShimmer = extraShimmer;
        this.specItemFour = specItemFour;
        this.specsLayout = specsLayout;
        this.specItemFive = specItemFive;
        this.specItemSix = specItemSix;
        this.productSet = productSet;
        this.expertBinding = expertBinding;
        this.reviewsBinding = reviewsBinding;
        this.reviewsShimmer = reviewsShimmer;
        this.reviewsGallery = reviewsGallery;
        this.reviewsQuestions = reviewsQuestions;
        this.reviewsDivider = reviewsDivider;
        this.scrollContainer = scrollContainer;
        this.sellerCard = sellerCard;
        this.similarProducts = similarProducts;
        this.calraTor = calraTor;
        this.specialLabels = specialLabels;
        this.bottomDivider = bottomDivider;
        this.verticalLabels = verticalLabels;
        this.imagePager = imagePager;
        this.viewedProducts = viewedProducts;
        this.youtubeVideos = youtubeVideos;
    }

    /**
     * Required by ViewBinding. Java lets an override narrow the return type, so returning
     * ConstraintLayout gives callers the concrete type without a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        // Same object as offersLayout, because bind passes the root for both parameters.
        return rootLayout;
    }

    /**
     * Checks and wraps an existing view tree. Ids are looked up in a fixed order, and the first
     * null result leaves the labelled block early. The id still held in id is then turned into its
     * resource name for the exception. Example: if accessories and accessories_layout are found
     * but top_info_layout is not, id equals R.id.top_info_layout at the break. The message names
     * that id, and no later lookups run.
     */
    public static ProductCardBinding5 bind(View rootView) {
        // Declared outside the labelled block so its last value is still readable after a break.
        // Each lookup assigns id just before searching, which is what lets the exception report
        // the one that failed.
        int id;
        // A labelled block used as the single exit for every failed lookup. break jumps past the
        // return to the exception code below, while normal completion leaves through the return at
        // the end of the block.
        missingId: {
            id = R.id.accessories;
            // findChildViewById returns null when no view with this id is found under rootView.
            // Its generic result is cast to AccessoriesView at this assignment, so a view of a
            // different class under this id raises ClassCastException instead of taking the
            // missing-id path.
            AccessoriesView accessories = ViewBindings.findChildViewById(rootView, id);
            // A null here sends control straight to the exception, and none of the later views are
            // searched. The same pattern repeats for every lookup below.
            if (accessories == null) {
                break missingId;
            }

            id = R.id.accessories_layout;
            ConstraintLayout accessoriesLayout = ViewBindings.findChildViewById(rootView, id);
            if (accessoriesLayout == null) {
                break missingId;
            }

            id = R.id.top_info_layout;
            ConstraintLayout topInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (topInfoLayout == null) {
                break missingId;
            }

            id = R.id.main_info_layout;
            ConstraintLayout mainInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (mainInfoLayout == null) {
                break missingId;
            }

            id = R.id.price_layout;
            ConstraintLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
            if (priceLayout == null) {
                break missingId;
            }

            id = R.id.breadcrumbs;
            BreadcrumbsView breadcrumbs = ViewBindings.findChildViewById(rootView, id);
            if (breadcrumbs == null) {
                break missingId;
            }

            id = R.id.rating_row;
            LinearLayout ratingRow = ViewBindings.findChildViewById(rootView, id);
            if (ratingRow == null) {
                break missingId;
            }

            id = R.id.badge_image;
            AppCompatImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            id = R.id.title_shimmer;
            com.facebook.shimmer.ShimmerFrameLayout titleShimmer = ViewBindings.findChildViewById(rootView, id);
            if (titleShimmer == null) {
                break missingId;
            }

            id = R.id.title_text;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitle_text;
            AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // Barrier lookups follow the same rule as visible views; a missing barrier id ends
            // bind with the missing-id exception.
            id = R.id.title_barrier;
            Barrier titleBarrier = ViewBindings.findChildViewById(rootView, id);
            if (titleBarrier == null) {
                break missingId;
            }

            id = R.id.details_layout;
            ConstraintLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
            if (detailsLayout == null) {
                break missingId;
            }

            id = R.id.credit_labels;
            CreditLabelsView creditLabels = ViewBindings.findChildViewById(rootView, id);
            if (creditLabels == null) {
                break missingId;
            }

            id = R.id.delivery;
            DeliveryView delivery = ViewBindings.findChildViewById(rootView, id);
            if (delivery == null) {
                break missingId;
            }

            id = R.id.seller_name_text;
            AppCompatTextView sellerNameText = ViewBindings.findChildViewById(rootView, id);
            if (sellerNameText == null) {
                break missingId;
            }

            id = R.id.seller_info_text;
            AppCompatTextView sellerInfoText = ViewBindings.findChildViewById(rootView, id);
            if (sellerInfoText == null) {
                break missingId;
            }

            id = R.id.seller_barrier;
            Barrier sellerBarrier = ViewBindings.findChildViewById(rootView, id);
            if (sellerBarrier == null) {
                break missingId;
            }

            // Looked up as plain View, so this lookup cannot fail with ClassCastException. It
            // fails only if the id is absent.
            id = R.id.seller_divider;
            View sellerDivider = ViewBindings.findChildViewById(rootView, id);
            if (sellerDivider == null) {
                break missingId;
            }

            id = R.id.expert_online;
            ExpertOnlineView expertOnline = ViewBindings.findChildViewById(rootView, id);
            if (expertOnline == null) {
                break missingId;
            }

            id = R.id.feedback;
            FeedbackView feedback = ViewBindings.findChildViewById(rootView, id);
            if (feedback == null) {
                break missingId;
            }

            id = R.id.item_info_binding;
            // Fetched only as a plain View, because its content is typed by another binding class
            // in the next step.
            View itemInfoBinding = ViewBindings.findChildViewById(rootView, id);
            if (itemInfoBinding == null) {
                break missingId;
            }
            // The nested bind runs at once, before any later id is checked. If it throws, that
            // exception leaves bind in place of the missing-id message built below.
            FormInputBinding binditemInfoBinding = FormInputBinding.bind(itemInfoBinding);

            id = R.id.gifts_block;
            GiftsBlockView giftsBlock = ViewBindings.findChildViewById(rootView, id);
            if (giftsBlock == null) {
                break missingId;
            }

            id = R.id.horizontal_labels;
            HorizontalLabelsView horizontalLabels = ViewBindings.findChildViewById(rootView, id);
            if (horizontalLabels == null) {
                break missingId;
            }

            id = R.id.pager_indicator;
            ScrollingPagerIndicator pagerIndicator = ViewBindings.findChildViewById(rootView, id);
            if (pagerIndicator == null) {
                break missingId;
            }

            id = R.id.gallery_layout;
            ConstraintLayout galleryLayout = ViewBindings.findChildViewById(rootView, id);
            if (galleryLayout == null) {
                break missingId;
            }

            id = R.id.gallery_image;
            ShapeableImageView galleryImage = ViewBindings.findChildViewById(rootView, id);
            if (galleryImage == null) {
                break missingId;
            }

            id = R.id.features_row;
            LinearLayout featuresRow = ViewBindings.findChildViewById(rootView, id);
            if (featuresRow == null) {
                break missingId;
            }

            // The root itself is cast, not looked up. A rootView that is not a ConstraintLayout
            // fails here with ClassCastException, after all earlier lookups have already
            // succeeded. This one reference later fills both the root slot and the offersLayout
            // slot of the constructor.
            ConstraintLayout productInfo = (ConstraintLayout) rootView;

            id = R.id.offer_title_text;
            // No lookup for an offers layout id precedes the offer views. Their container is
            // served by the root reference taken just above.
            AppCompatTextView offerTitleText = ViewBindings.findChildViewById(rootView, id);
            if (offerTitleText == null) {
                break missingId;
            }

            id = R.id.offer_price_text;
            AppCompatTextView offerPriceText = ViewBindings.findChildViewById(rootView, id);
            if (offerPriceText == null) {
                break missingId;
            }

            id = R.id.offer_old_price_text;
            AppCompatTextView offerOldPriceText = ViewBindings.findChildViewById(rootView, id);
            if (offerOldPriceText == null) {
                break missingId;
            }

            id = R.id.offer_discount_text;
            AppCompatTextView offerDiscountText = ViewBindings.findChildViewById(rootView, id);
            if (offerDiscountText == null) {
                break missingId;
            }

            id = R.id.offer_left_icon;
            AppCompatImageView offerLeftIcon = ViewBindings.findChildViewById(rootView, id);
            if (offerLeftIcon == null) {
                break missingId;
            }

            id = R.id.offer_right_icon;
            AppCompatImageView offerRightIcon = ViewBindings.findChildViewById(rootView, id);
            if (offerRightIcon == null) {
                break missingId;
            }

            id = R.id.other_offers;
            OtherOffersView otherOffers = ViewBindings.findChildViewById(rootView, id);
            if (otherOffers == null) {
                break missingId;
            }

            id = R.id.buy_layout;
            ConstraintLayout buyLayout = ViewBindings.findChildViewById(rootView, id);
            if (buyLayout == null) {
                break missingId;
            }

            id = R.id.buy_buttons;
            ProductBuyButtonsView buyButtons = ViewBindings.findChildViewById(rootView, id);
            if (buyButtons == null) {
                break missingId;
            }

            id = R.id.characteristics_shimmer;
            com.facebook.shimmer.ShimmerFrameLayout characteristicsShimmer = ViewBindings.findChildViewById(rootView, id);
            if (characteristicsShimmer == null) {
                break missingId;
            }

            id = R.id.characteristics_row;
            LinearLayout characteristicsRow = ViewBindings.findChildViewById(rootView, id);
            if (characteristicsRow == null) {
                break missingId;
            }

            id = R.id.characteristics_title_text;
            AppCompatTextView characteristicsTitleText = ViewBindings.findChildViewById(rootView, id);
            if (characteristicsTitleText == null) {
                break missingId;
            }

            id = R.id.specs_shimmer;
            com.facebook.shimmer.ShimmerFrameLayout specsShimmer = ViewBindings.findChildViewById(rootView, id);
            if (specsShimmer == null) {
                break missingId;
            }

            // The six CharacteristicItem lookups are interleaved with shimmer, caption and barrier
            // lookups. This order decides which id is reported when several are absent: the
            // earliest one in this sequence wins.
            id = R.id.spec_item_one;
            CharacteristicItem specItemOne = ViewBindings.findChildViewById(rootView, id);
            if (specItemOne == null) {
                break missingId;
            }

            id = R.id.spec_item_two;
            CharacteristicItem specItemTwo = ViewBindings.findChildViewById(rootView, id);
            if (specItemTwo == null) {
                break missingId;
            }

            id = R.id.specs_second_shimmer;
            com.facebook.shimmer.ShimmerFrameLayout specsSecondShimmer = ViewBindings.findChildViewById(rootView, id);
            if (specsSecondShimmer == null) {
                break missingId;
            }

            id = R.id.spec_item_three;
            CharacteristicItem specItemThree = ViewBindings.findChildViewById(rootView, id);
            if (specItemThree == null) {
                break missingId;
            }

            id = R.id.specs_caption_text;
            AppCompatTextView specsCaptionText = ViewBindings.findChildViewById(rootView, id);
            if (specsCaptionText == null) {
                break missingId;
            }

            id = R.id.specs_barrier;
            Barrier specsBarrier = ViewBindings.findChildViewById(rootView, id);
            if (specsBarrier == null) {
                break missingId;
            }

            id = R.id.specs_third_shimmer;
            com.facebook.shimmer.ShimmerFrameLayout specsThirdShimmer = ViewBindings.findChildViewById(rootView, id);
            if (specsThirdShimmer == null) {
                break missingId;
            }

            id = R.id.extra_shimmer;
            com.facebook.shimmer.ShimmerFrameLayout extraShimmer = ViewBindings.findChildViewById(rootView, id);
            if (extraShimmer == null) {
                break missingId;
            }

            id = R.id.spec_item_four;
            CharacteristicItem specItemFour = ViewBindings.findChildViewById(rootView, id);
            if (specItemFour == null) {
                break missingId;
            }

            id = R.id.specs_layout;
            ConstraintLayout specsLayout = ViewBindings.findChildViewById(rootView, id);
            if (specsLayout == null) {
                break missingId;
            }

            id = R.id.spec_item_five;
            CharacteristicItem specItemFive = ViewBindings.findChildViewById(rootView, id);
            if (specItemFive == null) {
                break missingId;
            }

            id = R.id.spec_item_six;
            CharacteristicItem specItemSix = ViewBindings.findChildViewById(rootView, id);
            if (specItemSix == null) {
                break missingId;
            }

            id = R.id.product_set;
            ProductSetView productSet = ViewBindings.findChildViewById(rootView, id);
            if (productSet == null) {
                break missingId;
            }

            id = R.id.expert_binding;
            // Fetched as a plain View; its typed access comes from the nested binding created on
            // the next step.
            View expertBinding = ViewBindings.findChildViewById(rootView, id);
            if (expertBinding == null) {
                break missingId;
            }
            // Built before reviews_binding is even searched. A failure inside this nested bind
            // therefore hides whether later ids exist.
            CountdownProductBinding bindexpertBinding = CountdownProductBinding.bind(expertBinding);

            id = R.id.reviews_binding;
            View reviewsBinding = ViewBindings.findChildViewById(rootView, id);
            if (reviewsBinding == null) {
                break missingId;
            }
            // Same shape as the expert_binding step: find the plain view, then wrap it at once in
            // its own binding class.
            RatingSummaryBinding bindreviewsBinding = RatingSummaryBinding.bind(reviewsBinding);

            id = R.id.reviews_shimmer;
            com.facebook.shimmer.ShimmerFrameLayout reviewsShimmer = ViewBindings.findChildViewById(rootView, id);
            if (reviewsShimmer == null) {
                break missingId;
            }

            id = R.id.reviews_gallery;
            ReviewsGalleryView reviewsGallery = ViewBindings.findChildViewById(rootView, id);
            if (reviewsGallery == null) {
                break missingId;
            }

            id = R.id.reviews_questions;
            ReviewsQuestionView reviewsQuestions = ViewBindings.findChildViewById(rootView, id);
            if (reviewsQuestions == null) {
                break missingId;
            }

            id = R.id.reviews_divider;
            // Plain View again, so only absence of the id can fail this step.
            View reviewsDivider = ViewBindings.findChildViewById(rootView, id);
            if (reviewsDivider == null) {
                break missingId;
            }

            // Searched as a descendant of rootView, like every view here, even though it is a
            // scroll container.
            id = R.id.scroll_container;
            LockableScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
            if (scrollContainer == null) {
                break missingId;
            }

            id = R.id.seller_card;
            SellerView sellerCard = ViewBindings.findChildViewById(rootView, id);
            if (sellerCard == null) {
                break missingId;
            }

            id = R.id.similar_products;
            SimilarProductsView similarProducts = ViewBindings.findChildViewById(rootView, id);
            if (similarProducts == null) {
                break missingId;
            }

            id = R.id.social_proof;
            // The id social_proof feeds the local and field calraTor. The lookup works exactly
            // like the others despite the differing names.
            CalraTorView calraTor = ViewBindings.findChildViewById(rootView, id);
            if (calraTor == null) {
                break missingId;
            }

            id = R.id.special_labels;
            SpecialLabelsView specialLabels = ViewBindings.findChildViewById(rootView, id);
            if (specialLabels == null) {
                break missingId;
            }

            id = R.id.bottom_divider;
            // Plain View type, so any view class with this id satisfies the check.
            View bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider == null) {
                break missingId;
            }

            id = R.id.vertical_labels;
            VerticalLabelsView verticalLabels = ViewBindings.findChildViewById(rootView, id);
            if (verticalLabels == null) {
                break missingId;
            }

            id = R.id.image_pager;
            SwipeableViewPager imagePager = ViewBindings.findChildViewById(rootView, id);
            if (imagePager == null) {
                break missingId;
            }

            id = R.id.viewed_products;
            ViewedProductsView viewedProducts = ViewBindings.findChildViewById(rootView, id);
            if (viewedProducts == null) {
                break missingId;
            }

            // Last lookup. Passing it means every id was found and all three nested bindings were
            // built.
            id = R.id.youtube_videos;
            YoutubeVideoListView youtubeVideos = ViewBindings.findChildViewById(rootView, id);
            if (youtubeVideos == null) {
                break missingId;
            }

            // Argument order must mirror the constructor parameters. productInfo appears twice:
            // first as the root and again in the offersLayout position. The three nested bindings
            // are passed instead of their raw views.
            return new ProductCardBinding5(productInfo, accessories, accessoriesLayout, topInfoLayout,
                    mainInfoLayout, priceLayout, breadcrumbs, ratingRow, badgeImage, titleShimmer,
                    titleText, subtitleText, titleBarrier, detailsLayout, creditLabels, delivery,
                    sellerNameText, sellerInfoText, sellerBarrier, sellerDivider, expertOnline,
                    feedback, binditemInfoBinding, giftsBlock, horizontalLabels, pagerIndicator,
                    galleryLayout, galleryImage, featuresRow, productInfo, offerTitleText,
                    offerPriceText, offerOldPriceText, offerDiscountText, offerLeftIcon,
                    offerRightIcon, otherOffers, buyLayout, buyButtons, characteristicsShimmer,
                    characteristicsRow, characteristicsTitleText, specsShimmer, specItemOne,
                    specItemTwo, specsSecondShimmer, specItemThree, specsCaptionText, specsBarrier,
                    specsThirdShimmer, extraShimmer, specItemFour, specsLayout, specItemFive,
                    specItemSix, productSet, bindexpertBinding, bindreviewsBinding, reviewsShimmer,
                    reviewsGallery, reviewsQuestions, reviewsDivider, scrollContainer, sellerCard,
                    similarProducts, calraTor, specialLabels, bottomDivider, verticalLabels,
                    imagePager, viewedProducts, youtubeVideos);
        }
        // Reached only through a break, when id holds the id of the lookup that returned null.
        // getResourceName turns it into a name of the form package:type/entry so the message shows
        // which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked exception, so neither bind nor inflate declares it. A caller that can meet
        // an incomplete layout must catch it itself.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Creates the card's view tree from R.layout.product_card and binds it. parent may be null
     * only when attachToParent is false, because attaching calls parent.addView. Passing a
     * non-null parent while not attaching still lets the inflater build the root's layout params
     * from parent's layout type.
     */
    public static ProductCardBinding5 inflate(LayoutInflater inflater, ViewGroup parent,
                                              boolean attachToParent) {
        // Always inflates with attachToRoot false, so the returned View is the layout's own root.
        // With true, inflate would return parent, and bind would then search and cast the wrong
        // view.
        View root = inflater.inflate(R.layout.product_card, parent, false);
        if (attachToParent) {
            // Attaching happens before bind runs. If bind then throws, the inflated view stays
            // added to parent.
            parent.addView(root);
        }
        // The returned binding's getRoot is the freshly inflated root, whether or not it was
        // attached to parent.
        return bind(root);
    }
}
