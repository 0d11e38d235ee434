/*
 * Binds the thumbnail_text layout: bind finds an image and two text views below the root by id and
 * then casts the root to ConstraintLayout. The first id not found ends binding with a
 * NullPointerException naming it. Only after every lookup passes is the root type checked.
 */
package app.ui.binding;

import allo.ua.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ThumbnailTextBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    /**
     * Filled from the image_view id; the title and subtitle come from item_title and
     * item_subtitle.
     */
    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    private ThumbnailTextBinding(
            @NonNull ConstraintLayout root,
            @NonNull AppCompatImageView imageView,
            @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView subtitleText
    ) {
        this.root = root;
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * The lookups search only descendants of view. Passing one of the children itself instead of
     * the layout root makes the lookups for its siblings fail.
     */
    public static ThumbnailTextBinding bind(@NonNull View view) {
        final int image_view = R.id.image_view;
        final AppCompatImageView imageView = ViewBindings.findChildViewById(view, image_view);
        if (imageView == null) throw new NullPointerException(missingViewMessageFor(view, image_view));
        final int item_title = R.id.item_title;
        final AppCompatTextView titleText = ViewBindings.findChildViewById(view, item_title);
        if (titleText == null) throw new NullPointerException(missingViewMessageFor(view, item_title));
        final int item_subtitle = R.id.item_subtitle;
        final AppCompatTextView subtitleText = ViewBindings.findChildViewById(view, item_subtitle);
        if (subtitleText == null) throw new NullPointerException(missingViewMessageFor(view, item_subtitle));
        // Runs only after all three lookups succeed, so a root that is not a ConstraintLayout is
        // reported with ClassCastException after every child has been found.
        return new ThumbnailTextBinding((ConstraintLayout) view, imageView, titleText, subtitleText);
    }

    @NonNull
    public static ThumbnailTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches the view, so the returned binding's root is always the inflated
        // layout rather than parent.
        final View view = inflater.inflate(R.layout.thumbnail_text, parent, false);
        if (attachToParent) parent.addView(view);
        return ThumbnailTextBinding.bind(view);
    }

    private static String missingViewMessageFor(View view, int id) {
        // The id is turned back into its resource name, so a missing item_title gives a message
        // ending in ":id/item_title".
        return "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
