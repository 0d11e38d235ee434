/*
 * Gives typed access to a view tree whose root is a CardView and to its ProductCriteriaView child.
 * bind casts the root, finds the child by R.id.criteriaView and throws a NullPointerException
 * naming that id if the child is absent. There is no inflate method, so callers supply an already
 * inflated view.
 */
package app.ui.binding;

import allo.ua.R;
import allo.ua.ui.review_and_questions.views.ProductCriteriaView;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CriteriaCardBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final CardView card;

    @NonNull
    public final ProductCriteriaView criteriaView;

    private CriteriaCardBinding(@NonNull CardView rootView, @NonNull CardView card,
            @NonNull ProductCriteriaView criteriaView) {
        this.rootView = rootView;
        this.card = card;
        this.criteriaView = criteriaView;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CriteriaCardBinding bind(@NonNull View rootView) {
        // The cast runs before the child lookup, so a root that is not a CardView throws
        // ClassCastException even when the child exists.
        CardView card = (CardView) rootView;

        int id = R.id.criteriaView;
        ProductCriteriaView criteriaView = ViewBindings.findChildViewById(rootView, id);
        if (criteriaView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast root fills both rootView and card, so getRoot() and card return the same view.
        return new CriteriaCardBinding(card, card, criteriaView);
    }
}
