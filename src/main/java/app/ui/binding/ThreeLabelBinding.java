/*
 * Wraps an existing row view: a ConstraintLayout with label, value and unit texts and a divider.
 * There is only bind and no inflate, so the caller supplies a view inflated elsewhere. bind casts
 * it, resolves the four children and returns the binding, or throws naming the first missing id.
 */
package app.ui.binding;

import allo.ua.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ThreeLabelBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final AppCompatTextView labelText;

    /**
     * This is the same object as root, obtained in bind by casting rootView.
     */
    @NonNull
    public final ConstraintLayout rowLayout;

    @NonNull
    public final View rowDivider;

    @NonNull
    public final AppCompatTextView unitText;

    @NonNull
    public final AppCompatTextView valueText;

    private ThreeLabelBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView labelText, @NonNull ConstraintLayout rowLayout,
            @NonNull View rowDivider, @NonNull AppCompatTextView unitText,
            @NonNull AppCompatTextView valueText) {
        this.root = rootView;
        this.labelText = labelText;
        this.rowLayout = rowLayout;
        this.rowDivider = rowDivider;
        this.unitText = unitText;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * The root is cast before the lookups, so a view that is not a ConstraintLayout fails with
     * ClassCastException before any id is checked.
     */
    @NonNull
    public static ThreeLabelBinding bind(@NonNull View rootView) {
        ConstraintLayout rowLayout = (ConstraintLayout) rootView;

        int id;
        // Each step records its id before searching. With rowDivider and labelText present but
        // unitText absent, the block exits at the third check with id equal to R.id.unitText, and
        // valueText is never looked up.
        missingId: {
            id = R.id.rowDivider;
            View rowDivider = ViewBindings.findChildViewById(rootView, id);
            if (rowDivider == null) {
                break missingId;
            }

            id = R.id.labelText;
            AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = R.id.unitText;
            AppCompatTextView unitText = ViewBindings.findChildViewById(rootView, id);
            if (unitText == null) {
                break missingId;
            }

            id = R.id.valueText;
            AppCompatTextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            return new ThreeLabelBinding((ConstraintLayout) rootView, labelText, rowLayout,
                    rowDivider, unitText, valueText);
        }
        // Converts the failing id into its resource name so the message shows which view the row
        // is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
