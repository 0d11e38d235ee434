/*
 * Wraps the frame layout, a FrameLayout root that holds a child FrameLayout with id left_frame.
 * inflate creates the tree and passes it to bind. bind finds that child or throws a
 * NullPointerException naming the missing id, then builds the instance.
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
import androidx.viewbinding.ViewBindings;

public final class FrameBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout leftFrame;

    /**
     * Never looked up by id: bind assigns the root FrameLayout here, so this field and getRoot
     * return the same view.
     */
    @NonNull
    public final FrameLayout rightFrame;

    private FrameBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout leftFrame,
            @NonNull FrameLayout rightFrame) {
        this.rootView = rootView;
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent with false, so the root receives parent-derived layout params
        // but is not attached. It is added by hand only when attachToParent is true, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.frame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrameBinding bind(@NonNull View rootView) {
        // With a single required child, no labeled block is needed: a null lookup goes straight to
        // the exception below.
        int id = R.id.left_frame;
        FrameLayout leftFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (leftFrame == null) {
            String missingResourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
        }
        FrameLayout rightFrame = (FrameLayout) rootView;
        return new FrameBinding((FrameLayout) rootView, leftFrame, rightFrame);
    }
}
