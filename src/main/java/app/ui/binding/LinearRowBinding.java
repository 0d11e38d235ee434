package app.ui.binding;

import allo.ua.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * contentLayout and getRoot() are the same LinearLayout instance, so a change made through either
 * one shows through the other.
 */
public final class LinearRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final AppCompatTextView textView;

    private LinearRowBinding(@NonNull LinearLayout rootView,
                             @NonNull LinearLayout contentLayout,
                             @NonNull AppCompatImageView imageView,
                             @NonNull AppCompatTextView textView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.imageView = imageView;
        this.textView = textView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate a LinearRowBinding object from a layout resource id.
     *
     * @param inflater The LayoutInflater to instantiate a view binding from a layout resource
     * @param root The parent that will eventually assume the newly-created view hierarchy
     * @param attachToRoot true if the inflated view hierarchy should be attached to the root
     *          parameter, false otherwise
     * @return The binding for the newly-created view hierarchy
     */
    public static LinearRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passing false still lets a non-null root supply layout params. When attachToRoot is
        // true, root must be non-null or addView throws.
        View view = inflater.inflate(R.layout.linear_row, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds the child views of an already inflated layout root.
     */
    @NonNull
    public static LinearRowBinding bind(@NonNull View rootView) {
        // This cast runs before any lookup. A root of another type throws ClassCastException even
        // when every child is present.
        LinearLayout contentLayout = (LinearLayout) rootView;

        // Lookups run in order, and the first absent id throws a NullPointerException naming it.
        AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, R.id.imageView_4);
        if (imageView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                                           rootView.getResources().getResourceName(R.id.imageView_4));
        }

        AppCompatTextView textView = ViewBindings.findChildViewById(rootView, R.id.titleText_22);
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                                           rootView.getResources().getResourceName(R.id.titleText_22));
        }

        return new LinearRowBinding((LinearLayout) rootView, contentLayout, imageView, textView);
    }
}
