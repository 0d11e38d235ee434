/*
 * Binds the frame_image_text layout. inflate builds the tree and calls bind, which looks up a
 * frame, an image and two text views by id and returns them with the root. A missing view ends in
 * a NullPointerException naming its id.
 */
package app.ui.binding;

import allo.ua.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class FrameImageTextBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;

    public final FrameLayout frameLayout;
    public final AppCompatImageView imageView;
    /**
     * Not a separate child: bind fills it with the root view itself, so container and getRoot()
     * return the same ConstraintLayout.
     */
    public final ConstraintLayout container;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;

    private FrameImageTextBinding(ConstraintLayout rootLayout, FrameLayout frameLayout, AppCompatImageView imageView, ConstraintLayout container, AppCompatTextView titleText, AppCompatTextView subtitleText) {
        this.rootLayout = rootLayout;
        this.frameLayout = frameLayout;
        this.imageView = imageView;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Parent supplies LayoutParams during inflation but is attached only by the explicit addView,
     * which needs a non-null parent when shouldAttachToParent is true.
     */
    public static FrameImageTextBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean shouldAttachToParent) {
        View view = layoutInflater.inflate(R.layout.frame_image_text, parent, false);
        if (shouldAttachToParent)
            parent.addView(view);
        return bind(view);
    }

    /**
     * Lookups run frameLayout, imageView, titleText, subtitleText; the first null result sets
     * resId and skips the rest, so only that one id is reported.
     */
    public static FrameImageTextBinding bind(View view) {
        int resId;


        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.frameLayout);
        if (frameLayout == null) {
            resId = R.id.frameLayout;
        } else {

            AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.imageView);
            if (imageView == null) {
                resId = R.id.imageView;
            } else {
                // The root is cast here, between the image and title lookups; a root that is not a
                // ConstraintLayout throws ClassCastException before titleText is searched.
                final ConstraintLayout container = (ConstraintLayout) view;


                AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.titleText);
                if (titleText == null) {
                    resId = R.id.titleText;
                } else {


                    AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.subtitleText);
                    if (subtitleText == null) {
                        resId = R.id.subtitleText;
                    } else {

                        // The root is passed twice, once as rootLayout and once as container, so
                        // the two fields share one object.
                        return new FrameImageTextBinding((ConstraintLayout) view, frameLayout, imageView, container, titleText, subtitleText);
                    }
                }
            }
        }


        // Runs only when a lookup failed; getResourceName turns resId into its package:type/entry
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(resId)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
