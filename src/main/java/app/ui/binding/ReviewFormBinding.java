/*
 * Binds the review_form layout, a ConstraintLayout root holding text inputs, labels, dividers,
 * frame containers, a rating bar, a card, a scroll view and several custom views, to thirty typed
 * final fields. inflate inflates the layout and passes the root to bind. bind searches for every
 * child by id in a fixed order and throws a NullPointerException naming the first id it cannot
 * find. Only after all thirty are found does it cast the root and call the private constructor, so
 * no instance is ever partly filled.
 */
package app.ui.binding;

import allo.ua.R;
import allo.ua.ui.reviews_gallery.ProductAttributeRatingView;
import allo.ua.ui.reviews_questions_new.image_picker.ImagePickerView;
import allo.ua.ui.reviews_questions_new.youtube.YoutubeReviewPickerView;
import allo.ua.ui.widget.radio_switcher.RadioSwitcherView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReviewFormBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatEditText nameInput;

    @NonNull
    public final AppCompatTextView titleLabel;

    @NonNull
    public final View separator;

    @NonNull
    public final FrameLayout mediaContainer;

    @NonNull
    public final AppCompatTextView ratingLabel;

    @NonNull
    public final ProductAttributeRatingView attributeRating;

    @NonNull
    public final FrameLayout photoContainer;

    @NonNull
    public final AppCompatEditText commentInput;

    @NonNull
    public final AppCompatTextView commentLabel;

    @NonNull
    public final AppCompatImageView photoIcon;

    @NonNull
    public final CardView videoCard;

    @NonNull
    public final ImagePickerView imagePicker;

    @NonNull
    public final FrameLayout uploadContainer;

    @NonNull
    public final AppCompatTextView uploadLabel;

    @NonNull
    public final View dividerTop;

    @NonNull
    public final AppCompatRatingBar ratingBar;

    @NonNull
    public final AppCompatTextView ratingValue;

    @NonNull
    public final FrameLayout switcherContainer;

    @NonNull
    public final RadioSwitcherView radioSwitcher;

    @NonNull
    public final AppCompatTextView switcherLabel;

    @NonNull
    public final AppCompatEditText extraInput;

    @NonNull
    public final AppCompatTextView footerLabel;

    @NonNull
    public final AppCompatTextView submitLabel;

    @NonNull
    public final View footerDivider;

    /**
     * Every lookup in bind searches all descendants of the root, so views nested inside this
     * scroll view or any other child are found the same way as direct children.
     */
    @NonNull
    public final NestedScrollView scrollContainer;

    @NonNull
    public final AppCompatTextView emptyLabel;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final AppCompatTextView hintLabel;

    @NonNull
    public final View endDivider;

    @NonNull
    public final YoutubeReviewPickerView youtubeReviewPicker;

    /**
     * Parameter order matches the field order and the argument order in bind. Ten parameters are
     * AppCompatTextView and five are plain View, so swapping two of the same type still compiles
     * but assigns views to the wrong fields; keep the call in bind aligned with this list.
     */
    private ReviewFormBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatEditText nameInput,
            @NonNull AppCompatTextView titleLabel, @NonNull View separator,
            @NonNull FrameLayout mediaContainer, @NonNull AppCompatTextView ratingLabel,
            @NonNull ProductAttributeRatingView attributeRating,
            @NonNull FrameLayout photoContainer, @NonNull AppCompatEditText commentInput,
            @NonNull AppCompatTextView commentLabel, @NonNull AppCompatImageView photoIcon,
            @NonNull CardView videoCard, @NonNull ImagePickerView imagePicker,
            @NonNull FrameLayout uploadContainer, @NonNull AppCompatTextView uploadLabel,
            @NonNull View dividerTop, @NonNull AppCompatRatingBar ratingBar,
            @NonNull AppCompatTextView ratingValue, @NonNull FrameLayout switcherContainer,
            @NonNull RadioSwitcherView radioSwitcher, @NonNull AppCompatTextView switcherLabel,
            @NonNull AppCompatEditText extraInput, @NonNull AppCompatTextView footerLabel,
            @NonNull AppCompatTextView submitLabel, @NonNull View footerDivider,
            @NonNull NestedScrollView scrollContainer, @NonNull AppCompatTextView emptyLabel,
            @NonNull View bottomDivider, @NonNull AppCompatTextView hintLabel,
            @NonNull View endDivider, @NonNull YoutubeReviewPickerView youtubeReviewPicker) {
        this.rootView = rootView;
        this.nameInput = nameInput;
        this.titleLabel = titleLabel;
        this.separator = separator;
        this.mediaContainer = mediaContainer;
        this.ratingLabel = ratingLabel;
        this.attributeRating = attributeRating;
        this.photoContainer = photoContainer;
        this.commentInput = commentInput;
        this.commentLabel = commentLabel;
        this.photoIcon = photoIcon;
        this.videoCard = videoCard;
        this.imagePicker = imagePicker;
        this.uploadContainer = uploadContainer;
        this.uploadLabel = uploadLabel;
        this.dividerTop = dividerTop;
        this.ratingBar = ratingBar;
        this.ratingValue = ratingValue;
        this.switcherContainer = switcherContainer;
        this.radioSwitcher = radioSwitcher;
        this.switcherLabel = switcherLabel;
        this.extraInput = extraInput;
        this.footerLabel = footerLabel;
        this.submitLabel = submitLabel;
        this.footerDivider = footerDivider;
        this.scrollContainer = scrollContainer;
        this.emptyLabel = emptyLabel;
        this.bottomDivider = bottomDivider;
        this.hintLabel = hintLabel;
        this.endDivider = endDivider;
        this.youtubeReviewPicker = youtubeReviewPicker;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReviewFormBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent with false, so the root takes layout params from parent without
        // being attached. The manual addView then runs only for attachToParent true and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.review_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReviewFormBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each of the thirty lookups, so any break leaves it on the
        // earliest missing view. For example, if nameInput through commentLabel are all present
        // but no view has id image, the message carries image's resource name and the remaining
        // lookups never run.
        missingId: {
            id = R.id.nameInput;
            AppCompatEditText nameInput = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) {
                break missingId;
            }
            id = R.id.titleLabel;
            AppCompatTextView titleLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleLabel == null) {
                break missingId;
            }
            id = R.id.separator;
            // Plain View lookups have no cast, so any view class carrying this id is accepted. The
            // same applies to dividerTop, footerDivider, bottomDivider and endDivider.
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }
            id = R.id.mediaContainer;
            FrameLayout mediaContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (mediaContainer == null) {
                break missingId;
            }
            id = R.id.ratingLabel;
            AppCompatTextView ratingLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (ratingLabel == null) {
                break missingId;
            }
            id = R.id.attributeRating;
            // A view with attributeRating's id but of another class throws ClassCastException
            // here, not the missing-view NullPointerException. Each cast lookup in bind behaves
            // this way.
            ProductAttributeRatingView attributeRating = (ProductAttributeRatingView) ViewBindings.findChildViewById(rootView, id);
            if (attributeRating == null) {
                break missingId;
            }
            id = R.id.photoContainer;
            FrameLayout photoContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (photoContainer == null) {
                break missingId;
            }
            id = R.id.commentInput;
            AppCompatEditText commentInput = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
            if (commentInput == null) {
                break missingId;
            }
            id = R.id.commentLabel;
            AppCompatTextView commentLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (commentLabel == null) {
                break missingId;
            }
            // photoIcon is found through the id image, not an id matching its name.
            // constraint_item and shimmer look up the same id, which does not mix views across
            // layouts because each search stays under its own root.
            id = R.id.image;
            AppCompatImageView photoIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (photoIcon == null) {
                break missingId;
            }
            id = R.id.videoCard;
            CardView videoCard = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (videoCard == null) {
                break missingId;
            }
            id = R.id.imagePicker;
            ImagePickerView imagePicker = (ImagePickerView) ViewBindings.findChildViewById(rootView, id);
            if (imagePicker == null) {
                break missingId;
            }
            id = R.id.uploadContainer;
            FrameLayout uploadContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (uploadContainer == null) {
                break missingId;
            }
            // uploadLabel is found through the id label, which the shimmer layout also uses. The
            // search is limited to this root, so only this form's view is matched.
            id = R.id.label;
            AppCompatTextView uploadLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (uploadLabel == null) {
                break missingId;
            }
            id = R.id.dividerTop;
            View dividerTop = ViewBindings.findChildViewById(rootView, id);
            if (dividerTop == null) {
                break missingId;
            }
            id = R.id.ratingBar;
            AppCompatRatingBar ratingBar = (AppCompatRatingBar) ViewBindings.findChildViewById(rootView, id);
            if (ratingBar == null) {
                break missingId;
            }
            id = R.id.ratingValue;
            AppCompatTextView ratingValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (ratingValue == null) {
                break missingId;
            }
            id = R.id.switcherContainer;
            FrameLayout switcherContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (switcherContainer == null) {
                break missingId;
            }
            id = R.id.radioSwitcher;
            RadioSwitcherView radioSwitcher = (RadioSwitcherView) ViewBindings.findChildViewById(rootView, id);
            if (radioSwitcher == null) {
                break missingId;
            }
            id = R.id.switcherLabel;
            AppCompatTextView switcherLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (switcherLabel == null) {
                break missingId;
            }
            id = R.id.extraInput;
            AppCompatEditText extraInput = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
            if (extraInput == null) {
                break missingId;
            }
            id = R.id.footerLabel;
            AppCompatTextView footerLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (footerLabel == null) {
                break missingId;
            }
            id = R.id.submitLabel;
            AppCompatTextView submitLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (submitLabel == null) {
                break missingId;
            }
            id = R.id.footerDivider;
            View footerDivider = ViewBindings.findChildViewById(rootView, id);
            if (footerDivider == null) {
                break missingId;
            }
            id = R.id.scrollContainer;
            NestedScrollView scrollContainer = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollContainer == null) {
                break missingId;
            }
            id = R.id.emptyLabel;
            AppCompatTextView emptyLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (emptyLabel == null) {
                break missingId;
            }
            id = R.id.bottomDivider;
            View bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider == null) {
                break missingId;
            }
            // hintLabel is found through the id subtitle_text, which product_card also uses.
            // Changing this id in the layout breaks both bindings independently.
            id = R.id.subtitle_text;
            AppCompatTextView hintLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (hintLabel == null) {
                break missingId;
            }
            id = R.id.endDivider;
            View endDivider = ViewBindings.findChildViewById(rootView, id);
            if (endDivider == null) {
                break missingId;
            }
            id = R.id.youtubeReviewPicker;
            YoutubeReviewPickerView youtubeReviewPicker = (YoutubeReviewPickerView) ViewBindings.findChildViewById(rootView, id);
            if (youtubeReviewPicker == null) {
                break missingId;
            }
            // The root is cast only here, after all lookups succeed, so a root that is not a
            // ConstraintLayout surfaces as ClassCastException rather than a missing-view error.
            return new ReviewFormBinding((ConstraintLayout) rootView, nameInput, titleLabel, separator, mediaContainer, ratingLabel, attributeRating, photoContainer, commentInput, commentLabel, photoIcon, videoCard, imagePicker, uploadContainer, uploadLabel, dividerTop, ratingBar, ratingValue, switcherContainer, radioSwitcher, switcherLabel, extraInput, footerLabel, submitLabel, footerDivider, scrollContainer, emptyLabel, bottomDivider, hintLabel, endDivider, youtubeReviewPicker);
        }
        // getResourceName turns the int id back into its package-qualified name for the message.
        // This runs only when some lookup broke out of the block.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
