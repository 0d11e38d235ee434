/*
 * Binds the item_info layout: a ConstraintLayout root holding an icon image and four text views,
 * each exposed as a non-null public field. Both inflate entry points lead to bind. bind finds each
 * child by ID in a fixed order and throws on the first one absent, so the constructor runs only
 * when every view was found. The root view serves as both rootView and contentLayout.
 */
package app.ui.binding;

import allo.ua.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemInfoBinding implements ViewBinding {

    /**
     * Same object as contentLayout, because bind passes the one cast root for both.
     */
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView iconImage;

    /**
     * Not looked up by ID: it is the root view cast to ConstraintLayout, so changes to it affect
     * the whole item.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView valueText;

    @NonNull
    public final AppCompatTextView footerText;

    private ItemInfoBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView iconImage,
            @NonNull ConstraintLayout contentLayout,
            @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView subtitleText,
            @NonNull AppCompatTextView valueText,
            @NonNull AppCompatTextView footerText
    ) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.footerText = footerText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // For callers with no parent: it passes null and false, so the root gets no layout params
        // from a parent and stays detached.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static ItemInfoBinding inflateWithParent(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflated detached even when attaching is wanted, because inflate with true returns
        // parent rather than the new root that bind needs.
        View root = inflater.inflate(R.layout.item_info, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemInfoBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its ID in id before the lookup. A break therefore leaves id naming the
        // first missing view, and later views are not searched.
        missingId: {
            id = R.id.iconImage_3;
            AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }
            // The cast comes after the icon lookup. A root of the wrong type that also lacks the
            // icon reports the missing icon rather than a ClassCastException.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.titleText_20;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.subtitleText_12;
            AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = R.id.valueText_2;
            AppCompatTextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }
            id = R.id.footerText_2;
            AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // contentLayout appears twice because the root fills both the rootView and
            // contentLayout slots.
            return new ItemInfoBinding(
                    contentLayout, iconImage, contentLayout, titleText,
                    subtitleText, valueText,
                    footerText
            );
        }
        // Only reached through a break. getResourceName turns the failing ID into its
        // package:type/entry name for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
