/*
 * Wraps a layout whose root is a FrameLayout and exposes that one view under two names: the public
 * container field and the root returned by getRoot. inflate delegates to inflateWithParent, which
 * inflates the view, optionally attaches it and hands it to bind, so every instance is built in
 * bind.
 */
package app.ui.binding;

import allo.ua.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ContainerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout container;

    @NonNull
    private final FrameLayout root;

    private ContainerBinding(@NonNull FrameLayout root, @NonNull FrameLayout container) {
        this.root = root;
        this.container = container;
    }

    @NonNull
    public static ContainerBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast requires the root to be a FrameLayout, and any other view type fails here with
        // ClassCastException. Both fields receive this same object.
        FrameLayout frameLayout = (FrameLayout) rootView;
        return new ContainerBinding(frameLayout, frameLayout);
    }

    @NonNull
    public static ContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static ContainerBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root;
        // parent is passed with attachToRoot false, so the inflater takes layout params from
        // parent without attaching. When attachToParent is true, parent must be non-null or
        // addView throws.
        root = inflater.inflate(R.layout.container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }
}
