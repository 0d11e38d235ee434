/*
 * Wraps the lottie_loader layout, exposing two divider views, a message text view and a Lottie
 * animation view as typed fields under a FrameLayout root. bind looks each child up in a fixed
 * order and throws on the first missing one; inflate creates the view tree from the layout and
 * then delegates to bind.
 */
package app.ui.binding;

import allo.ua.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.airbnb.lottie.LottieAnimationView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LottieLoaderBinding3 implements ViewBinding {
    private final FrameLayout rootView;
    /**
     * Both dividers are kept as plain View, so their lookups need no cast and fail only when the
     * id is absent.
     */
    public final View topDivider;
    public final View bottomDivider;
    public final AppCompatTextView messageText;
    public final LottieAnimationView lottieAnimation;

    private LottieLoaderBinding3(FrameLayout rootView,
            View topDivider,
            View bottomDivider,
            AppCompatTextView messageText,
            LottieAnimationView lottieAnimation) {
        this.rootView = rootView;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.messageText = messageText;
        this.lottieAnimation = lottieAnimation;
    }

    /**
     * Checks topDivider, bottomDivider, messageText and lottieAnimation in that order; a missing
     * view throws NullPointerException whose message ends with its id's resource name, such as a
     * name ending in id/messageText when only that view is absent.
     */
    public static LottieLoaderBinding3 bind(View rootView) {
        int id = R.id.topDivider;
        View topDivider = ViewBindings.findChildViewById(rootView, id);
        if (topDivider == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.bottomDivider;
        View bottomDivider = ViewBindings.findChildViewById(rootView, id);
        if (bottomDivider == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.messageText;
        AppCompatTextView messageText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (messageText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.lottieAnimation;
        LottieAnimationView lottieAnimation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
        if (lottieAnimation == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }

        // Only the root is cast to FrameLayout; a root of any other type throws ClassCastException
        // after all four lookups have passed.
        return new LottieLoaderBinding3((FrameLayout) rootView,
                topDivider, bottomDivider, messageText, lottieAnimation);
    }

    public static LottieLoaderBinding3 inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but attach false gives the root its layout params from parent
        // while still returning the new root; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.lottie_loader, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
