/*
 * Binds a details layout with a FrameLayout root that holds a NestedScrollView, four text views,
 * an image and three ItemTextIconView rows. inflate creates the tree from R.layout.scroll_details,
 * and bind maps each of the ten IDs to a typed final field, throwing with the first missing ID's
 * resource name. The scroll view is found as a child, so getRoot and scroll return different
 * views.
 */
package app.ui.binding;

import allo.ua.R;
import allo.ua.ui.widget.item_text_icon.ItemTextIconView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

public final class ScrollDetailsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final AppCompatTextView captionText;

    @NonNull
    public final AppCompatTextView priceText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final ItemTextIconView scandall;

    /**
     * Bound from titleText_13 and cast to ShapeableImageView, so that ID must belong to an image
     * view in this layout or bind throws ClassCastException.
     */
    @NonNull
    public final ShapeableImageView photo;

    /**
     * Found by lookup rather than taken from the root. findChildViewById searches below each child
     * of the root, so views nested inside this scroll view are still found.
     */
    @NonNull
    public final NestedScrollView scroll;

    @NonNull
    public final ItemTextIconView terminals;

    /**
     * terminals and terminals2 share a type, so swapping them in bind or the constructor would
     * compile without any error.
     */
    @NonNull
    public final ItemTextIconView terminals2;

    @NonNull
    public final ItemTextIconView visa;

    private ScrollDetailsBinding(
            @NonNull FrameLayout root,
            @NonNull AppCompatTextView captionText,
            @NonNull AppCompatTextView priceText,
            @NonNull AppCompatTextView subtitleText,
            @NonNull AppCompatTextView titleText,
            @NonNull ItemTextIconView scandall,
            @NonNull ShapeableImageView photo,
            @NonNull NestedScrollView scroll,
            @NonNull ItemTextIconView terminals,
            @NonNull ItemTextIconView terminals2,
            @NonNull ItemTextIconView visa) {
        this.root = root;
        this.captionText = captionText;
        this.priceText = priceText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.scandall = scandall;
        this.photo = photo;
        this.scroll = scroll;
        this.terminals = terminals;
        this.terminals2 = terminals2;
        this.visa = visa;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ScrollDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the FrameLayout root is returned. When attachToParent is
        // true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.scroll_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScrollDetailsBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        int id;
        // A failed lookup breaks to the throw below with id holding the ID just tried. For
        // example, if priceText is absent, the remaining eight IDs are never checked.
        missingId: {
            id = R.id.captionText;
            AppCompatTextView captionText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }

            id = R.id.priceText;
            AppCompatTextView priceText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = R.id.subtitleText;
            AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.titleText;
            AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.scandall;
            ItemTextIconView scandall = (ItemTextIconView) ViewBindings.findChildViewById(rootView, id);
            if (scandall == null) {
                break missingId;
            }

            // The ID's name suggests text, but the cast here requires a ShapeableImageView.
            id = R.id.titleText_13;
            ShapeableImageView photo = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (photo == null) {
                break missingId;
            }

            id = R.id.scroll;
            NestedScrollView scroll = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scroll == null) {
                break missingId;
            }

            id = R.id.terminals;
            ItemTextIconView terminals = (ItemTextIconView) ViewBindings.findChildViewById(rootView, id);
            if (terminals == null) {
                break missingId;
            }

            id = R.id.terminals2;
            ItemTextIconView terminals2 = (ItemTextIconView) ViewBindings.findChildViewById(rootView, id);
            if (terminals2 == null) {
                break missingId;
            }

            id = R.id.visa;
            ItemTextIconView visa = (ItemTextIconView) ViewBindings.findChildViewById(rootView, id);
            if (visa == null) {
                break missingId;
            }

            // The root is cast after all ten lookups succeed, so a root of another class fails
            // with ClassCastException only at this point.
            return new ScrollDetailsBinding((FrameLayout) rootView, captionText, priceText,
                    subtitleText, titleText, scandall, photo, scroll, terminals, terminals2, visa);
        }
        // getResourceName supplies the readable ID name. The result is an exception rather than a
        // partly filled binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
