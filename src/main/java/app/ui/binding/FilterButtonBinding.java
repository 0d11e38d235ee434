/*
 * Binds the filter_button layout: inflate builds the tree from R.layout.filter_button and hands it
 * to bind, which finds five required children by id and keeps them in final fields beside the
 * ConstraintLayout root. Lookups run in a fixed order and stop at the first absent id, whose
 * resource name goes into a NullPointerException. A successful bind therefore yields an object
 * whose fields are all non-null.
 */
package app.ui.binding;

import allo.ua.R;
import allo.ua.ui.promo.views.ButtonFilterSmallNew;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FilterButtonBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This field is filled from R.id.clearBtn, and the other fields also use ids with different
     * names, so check the id in bind before editing the layout.
     */
    @NonNull
    public final ButtonFilterSmallNew filterButton;

    @NonNull
    public final View bottomView;

    @NonNull
    public final AppCompatSpinner spinner;

    @NonNull
    public final AppCompatImageView arrowView;

    @NonNull
    public final View divider;

    private FilterButtonBinding(@NonNull ConstraintLayout rootView,
            @NonNull ButtonFilterSmallNew filterButton, @NonNull View bottomView,
            @NonNull AppCompatSpinner spinner, @NonNull AppCompatImageView arrowView,
            @NonNull View divider) {
        this.rootView = rootView;
        this.filterButton = filterButton;
        this.bottomView = bottomView;
        this.spinner = spinner;
        this.arrowView = arrowView;
        this.divider = divider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FilterButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater take layout params from it
        // without adding the view; only the branch below adds it, and that branch needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.filter_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FilterButtonBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing
        int id;
        // Each failed lookup breaks out of this labelled block and skips the return, so the throw
        // below runs only for a missing view. For example, if clearBtn and topDivider exist but
        // sortSpinner does not, the message ends in id/sortSpinner, and titleImageView and view
        // are never searched.
        missingId: {
            id = R.id.clearBtn;
            ButtonFilterSmallNew filterButton = ViewBindings.findChildViewById(rootView, id);
            if (filterButton == null) {
                break missingId;
            }

            id = R.id.topDivider;
            View bottomView = ViewBindings.findChildViewById(rootView, id);
            if (bottomView == null) {
                break missingId;
            }

            id = R.id.sortSpinner;
            AppCompatSpinner spinner = ViewBindings.findChildViewById(rootView, id);
            if (spinner == null) {
                break missingId;
            }

            id = R.id.titleImageView;
            AppCompatImageView arrowView = ViewBindings.findChildViewById(rootView, id);
            if (arrowView == null) {
                break missingId;
            }

            id = R.id.view;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // The root is cast only after all five lookups succeed, so a root that is not a
            // ConstraintLayout and also lacks a child reports the missing id instead of a
            // ClassCastException.
            return new FilterButtonBinding((ConstraintLayout) rootView, filterButton, bottomView,
                    spinner, arrowView, divider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
