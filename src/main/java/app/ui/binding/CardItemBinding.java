/*
 * Wraps an already inflated card layout and gives typed access to its image, card and text
 * children. There is no inflate method here, so callers inflate the layout themselves and pass its
 * root to bind. bind resolves all three children before it builds the only instance it returns.
 */
package app.ui.binding;

import allo.ua.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardItemBinding implements ViewBinding {
    /**
     * The same object that was passed to bind, returned unchanged by getRoot.
     */
    private final ConstraintLayout rootView;

    public final AppCompatImageView iconView;

    public final CardView cardView;

    public final AppCompatTextView labelView;

    /**
     * Private, so only bind creates instances, and only after all three lookups found a view,
     * which means no public field is ever null.
     */
    private CardItemBinding(ConstraintLayout rootView, AppCompatImageView iconView, CardView cardView,
            AppCompatTextView labelView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.cardView = cardView;
        this.labelView = labelView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardItemBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its resource name.
        int id;
        // id is set before each lookup, so at a break it holds the ID that failed. For example, if
        // cardView is absent, labelView is never searched and the message ends with a name of the
        // form package:id/cardView.
        missingId: {
            id = R.id.iconView;
            AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, R.id.iconView);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.cardView;
            CardView cardView = ViewBindings.findChildViewById(rootView, R.id.cardView);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.labelView;
            AppCompatTextView labelView = ViewBindings.findChildViewById(rootView, R.id.labelView);
            if (labelView == null) {
                break missingId;
            }

            // The cast runs only when every child was found. A root that is not a ConstraintLayout
            // fails here with ClassCastException, not with the missing-view message.
            return new CardItemBinding((ConstraintLayout) rootView, iconView, cardView, labelView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
