/*
 * Binds the media_info layout under a ConstraintLayout root and exposes fourteen child views,
 * including a WebView, a Lottie animation view and a Group. inflate creates the tree from
 * R.layout.media_info, optionally adds it to the parent, and delegates to bind. bind looks up
 * every child in a fixed order, stops at the first id that finds nothing, and throws a
 * NullPointerException carrying that id's resource name; otherwise it casts the root and builds
 * the object. Every reference is final and non-null once the object is returned.
 */
package app.ui.binding;

import allo.ua.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

public final class MediaInfoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final AppCompatTextView captionText;

    @NonNull
    public final AppCompatImageView badgeView;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatImageView iconView;

    /**
     * This field is filled from R.id.titleText_23 even though it is named valueText.
     * SmsCodeBinding reads the same id into its textFour field.
     */
    @NonNull
    public final AppCompatTextView valueText;

    /**
     * The WebView is only stored here; bind does no loading or configuration on it.
     */
    @NonNull
    public final WebView webView;

    @NonNull
    public final View overlayView;

    @NonNull
    public final AppCompatImageView thumbView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final AppCompatImageView closeIcon;

    @NonNull
    public final Group group;

    private MediaInfoBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout infoLayout,
            @NonNull AppCompatTextView captionText, @NonNull AppCompatImageView badgeView,
            @NonNull AppCompatTextView subtitleText, @NonNull LottieAnimationView animationView,
            @NonNull AppCompatTextView titleText, @NonNull AppCompatImageView iconView,
            @NonNull AppCompatTextView valueText, @NonNull WebView webView,
            @NonNull View overlayView, @NonNull AppCompatImageView thumbView,
            @NonNull CardView cardView, @NonNull AppCompatImageView closeIcon,
            @NonNull Group group) {
        this.rootView = rootView;
        this.infoLayout = infoLayout;
        this.captionText = captionText;
        this.badgeView = badgeView;
        this.subtitleText = subtitleText;
        this.animationView = animationView;
        this.titleText = titleText;
        this.iconView = iconView;
        this.valueText = valueText;
        this.webView = webView;
        this.overlayView = overlayView;
        this.thumbView = thumbView;
        this.cardView = cardView;
        this.closeIcon = closeIcon;
        this.group = group;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MediaInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false, so the parent only supplies layout params. Adding the
        // view is left to the branch below, which dereferences parent and so needs it to be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.media_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the fresh tree, so a layout lacking any of the fourteen ids fails as soon
        // as inflate is called.
        return bind(root);
    }

    @NonNull
    public static MediaInfoBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing
        int id;
        // The block ends in a return, so the statements after it run only when a break left the
        // block. That makes the throw reachable only through a failed lookup.
        missingId: {
            id = R.id.infoLayout;
            // findChildViewById searches below the root, never the root itself, and returns the
            // first match in child order. A match of the wrong class throws ClassCastException at
            // this assignment instead of breaking out.
            LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
            if (infoLayout == null) {
                break missingId;
            }

            id = R.id.captionText_2;
            AppCompatTextView captionText = ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }

            id = R.id.badgeView;
            AppCompatImageView badgeView = ViewBindings.findChildViewById(rootView, id);
            if (badgeView == null) {
                break missingId;
            }

            id = R.id.subtitleText_5;
            AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.animationView;
            // Only the presence and type of the Lottie view are checked here; no animation is set
            // or started.
            LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }

            id = R.id.titleText_13;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.iconView_2;
            AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.titleText_23;
            AppCompatTextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            id = R.id.overlayView_2;
            View overlayView = ViewBindings.findChildViewById(rootView, id);
            if (overlayView == null) {
                break missingId;
            }

            id = R.id.thumbView;
            AppCompatImageView thumbView = ViewBindings.findChildViewById(rootView, id);
            if (thumbView == null) {
                break missingId;
            }

            id = R.id.cardView_4;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.closeIcon;
            AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.group_6;
            // Group is checked last, so a layout missing both closeIcon and group reports
            // closeIcon.
            Group group = ViewBindings.findChildViewById(rootView, id);
            if (group == null) {
                break missingId;
            }

            // The root cast comes after all fourteen lookups, so a wrong root type shows up as a
            // ClassCastException only when every child was found.
            return new MediaInfoBinding((ConstraintLayout) rootView, infoLayout, captionText,
                    badgeView, subtitleText, animationView, titleText, iconView, valueText,
                    webView, overlayView, thumbView, cardView, closeIcon, group);
        }
        // getResourceName turns the int id into its full package:id/entry name, so the message
        // names the view. For example, it ends in id/webView when only the WebView is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
