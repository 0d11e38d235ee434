/*
 * Binds the review_detail layout, whose CoordinatorLayout root contains header, info and footer
 * layouts, a NestedScrollView, a rating bar, a gallery RecyclerView, a constraint Group and
 * assorted image and text views, twenty-two children in all. inflate produces the tree detached,
 * adds it to parent when asked and hands it to bind; bind can also be called on a tree inflated
 * elsewhere. bind resolves the children one by one in a fixed order and returns a binding only
 * when every one is present. The first absent view ends the search and is named in a
 * NullPointerException.
 */
package app.ui.binding;

import allo.ua.R;
import allo.ua.ui.reviews_gallery.ReviewGalleryLikeView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReviewDetailBinding implements ViewBinding {

    /**
     * bind casts the passed view to CoordinatorLayout, so the layout's root must be one.
     */
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final ConstraintLayout infoLayout;

    /**
     * Holds the view with ID imageView.
     */
    @NonNull
    public final AppCompatImageView photoImage;

    /**
     * Holds the view with ID counterView, returned by the lookup as an AppCompatTextView.
     */
    @NonNull
    public final AppCompatTextView priceText;

    @NonNull
    public final AppCompatTextView oldPriceText;

    /**
     * Holds the view with ID iconImageView.
     */
    @NonNull
    public final AppCompatImageView badgeImage;

    @NonNull
    public final AppCompatTextView ratingText;

    @NonNull
    public final AppCompatTextView reviewCountText;

    @NonNull
    public final AppCompatImageView shareImage;

    @NonNull
    public final AppCompatTextView shareText;

    @NonNull
    public final ReviewGalleryLikeView likeView;

    @NonNull
    public final ConstraintLayout footerLayout;

    /**
     * Holds the view with ID textOne, an ID that ShimmerPlaceholderBinding3 also uses, for its
     * dateText.
     */
    @NonNull
    public final AppCompatTextView footerText;

    @NonNull
    public final RatingBar ratingBar;

    /**
     * A ConstraintLayout Group draws nothing itself; setting its visibility changes the visibility
     * of the views it references.
     */
    @NonNull
    public final Group contentGroup;

    /**
     * Holds the RecyclerView with ID recyclerView_4.
     */
    @NonNull
    public final RecyclerView galleryRecycler;

    @NonNull
    public final AppCompatTextView emptyText;

    @NonNull
    public final AppCompatImageView closeImage;

    private ReviewDetailBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView subtitleText,
            @NonNull AppCompatImageView iconImage,
            @NonNull ConstraintLayout headerLayout,
            @NonNull NestedScrollView scrollView,
            @NonNull ConstraintLayout infoLayout,
            @NonNull AppCompatImageView photoImage,
            @NonNull AppCompatTextView priceText,
            @NonNull AppCompatTextView oldPriceText,
            @NonNull AppCompatImageView badgeImage,
            @NonNull AppCompatTextView ratingText,
            @NonNull AppCompatTextView reviewCountText,
            @NonNull AppCompatImageView shareImage,
            @NonNull AppCompatTextView shareText,
            @NonNull ReviewGalleryLikeView likeView,
            @NonNull ConstraintLayout footerLayout,
            @NonNull AppCompatTextView footerText,
            @NonNull RatingBar ratingBar,
            @NonNull Group contentGroup,
            @NonNull RecyclerView galleryRecycler,
            @NonNull AppCompatTextView emptyText,
            @NonNull AppCompatImageView closeImage
    ) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
        this.headerLayout = headerLayout;
        this.scrollView = scrollView;
        this.infoLayout = infoLayout;
        this.photoImage = photoImage;
        this.priceText = priceText;
        this.oldPriceText = oldPriceText;
        this.badgeImage = badgeImage;
        this.ratingText = ratingText;
        this.reviewCountText = reviewCountText;
        this.shareImage = shareImage;
        this.shareText = shareText;
        this.likeView = likeView;
        this.footerLayout = footerLayout;
        this.footerText = footerText;
        this.ratingBar = ratingBar;
        this.contentGroup = contentGroup;
        this.galleryRecycler = galleryRecycler;
        this.emptyText = emptyText;
        this.closeImage = closeImage;
    }

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReviewDetailBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflated detached, because inflate with attachToParent true would return parent instead
        // of this root.
        View root = inflater.inflate(R.layout.review_detail, parent, false);
        if (attachToParent) {
            // parent must not be null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReviewDetailBinding bind(@NonNull View rootView) {
        int id;
        // id is set before every lookup, so on a break it names the view that was missing. With
        // twenty-two lookups, the message is what tells which one failed.
        missingId: {
            id = R.id.titleText_3;
            // The lookup searches inside each child of rootView as well as the child itself, so
            // nested views resolve like top-level ones. The generic return type means a view of
            // the wrong class fails at the assignment with ClassCastException.
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.subtitleText_3;
            AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = R.id.iconImage;
            AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }
            id = R.id.headerLayout;
            // Containers such as this one are found by ID like any leaf view, and their own
            // children are searched independently by later lookups.
            ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }
            id = R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }
            id = R.id.infoLayout_2;
            ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
            if (infoLayout == null) {
                break missingId;
            }
            id = R.id.imageView;
            AppCompatImageView photoImage = ViewBindings.findChildViewById(rootView, id);
            if (photoImage == null) {
                break missingId;
            }
            id = R.id.counterView;
            AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }
            id = R.id.oldPriceText;
            AppCompatTextView oldPriceText = ViewBindings.findChildViewById(rootView, id);
            if (oldPriceText == null) {
                break missingId;
            }
            id = R.id.iconImageView;
            AppCompatImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }
            id = R.id.ratingText;
            AppCompatTextView ratingText = ViewBindings.findChildViewById(rootView, id);
            if (ratingText == null) {
                break missingId;
            }
            id = R.id.reviewCountText;
            AppCompatTextView reviewCountText = ViewBindings.findChildViewById(rootView, id);
            if (reviewCountText == null) {
                break missingId;
            }
            id = R.id.shareImage;
            AppCompatImageView shareImage = ViewBindings.findChildViewById(rootView, id);
            if (shareImage == null) {
                break missingId;
            }
            id = R.id.shareText;
            AppCompatTextView shareText = ViewBindings.findChildViewById(rootView, id);
            if (shareText == null) {
                break missingId;
            }
            id = R.id.likeView;
            ReviewGalleryLikeView likeView = ViewBindings.findChildViewById(rootView, id);
            if (likeView == null) {
                break missingId;
            }
            id = R.id.footerLayout;
            ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }
            id = R.id.textOne;
            // The textOne ID feeds footerText here.
            AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }
            id = R.id.ratingBar;
            RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
            if (ratingBar == null) {
                break missingId;
            }
            id = R.id.contentGroup_2;
            // The Group is looked up by ID contentGroup_2.
            Group contentGroup = ViewBindings.findChildViewById(rootView, id);
            if (contentGroup == null) {
                break missingId;
            }
            id = R.id.recyclerView_4;
            RecyclerView galleryRecycler = ViewBindings.findChildViewById(rootView, id);
            if (galleryRecycler == null) {
                break missingId;
            }
            id = R.id.emptyText_3;
            AppCompatTextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }
            id = R.id.closeImage;
            AppCompatImageView closeImage = ViewBindings.findChildViewById(rootView, id);
            if (closeImage == null) {
                break missingId;
            }

            // Arguments follow the constructor's order. Every one except the root comes from the
            // lookups above, and casting the root to CoordinatorLayout fails with
            // ClassCastException for any other root type.
            return new ReviewDetailBinding(
                    (CoordinatorLayout) rootView, titleText, subtitleText,
                    iconImage, headerLayout, scrollView, infoLayout, photoImage, priceText,
                    oldPriceText, badgeImage, ratingText, reviewCountText, shareImage, shareText,
                    likeView, footerLayout, footerText, ratingBar, contentGroup,
                    galleryRecycler, emptyText, closeImage
            );
        }
        // Only reached through a break. getResourceName gives the package:type/entry name of the
        // last id set.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
