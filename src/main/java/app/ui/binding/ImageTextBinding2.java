/*
 * Binds the image_text2 layout: the root, an image and a text view. bind casts the root first,
 * then requires imageView_4 and titleText_22. It throws a NullPointerException naming whichever id
 * is missing first.
 */
package app.ui.binding;

import allo.ua.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageTextBinding2 implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView, kept under a second name.
     */
    public final ConstraintLayout contentLayout;

    public final AppCompatImageView icon;

    public final AppCompatTextView label;

    private ImageTextBinding2(ConstraintLayout rootView, ConstraintLayout contentLayout,
            AppCompatImageView icon, AppCompatTextView label) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.icon = icon;
        this.label = label;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ImageTextBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.image_text2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root cast comes before any lookup, so a root that is not a ConstraintLayout throws
     * ClassCastException before any id is checked. icon reads imageView_4 and label reads
     * titleText_22.
     */
    public static ImageTextBinding2 bind(View rootView) {
        int id;
        missingId: {
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;
            id = R.id.imageView_4;
            AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon != null) {
                id = R.id.titleText_22;
                AppCompatTextView label = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (label != null) {
                    return new ImageTextBinding2((ConstraintLayout) rootView, contentLayout, icon, label);
                }
            }
            break missingId;
        }
        // Example: a missing titleText_22 leaves id at that value after icon was found, and its
        // resource name ends the message.
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
