/*
 * Binds the detail_card layout, a ConstraintLayout with twenty-one required descendants covering
 * texts, images, dividers, a material card, a flexbox tag area, a rating bar with its row and a
 * guideline. inflate creates the tree and bind resolves each descendant by id in a fixed order,
 * stopping at the first missing one with a NullPointerException that names its id. Every field is
 * final and set once in the private constructor. An instance that exists therefore holds every
 * child, and it never changes which views it points to.
 */
package app.ui.binding;

import allo.ua.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.card.MaterialCardView;

public final class DetailCardBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    /**
     * A MaterialCardView found somewhere below the root by id; it is a child view, not the binding
     * root.
     */
    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final View dividerView;

    @NonNull
    public final AppCompatImageView thumbnail;

    @NonNull
    public final AppCompatTextView priceText;

    @NonNull
    public final AppCompatTextView oldPriceText;

    /**
     * Found independently of ratingBar. bind does not check that the bar actually sits inside this
     * row.
     */
    @NonNull
    public final LinearLayout ratingRow;

    @NonNull
    public final AppCompatTextView reviewCount;

    @NonNull
    public final FlexboxLayout tagsLayout;

    @NonNull
    public final AppCompatImageView badgeImage;

    @NonNull
    public final AppCompatImageView favoriteIcon;

    @NonNull
    public final AppCompatTextView deliveryText;

    @NonNull
    public final View footerDivider;

    @NonNull
    public final AppCompatImageView shareIcon;

    @NonNull
    public final AppCompatTextView stockText;

    /**
     * Resolved from the label_text id. Searching the layout for a discount id finds nothing; this
     * field is the place to look.
     */
    @NonNull
    public final AppCompatTextView discountText;

    @NonNull
    public final AppCompatTextView brandText;

    @NonNull
    public final RatingBar ratingBar;

    @NonNull
    public final AppCompatTextView sellerText;

    /**
     * A Guideline is a ConstraintLayout helper that is not drawn. Holding it lets callers change
     * its position, for example with setGuidelinePercent, which moves the views constrained to it.
     */
    @NonNull
    public final Guideline middleGuide;

    /**
     * Private, so instances come only from bind. Several neighbouring parameters share a type,
     * such as the run of AppCompatTextView fields. The argument list at the end of bind must
     * follow this exact order, because a swap still compiles but puts views into the wrong fields.
     */
    private DetailCardBinding(
            @NonNull ConstraintLayout root,
            @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView subtitleText,
            @NonNull MaterialCardView cardView,
            @NonNull View dividerView,
            @NonNull AppCompatImageView thumbnail,
            @NonNull AppCompatTextView priceText,
            @NonNull AppCompatTextView oldPriceText,
            @NonNull LinearLayout ratingRow,
            @NonNull AppCompatTextView reviewCount,
            @NonNull FlexboxLayout tagsLayout,
            @NonNull AppCompatImageView badgeImage,
            @NonNull AppCompatImageView favoriteIcon,
            @NonNull AppCompatTextView deliveryText,
            @NonNull View footerDivider,
            @NonNull AppCompatImageView shareIcon,
            @NonNull AppCompatTextView stockText,
            @NonNull AppCompatTextView discountText,
            @NonNull AppCompatTextView brandText,
            @NonNull RatingBar ratingBar,
            @NonNull AppCompatTextView sellerText,
            @NonNull Guideline middleGuide
    ) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.cardView = cardView;
        this.dividerView = dividerView;
        this.thumbnail = thumbnail;
        this.priceText = priceText;
        this.oldPriceText = oldPriceText;
        this.ratingRow = ratingRow;
        this.reviewCount = reviewCount;
        this.tagsLayout = tagsLayout;
        this.badgeImage = badgeImage;
        this.favoriteIcon = favoriteIcon;
        this.deliveryText = deliveryText;
        this.footerDivider = footerDivider;
        this.shareIcon = shareIcon;
        this.stockText = stockText;
        this.discountText = discountText;
        this.brandText = brandText;
        this.ratingBar = ratingBar;
        this.sellerText = sellerText;
        this.middleGuide = middleGuide;
    }

    /**
     * Lookups run top to bottom and stop at the first failure. If both title_text and price_text
     * are absent, the exception mentions only title_text, and fixing it then exposes price_text on
     * the next run.
     */
    public static DetailCardBinding bind(@NonNull View view) {
        final int title_text = R.id.title_text;
        // findChildViewById is generic, so the result is cast to the variable's type at this
        // assignment. An id that points at a view of another class therefore throws
        // ClassCastException here rather than yielding null.
        final AppCompatTextView titleText = ViewBindings.findChildViewById(view, title_text);
        if (titleText == null) throw new NullPointerException(missingViewMessageFor(view, title_text));
        final int subtitle_text = R.id.subtitle_text;
        final AppCompatTextView subtitleText = ViewBindings.findChildViewById(view, subtitle_text);
        if (subtitleText == null) throw new NullPointerException(missingViewMessageFor(view, subtitle_text));
        final int card_view = R.id.card_view;
        final MaterialCardView cardView = ViewBindings.findChildViewById(view, card_view);
        if (cardView == null) throw new NullPointerException(missingViewMessageFor(view, card_view));
        final int divider_view = R.id.divider_view;
        final View dividerView = ViewBindings.findChildViewById(view, divider_view);
        if (dividerView == null) throw new NullPointerException(missingViewMessageFor(view, divider_view));
        final int thumbnail = R.id.thumbnail;
        final AppCompatImageView thumbnailView = ViewBindings.findChildViewById(view, thumbnail);
        if (thumbnailView == null) throw new NullPointerException(missingViewMessageFor(view, thumbnail));
        final int price_text = R.id.price_text;
        final AppCompatTextView priceText = ViewBindings.findChildViewById(view, price_text);
        if (priceText == null) throw new NullPointerException(missingViewMessageFor(view, price_text));
        final int old_price_text = R.id.old_price_text;
        final AppCompatTextView oldPriceText = ViewBindings.findChildViewById(view, old_price_text);
        if (oldPriceText == null) throw new NullPointerException(missingViewMessageFor(view, old_price_text));
        final int rating_row = R.id.rating_row;
        final LinearLayout ratingRow = ViewBindings.findChildViewById(view, rating_row);
        if (ratingRow == null) throw new NullPointerException(missingViewMessageFor(view, rating_row));
        final int review_count = R.id.review_count;
        final AppCompatTextView reviewCount = ViewBindings.findChildViewById(view, review_count);
        if (reviewCount == null) throw new NullPointerException(missingViewMessageFor(view, review_count));
        final int tags_layout = R.id.tags_layout;
        final FlexboxLayout tagsLayout = ViewBindings.findChildViewById(view, tags_layout);
        if (tagsLayout == null) throw new NullPointerException(missingViewMessageFor(view, tags_layout));
        final int badge_image = R.id.badge_image;
        final AppCompatImageView badgeImage = ViewBindings.findChildViewById(view, badge_image);
        if (badgeImage == null) throw new NullPointerException(missingViewMessageFor(view, badge_image));
        final int favorite_icon = R.id.favorite_icon;
        final AppCompatImageView favoriteIcon = ViewBindings.findChildViewById(view, favorite_icon);
        if (favoriteIcon == null) throw new NullPointerException(missingViewMessageFor(view, favorite_icon));
        final int delivery_text = R.id.delivery_text;
        final AppCompatTextView deliveryText = ViewBindings.findChildViewById(view, delivery_text);
        if (deliveryText == null) throw new NullPointerException(missingViewMessageFor(view, delivery_text));
        final int footer_divider = R.id.footer_divider;
        final View footerDivider = ViewBindings.findChildViewById(view, footer_divider);
        if (footerDivider == null) throw new NullPointerException(missingViewMessageFor(view, footer_divider));
        final int share_icon = R.id.share_icon;
        final AppCompatImageView shareIcon = ViewBindings.findChildViewById(view, share_icon);
        if (shareIcon == null) throw new NullPointerException(missingViewMessageFor(view, share_icon));
        final int stock_text = R.id.stock_text;
        final AppCompatTextView stockText = ViewBindings.findChildViewById(view, stock_text);
        if (stockText == null) throw new NullPointerException(missingViewMessageFor(view, stock_text));
        final int label_text = R.id.label_text;
        // The local names the field while the id constant keeps the layout's name, so the two
        // differ only here.
        final AppCompatTextView discountText = ViewBindings.findChildViewById(view, label_text);
        if (discountText == null) throw new NullPointerException(missingViewMessageFor(view, label_text));
        final int brand_text = R.id.brand_text;
        final AppCompatTextView brandText = ViewBindings.findChildViewById(view, brand_text);
        if (brandText == null) throw new NullPointerException(missingViewMessageFor(view, brand_text));
        final int rating_bar = R.id.rating_bar;
        final RatingBar ratingBar = ViewBindings.findChildViewById(view, rating_bar);
        if (ratingBar == null) throw new NullPointerException(missingViewMessageFor(view, rating_bar));
        final int seller_text = R.id.seller_text;
        final AppCompatTextView sellerText = ViewBindings.findChildViewById(view, seller_text);
        if (sellerText == null) throw new NullPointerException(missingViewMessageFor(view, seller_text));
        final int middle_guide = R.id.middle_guide;
        // A Guideline is a View subclass, so it is found by the same child search as the visible
        // views.
        final Guideline middleGuide = ViewBindings.findChildViewById(view, middle_guide);
        if (middleGuide == null) throw new NullPointerException(missingViewMessageFor(view, middle_guide));
        // The root is cast only after all twenty-one lookups succeed. A wrong root type is
        // therefore reported only when every child has been found.
        return new DetailCardBinding((ConstraintLayout) view, titleText, subtitleText, cardView, dividerView, thumbnailView, priceText, oldPriceText, ratingRow, reviewCount, tagsLayout, badgeImage, favoriteIcon, deliveryText, footerDivider, shareIcon, stockText, discountText, brandText, ratingBar, sellerText, middleGuide);
    }

    @NonNull
    public static DetailCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout root itself. Letting the inflater
        // attach would instead return parent, which bind could not cast to ConstraintLayout.
        final View view = inflater.inflate(R.layout.detail_card, parent, false);
        if (attachToParent) parent.addView(view);
        return DetailCardBinding.bind(view);
    }

    /**
     * Builds the text of each lookup failure. For the missing_id case it resolves the int id back
     * to its resource name so the message is readable.
     */
    private static String missingViewMessageFor(View view, int id) {
        return "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // Returns the same ConstraintLayout that bind received, not a copy.
        return root;
    }
}
