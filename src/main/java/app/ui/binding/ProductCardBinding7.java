/*
 * Finds the views of the product_card_scroll_header layout: two dividers, two icons, three text
 * views, and the root itself, exposed again as container. bind checks each id in a fixed order and
 * throws a NullPointerException that names the first missing one. inflate builds the layout, can
 * add it to a parent, and then binds it.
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

public final class ProductCardBinding7 implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View topDivider;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final AppCompatImageView startIcon;

    @NonNull
    public final AppCompatImageView endIcon;

    /**
     * This is the same object as rootView, the bound root cast to ConstraintLayout, not a child
     * found by id.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView actionText;

    private ProductCardBinding7(@NonNull ConstraintLayout rootView,
                                @NonNull View topDivider,
                                @NonNull View bottomDivider,
                                @NonNull AppCompatImageView startIcon,
                                @NonNull AppCompatImageView endIcon,
                                @NonNull ConstraintLayout container,
                                @NonNull AppCompatTextView titleText,
                                @NonNull AppCompatTextView subtitleText,
                                @NonNull AppCompatTextView actionText) {
        this.rootView = rootView;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.startIcon = startIcon;
        this.endIcon = endIcon;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
    }

    @NonNull
    public static ProductCardBinding7 bind(@NonNull View view) {
        // Tracks the current id so the final throw can name the view that was missing. For
        // example, if start_icon is absent, the message names start_icon.
        int id;
        id = R.id.card_top_divider;
        View topDivider = ViewBindings.findChildViewById(view, id);
        if (topDivider != null) {
            id = R.id.card_bottom_divider;
            View bottomDivider = ViewBindings.findChildViewById(view, id);
            if (bottomDivider != null) {
                id = R.id.start_icon;
                AppCompatImageView startIcon = ViewBindings.findChildViewById(view, id);
                if (startIcon != null) {
                    id = R.id.card_end_icon;
                    AppCompatImageView endIcon = ViewBindings.findChildViewById(view, id);
                    if (endIcon != null) {
                        // The root is cast here, before the three text lookups. A root that is not
                        // a ConstraintLayout therefore throws a ClassCastException even when the
                        // title views are also missing.
                        ConstraintLayout container = (ConstraintLayout) view;
                        id = R.id.card_title_text;
                        AppCompatTextView titleText = ViewBindings.findChildViewById(view, id);
                        if (titleText != null) {
                            id = R.id.subtitle_text;
                            AppCompatTextView subtitleText = ViewBindings.findChildViewById(view, id);
                            if (subtitleText != null) {
                                // The view found under tv_title is stored in the actionText field.
                                id = R.id.tv_title;
                                AppCompatTextView actionText = ViewBindings.findChildViewById(view, id);
                                if (actionText != null) {
                                    return new ProductCardBinding7((ConstraintLayout) view,
                                            topDivider,
                                            bottomDivider,
                                            startIcon,
                                            endIcon,
                                            container,
                                            titleText,
                                            subtitleText,
                                            actionText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only from a failed required lookup, and never from the cast above, which throws
        // on its own.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ProductCardBinding7 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // parent only supplies layout params here. When attachToParent is true, the view is added
        // by hand, and parent must be non-null.
        View view = inflater.inflate(R.layout.product_card_scroll_header, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // bind runs after any addView, so a failed bind leaves the view in parent.
        return bind(view);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
