/*
 * Wraps the video item layout, a ConstraintLayout holding a thumbnail, an icon and a
 * YoutubeVideoView, in typed fields that are resolved once. inflate builds the layout and forwards
 * its root to bind. bind looks up the three children in order and either returns a full binding or
 * throws naming the first one missing.
 */
package app.ui.binding;

import allo.ua.R;
import allo.ua.ui.youtube.view.YoutubeVideoView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView thumbnail;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final YoutubeVideoView videoView;

    /**
     * Private, so instances come only from bind. thumbnail and icon share a type, so only their
     * position tells them apart.
     */
    private VideoItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView thumbnail,
            @NonNull AppCompatImageView icon,
            @NonNull YoutubeVideoView videoView) {
        this.rootView = rootView;
        this.thumbnail = thumbnail;
        this.icon = icon;
        this.videoView = videoView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false uses parent only for layout params. When attachToParent is
        // true, parent must be non-null for the addView call.
        View root = inflater.inflate(R.layout.video_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoItemBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it on the failing child. Example: with
        // icon absent, thumbnail resolves, the second check breaks, and video_view is never
        // searched.
        missingId: {
            id = R.id.thumbnail;
            AppCompatImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
            if (thumbnail == null) {
                break missingId;
            }

            id = R.id.icon;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.video_view;
            // The lookup result is cast to YoutubeVideoView at this assignment, so a view of
            // another class under video_view throws ClassCastException instead of yielding null.
            YoutubeVideoView videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            // Reached only when all three children were found; the root must be a ConstraintLayout
            // for this cast.
            return new VideoItemBinding((ConstraintLayout) rootView, thumbnail, icon, videoView);
        }
        // Converts the failing numeric id to its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
