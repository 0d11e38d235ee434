/*
 * Turns the detail layout, rooted in a ConstraintLayout, into typed non-null references to 37
 * child views: text views, images, plain views, two lists, three groups, rating and progress
 * widgets, two flexbox containers, a card, a spacer and a custom like view. inflate builds the
 * tree, attaches it to the parent only on request and passes the root to bind. bind searches each
 * child by id in an order that differs from both field and constructor order. It then either calls
 * the constructor with all of them or throws an exception naming the first id it could not find.
 * No lookup is optional, so the layout must declare every one of these ids.
 */
package app.ui.binding;

import allo.ua.R;
import allo.ua.ui.reviews_gallery.ReviewQuestionDetailLikeView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.card.MaterialCardView;

public final class ReviewQuestionDetailBinding implements ViewBinding {
    /**
     * Exposed only through getRoot; bind fills it with the searched root, cast to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatImageView arrowImage;

    @NonNull
    public final AppCompatImageView avatarImage;

    /**
     * A MaterialCardView container; bind checks only that it exists, not what it contains.
     */
    @NonNull
    public final MaterialCardView card;

    /**
     * Held as a bare RecyclerView; this class sets no adapter or layout manager, so that setup is
     * left to callers.
     */
    @NonNull
    public final RecyclerView commentList;

    @NonNull
    public final AppCompatImageView bookmarkImage;

    /**
     * A ConstraintLayout Group only references other views by id to change their visibility
     * together; bind requires the Group itself but does not check that the views it references
     * exist.
     */
    @NonNull
    public final Group detailsGroup;

    @NonNull
    public final AppCompatTextView hintText;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final AppCompatTextView authorView;

    /**
     * Typed as plain View, so a view of any class under id divider passes the lookup; the same
     * holds for footerDivider and separator.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final Group footerGroup;

    @NonNull
    public final View footerDivider;

    @NonNull
    public final AppCompatTextView footerText;

    @NonNull
    public final AppCompatTextView countText;

    @NonNull
    public final AppCompatTextView emptyText;

    @NonNull
    public final AppCompatImageView closeImage;

    /**
     * Held as a plain ProgressBar; this class never changes its visibility or progress.
     */
    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final AppCompatTextView couponText;

    @NonNull
    public final AppCompatTextView bodyView;

    @NonNull
    public final AppCompatTextView actionText;

    @NonNull
    public final LinearLayout actionRow;

    @NonNull
    public final AppCompatImageView menuImage;

    @NonNull
    public final AppCompatTextView likesText;

    /**
     * Held as a RatingBar; this class sets no listener or rating on it.
     */
    @NonNull
    public final RatingBar ratingBar;

    /**
     * Looked up separately from ratingBar, so either one can be missing on its own and each is
     * reported under its own id.
     */
    @NonNull
    public final AppCompatTextView ratingLabel;

    @NonNull
    public final AppCompatTextView repliesText;

    @NonNull
    public final Group replyGroup;

    @NonNull
    public final AppCompatTextView noteText;

    /**
     * A custom view from the reviews gallery package; the layout must declare this class or a
     * subclass under id likeView, or bind fails.
     */
    @NonNull
    public final ReviewQuestionDetailLikeView likeView;

    /**
     * A Space draws nothing, yet bind still requires it, so removing it from the layout makes
     * every bind throw.
     */
    @NonNull
    public final Space spacer;

    @NonNull
    public final AppCompatImageView shareImage;

    /**
     * The second RecyclerView, also left without an adapter by this class.
     */
    @NonNull
    public final RecyclerView photoList;

    /**
     * chipsLayout and tagsLayout are both FlexboxLayout containers that bind only checks for
     * presence; their children are not looked up.
     */
    @NonNull
    public final FlexboxLayout chipsLayout;

    @NonNull
    public final View separator;

    @NonNull
    public final FlexboxLayout tagsLayout;

    @NonNull
    public final AppCompatTextView titleView;

    @NonNull
    public final AppCompatTextView dateView;

    /**
     * Stores each argument as given, without checks; many parameters share a type, such as the
     * text views and the images, so arguments in the wrong position still compile.
     */
    private ReviewQuestionDetailBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull AppCompatImageView arrowImage, @NonNull AppCompatImageView avatarImage,
            @NonNull MaterialCardView card, @NonNull RecyclerView commentList,
            @NonNull AppCompatImageView bookmarkImage, @NonNull Group detailsGroup,
            @NonNull AppCompatTextView hintText, @NonNull AppCompatImageView iconImage,
            @NonNull AppCompatTextView authorView, @NonNull View divider,
            @NonNull Group footerGroup, @NonNull View footerDivider,
            @NonNull AppCompatTextView footerText, @NonNull AppCompatTextView countText,
            @NonNull AppCompatTextView emptyText, @NonNull AppCompatImageView closeImage,
            @NonNull ProgressBar progressBar, @NonNull AppCompatTextView couponText,
            @NonNull AppCompatTextView bodyView, @NonNull AppCompatTextView actionText,
            @NonNull LinearLayout actionRow, @NonNull AppCompatImageView menuImage,
            @NonNull AppCompatTextView likesText, @NonNull RatingBar ratingBar,
            @NonNull AppCompatTextView ratingLabel, @NonNull AppCompatTextView repliesText,
            @NonNull Group replyGroup, @NonNull AppCompatTextView noteText,
            @NonNull ReviewQuestionDetailLikeView likeView,
            @NonNull Space spacer, @NonNull AppCompatImageView shareImage,
            @NonNull RecyclerView photoList, @NonNull FlexboxLayout chipsLayout,
            @NonNull View separator, @NonNull FlexboxLayout tagsLayout,
            @NonNull AppCompatTextView titleView, @NonNull AppCompatTextView dateView) {
        this.rootLayout = rootLayout;
        this.arrowImage = arrowImage;
        this.avatarImage = avatarImage;
        this.card = card;
        this.commentList = commentList;
        this.bookmarkImage = bookmarkImage;
        this.detailsGroup = detailsGroup;
        this.hintText = hintText;
        this.iconImage = iconImage;
        this.authorView = authorView;
        this.divider = divider;
        this.footerGroup = footerGroup;
        this.footerDivider = footerDivider;
        this.footerText = footerText;
        this.countText = countText;
        this.emptyText = emptyText;
        this.closeImage = closeImage;
        this.progressBar = progressBar;
        this.couponText = couponText;
        this.bodyView = bodyView;
        this.actionText = actionText;
        this.actionRow = actionRow;
        this.menuImage = menuImage;
        this.likesText = likesText;
        this.ratingBar = ratingBar;
        this.ratingLabel = ratingLabel;
        this.repliesText = repliesText;
        this.replyGroup = replyGroup;
        this.noteText = noteText;
        this.likeView = likeView;
        this.spacer = spacer;
        this.shareImage = shareImage;
        this.photoList = photoList;
        this.chipsLayout = chipsLayout;
        this.separator = separator;
        this.tagsLayout = tagsLayout;
        this.titleView = titleView;
        this.dateView = dateView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ReviewQuestionDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent so it can build matching layout params, but attach is false, so
        // the root is added to parent only in the branch below.
        View root = inflater.inflate(R.layout.review_question_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReviewQuestionDetailBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        // Every failed lookup breaks out of this labeled block and skips the constructor call, so
        // only a missing view reaches the throw below; with both card and ratingBar missing, the
        // break at card leaves id there and that name is reported.
        missingId: {
            // Lookups run in this fixed sequence, unrelated to field order, and stop at the first
            // gap, so the order of these steps decides which id a broken layout names.
            id = R.id.actionText;
            AppCompatTextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            id = R.id.authorView;
            AppCompatTextView authorView = ViewBindings.findChildViewById(rootView, id);
            if (authorView == null) {
                break missingId;
            }

            id = R.id.bodyView;
            AppCompatTextView bodyView = ViewBindings.findChildViewById(rootView, id);
            if (bodyView == null) {
                break missingId;
            }

            id = R.id.countText;
            AppCompatTextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // card is searched after four text views and the divider, so a missing card is
            // reported only when those five lookups succeeded.
            id = R.id.card;
            MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            // Both RecyclerViews, commentList here and photoList later, must exist; an empty list
            // still needs its view in the layout.
            id = R.id.commentList;
            RecyclerView commentList = ViewBindings.findChildViewById(rootView, id);
            if (commentList == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // dateView is searched ninth, though it is the last field and the last constructor
            // argument.
            id = R.id.dateView;
            AppCompatTextView dateView = ViewBindings.findChildViewById(rootView, id);
            if (dateView == null) {
                break missingId;
            }

            id = R.id.arrowImage;
            AppCompatImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
            if (arrowImage == null) {
                break missingId;
            }

            id = R.id.avatarImage;
            AppCompatImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.spacer;
            Space spacer = ViewBindings.findChildViewById(rootView, id);
            if (spacer == null) {
                break missingId;
            }

            id = R.id.detailsGroup;
            Group detailsGroup = ViewBindings.findChildViewById(rootView, id);
            if (detailsGroup == null) {
                break missingId;
            }

            id = R.id.footerDivider;
            View footerDivider = ViewBindings.findChildViewById(rootView, id);
            if (footerDivider == null) {
                break missingId;
            }

            id = R.id.bookmarkImage;
            AppCompatImageView bookmarkImage = ViewBindings.findChildViewById(rootView, id);
            if (bookmarkImage == null) {
                break missingId;
            }

            // footerGroup is searched after footerDivider and bookmarkImage, so with footerDivider
            // absent footerGroup is never reached.
            id = R.id.footerGroup;
            Group footerGroup = ViewBindings.findChildViewById(rootView, id);
            if (footerGroup == null) {
                break missingId;
            }

            id = R.id.footerText;
            AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            id = R.id.iconImage;
            AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.actionRow;
            LinearLayout actionRow = ViewBindings.findChildViewById(rootView, id);
            if (actionRow == null) {
                break missingId;
            }

            id = R.id.hintText;
            AppCompatTextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = R.id.likesText;
            AppCompatTextView likesText = ViewBindings.findChildViewById(rootView, id);
            if (likesText == null) {
                break missingId;
            }

            id = R.id.emptyText;
            AppCompatTextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            // The two flexbox containers are fetched back to back with chipsLayout first, so a
            // layout lacking both reports chipsLayout.
            id = R.id.chipsLayout;
            FlexboxLayout chipsLayout = ViewBindings.findChildViewById(rootView, id);
            if (chipsLayout == null) {
                break missingId;
            }

            id = R.id.tagsLayout;
            FlexboxLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
            if (tagsLayout == null) {
                break missingId;
            }

            id = R.id.closeImage;
            AppCompatImageView closeImage = ViewBindings.findChildViewById(rootView, id);
            if (closeImage == null) {
                break missingId;
            }

            id = R.id.menuImage;
            AppCompatImageView menuImage = ViewBindings.findChildViewById(rootView, id);
            if (menuImage == null) {
                break missingId;
            }

            id = R.id.couponText;
            AppCompatTextView couponText = ViewBindings.findChildViewById(rootView, id);
            if (couponText == null) {
                break missingId;
            }

            // findChildViewById is generic, so its result is cast on assignment; a view of another
            // class under likeView throws ClassCastException here instead of the missing-id
            // exception.
            id = R.id.likeView;
            ReviewQuestionDetailLikeView likeView = ViewBindings.findChildViewById(rootView, id);
            if (likeView == null) {
                break missingId;
            }

            id = R.id.noteText;
            AppCompatTextView noteText = ViewBindings.findChildViewById(rootView, id);
            if (noteText == null) {
                break missingId;
            }

            // ratingBar and ratingLabel are searched far apart, with separator, replyGroup and
            // shareImage in between.
            id = R.id.ratingBar;
            RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
            if (ratingBar == null) {
                break missingId;
            }

            id = R.id.separator;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            // The third Group must exist as a view with this id, whatever the state of the views
            // it references.
            id = R.id.replyGroup;
            Group replyGroup = ViewBindings.findChildViewById(rootView, id);
            if (replyGroup == null) {
                break missingId;
            }

            id = R.id.shareImage;
            AppCompatImageView shareImage = ViewBindings.findChildViewById(rootView, id);
            if (shareImage == null) {
                break missingId;
            }

            id = R.id.ratingLabel;
            AppCompatTextView ratingLabel = ViewBindings.findChildViewById(rootView, id);
            if (ratingLabel == null) {
                break missingId;
            }

            id = R.id.photoList;
            RecyclerView photoList = ViewBindings.findChildViewById(rootView, id);
            if (photoList == null) {
                break missingId;
            }

            id = R.id.titleView;
            AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // repliesText is searched last, so its id is reported only when all 36 earlier lookups
            // succeeded.
            id = R.id.repliesText;
            AppCompatTextView repliesText = ViewBindings.findChildViewById(rootView, id);
            if (repliesText == null) {
                break missingId;
            }

            // Arguments follow constructor order, not lookup order; the cast throws
            // ClassCastException if the root is not a ConstraintLayout, and it runs only after all
            // 37 children were found.
            return new ReviewQuestionDetailBinding((ConstraintLayout) rootView, arrowImage,
                    avatarImage, card, commentList, bookmarkImage, detailsGroup, hintText, iconImage,
                    authorView, divider, footerGroup, footerDivider, footerText, countText,
                    emptyText, closeImage, progressBar, couponText, bodyView, actionText, actionRow,
                    menuImage, likesText, ratingBar, ratingLabel, repliesText, replyGroup, noteText,
                    likeView, spacer, shareImage, photoList, chipsLayout, separator,
                    tagsLayout, titleView, dateView);
        }
        // getResourceName turns the numeric id into its full resource name, so the message shows
        // the readable id rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
