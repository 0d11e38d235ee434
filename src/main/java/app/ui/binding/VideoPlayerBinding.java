/*
 * Turns a video layout rooted in a ConstraintLayout into typed references to a close image, a
 * second image, an overlay view, a media3 PlayerView and a title text. inflate builds the tree,
 * attaches it to the parent only on request and passes the root to bind. bind looks up the five
 * children by id in turn and throws an exception naming the first id it could not find.
 */
package app.ui.binding;

import allo.ua.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoPlayerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Filled by bind from the view with id videoClose.
     */
    @NonNull
    public final AppCompatImageView closeImage;

    /**
     * Filled by bind from the view with id image.
     */
    @NonNull
    public final AppCompatImageView imageView;

    /**
     * Typed as plain View, so a view of any class under id overlay passes the lookup.
     */
    @NonNull
    public final View overlay;

    /**
     * Only the view is held; this class attaches no player to it, so playback setup is left to
     * callers.
     */
    @NonNull
    public final PlayerView playerView;

    @NonNull
    public final AppCompatTextView titleText;

    private VideoPlayerBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull AppCompatImageView closeImage, @NonNull AppCompatImageView imageView,
            @NonNull View overlay, @NonNull PlayerView playerView,
            @NonNull AppCompatTextView titleText) {
        this.rootLayout = rootLayout;
        this.closeImage = closeImage;
        this.imageView = imageView;
        this.overlay = overlay;
        this.playerView = playerView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.video_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoPlayerBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        missingId: {
            // The lookup order is close, overlay, title, image, then player, unlike the field
            // order; with overlay and playerView both missing, overlay is the id reported.
            id = R.id.videoClose;
            AppCompatImageView closeImage = ViewBindings.findChildViewById(rootView, id);
            if (closeImage == null) {
                break missingId;
            }

            id = R.id.overlay;
            View overlay = ViewBindings.findChildViewById(rootView, id);
            if (overlay == null) {
                break missingId;
            }

            id = R.id.titleText;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.image;
            AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.playerView;
            PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
            if (playerView == null) {
                break missingId;
            }

            // The root cast throws ClassCastException for any other root type, and it runs only
            // after all five children were found.
            return new VideoPlayerBinding((ConstraintLayout) rootView, closeImage, imageView,
                    overlay, playerView, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
