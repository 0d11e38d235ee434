/*
 * Gives callers typed, non-null references to the views of the card_lottie layout, including a
 * Lottie animation view and a Material card. inflate builds the layout, optionally attaches it to
 * a parent, and passes the root to bind. bind checks twelve required child ids in order and builds
 * the binding only if all twelve resolve. The first id that resolves to nothing is reported
 * through a NullPointerException carrying its resource name, so no field of a built binding is
 * null.
 */
package app.ui.binding;

import allo.ua.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Only bind calls the private constructor, so every instance has passed all of its lookups.
 */
public final class CardLottieBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final AppCompatImageView avatarImage;

    public final AppCompatImageView badgeImage;

    public final View topOverlay;

    public final View bottomOverlay;

    /**
     * Read from id cardView; from here on the field names and layout ids diverge.
     */
    public final MaterialCardView card;

    /**
     * Read from imageView; shadowView comes from buttonMask, detailsGroup from contentGroup and
     * arrowIcon from nextIcon.
     */
    public final AppCompatImageView thumbnail;

    public final View shadowView;

    public final Group detailsGroup;

    public final AppCompatImageView arrowIcon;

    /**
     * Read from id animationView.
     */
    public final LottieAnimationView animation;

    /**
     * Read from profileName, not from a title id, while subtitleText is read from titleText_23, so
     * these two text fields cannot be matched to ids by name.
     */
    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    private CardLottieBinding(ConstraintLayout rootView, AppCompatImageView avatarImage,
            AppCompatImageView badgeImage, View topOverlay, View bottomOverlay,
            MaterialCardView card, AppCompatImageView thumbnail, View shadowView,
            Group detailsGroup, AppCompatImageView arrowIcon, LottieAnimationView animation,
            AppCompatTextView titleText, AppCompatTextView subtitleText) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.topOverlay = topOverlay;
        this.bottomOverlay = bottomOverlay;
        this.card = card;
        this.thumbnail = thumbnail;
        this.shadowView = shadowView;
        this.detailsGroup = detailsGroup;
        this.arrowIcon = arrowIcon;
        this.animation = animation;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without attaching so the root view itself is returned, with layout params taken
     * from parent when one is given. addView then attaches it only on request, which needs a
     * non-null parent.
     */
    public static CardLottieBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.card_lottie, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id is overwritten before every lookup, so after the first null result the skipped ifs leave
     * it holding the missing view's id for the error below. Casting a found view or the root to
     * the wrong class throws ClassCastException instead of this error.
     */
    public static CardLottieBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.avatarImage;
            AppCompatImageView avatarImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatarImage != null) {
                id = R.id.badgeImage;
                AppCompatImageView badgeImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                if (badgeImage != null) {
                    id = R.id.topOverlay;
                    View topOverlay = ViewBindings.findChildViewById(rootView, id);
                    if (topOverlay != null) {
                        id = R.id.bottomOverlay;
                        View bottomOverlay = ViewBindings.findChildViewById(rootView, id);
                        if (bottomOverlay != null) {
                            id = R.id.cardView;
                            MaterialCardView buttonAnim2 = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
                            if (buttonAnim2 != null) {
                                id = R.id.imageView;
                                AppCompatImageView buttonImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                if (buttonImage != null) {
                                    id = R.id.buttonMask;
                                    View buttonMask = ViewBindings.findChildViewById(rootView, id);
                                    if (buttonMask != null) {
                                        id = R.id.contentGroup;
                                        Group contentGroup = (Group) ViewBindings.findChildViewById(rootView, id);
                                        if (contentGroup != null) {
                                            id = R.id.nextIcon;
                                            AppCompatImageView nextIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                            if (nextIcon != null) {
                                                id = R.id.animationView;
                                                LottieAnimationView profileLottie = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
                                                if (profileLottie != null) {
                                                    id = R.id.profileName;
                                                    AppCompatTextView profileName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (profileName != null) {
                                                        id = R.id.titleText_23;
                                                        AppCompatTextView profileRole = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (profileRole != null) {
                                                            // The local names differ from the fields they fill:
                                                            // buttonAnim2 becomes card, buttonImage thumbnail,
                                                            // buttonMask shadowView, profileLottie animation,
                                                            // profileName titleText and profileRole
                                                            // subtitleText.
                                                            return new CardLottieBinding((ConstraintLayout) rootView, avatarImage, badgeImage, topOverlay, bottomOverlay, buttonAnim2, buttonImage, buttonMask, contentGroup, nextIcon, profileLottie, profileName, profileRole);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Example: if only animationView is absent, nine lookups succeed, id stays at
        // R.id.animationView, and getResourceName turns it into the name shown in the message.
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
