/*
 * Binds the lottie_web layout, a FrameLayout root holding a LottieAnimationView and a WebView.
 * bind casts the root, then finds the two children by id in that order. It either builds an
 * instance or throws a NullPointerException naming the first id not found. inflate feeds freshly
 * inflated views into bind.
 */
package app.ui.binding;

import allo.ua.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LottieWebBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Same FrameLayout as the private root: bind passes one reference for both constructor
     * arguments.
     */
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final LottieAnimationView animation;

    @NonNull
    public final WebView webView;

    private LottieWebBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
            @NonNull LottieAnimationView animation, @NonNull WebView webView) {
        this.rootView = rootView;
        this.container = container;
        this.animation = animation;
        this.webView = webView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LottieWebBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent with false gives layout params from parent without attaching; the manual addView
        // below requires parent to be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.lottie_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LottieWebBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Here the cast runs before any lookup. A root of another type throws
            // ClassCastException even when both children exist.
            FrameLayout container = (FrameLayout) rootView;
            id = R.id.animation;
            LottieAnimationView animation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (animation == null) {
                break missingId;
            }
            // Reaching this point means the animation was found, so a missing WebView leaves id on
            // webView and the message names it.
            id = R.id.webView;
            WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }
            return new LottieWebBinding(container, container, animation, webView);
        }
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
