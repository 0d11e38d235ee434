/*
 * Binds the card layout to typed fields. inflate builds the tree from R.layout.layout_card,
 * attaches it to the parent only on request, and passes the root to bind. bind finds eleven
 * required child views by ID and hands them, with the root, to the private constructor. Callers
 * then read the public fields instead of repeating lookups. A missing child makes bind throw a
 * NullPointerException naming the first ID that failed, so every instance holds only non-null
 * views.
 */
package app.ui.binding;

import allo.ua.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardBinding implements ViewBinding {
    /**
     * The view given to bind, cast to ConstraintLayout. The cast runs only after all child lookups
     * pass, so a root of another type fails with ClassCastException at that point, not earlier.
     */
    private final ConstraintLayout rootView;
    public final AppCompatTextView tvLabelTitle;
    public final View viewTitleLine;
    public final LinearLayout llEditItems;
    public final AppCompatTextView tvLabelCode;
    public final AppCompatTextView tvIdDetail;
    public final AppCompatImageView ivLogoAbstract;
    public final CardView llCard;
    public final AppCompatImageView ivStatusBadge;
    public final Guideline guideline28;
    public final AppCompatTextView tvLabelBbv30;
    public final AppCompatTextView tvNameDetail;

    /**
     * Private, so every instance comes from bind, which has already null-checked each argument.
     */
    private CardBinding(ConstraintLayout rootView,
            AppCompatTextView tvLabelTitle, View viewTitleLine,
            LinearLayout llEditItems, AppCompatTextView tvLabelCode,
            AppCompatTextView tvIdDetail, AppCompatImageView ivLogoAbstract,
            CardView llCard, AppCompatImageView ivStatusBadge,
            Guideline guideline28, AppCompatTextView tvLabelBbv30,
            AppCompatTextView tvNameDetail) {
        this.rootView = rootView;
        this.tvLabelTitle = tvLabelTitle;
        this.viewTitleLine = viewTitleLine;
        this.llEditItems = llEditItems;
        this.tvLabelCode = tvLabelCode;
        this.tvIdDetail = tvIdDetail;
        this.ivLogoAbstract = ivLogoAbstract;
        this.llCard = llCard;
        this.ivStatusBadge = ivStatusBadge;
        this.guideline28 = guideline28;
        this.tvLabelBbv30 = tvLabelBbv30;
        this.tvNameDetail = tvNameDetail;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static CardBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from parent
        // without adding the view. Attaching is done by hand below, so with attachToParent true
        // the parent must not be null.
        View root = inflater.inflate(R.layout.layout_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CardBinding bind(View rootView) {
        // Declared outside the labelled block so that, after a break, it still holds the ID whose
        // lookup returned null; the code after the block reports that ID.
        int id;
        // Leaving this block early means a required child view is missing.
        missingId: {
            id = R.id.tvLabelTitle;
            // findChildViewById searches the root's descendants, not the root itself. The cast
            // throws ClassCastException if the view under this ID has another type.
            AppCompatTextView tvLabelTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLabelTitle == null) {
                break missingId;
            }

            id = R.id.viewTitleLine;
            View viewTitleLine = ViewBindings.findChildViewById(rootView, id);
            if (viewTitleLine == null) {
                break missingId;
            }

            id = R.id.llEditItems;
            LinearLayout llEditItems = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llEditItems == null) {
                break missingId;
            }

            id = R.id.tvLabelCode;
            AppCompatTextView tvLabelCode = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLabelCode == null) {
                break missingId;
            }

            id = R.id.tvIdDetail;
            AppCompatTextView tvIdDetail = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvIdDetail == null) {
                break missingId;
            }

            id = R.id.ivLogoAbstract;
            AppCompatImageView ivLogoAbstract = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLogoAbstract == null) {
                break missingId;
            }

            id = R.id.llCard;
            CardView llCard = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (llCard == null) {
                break missingId;
            }

            id = R.id.ivStatusBadge;
            AppCompatImageView ivStatusBadge = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivStatusBadge == null) {
                break missingId;
            }

            id = R.id.guideline28;
            Guideline guideline28 = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideline28 == null) {
                break missingId;
            }

            id = R.id.tvLabelBbv30;
            AppCompatTextView tvLabelBbv30 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLabelBbv30 == null) {
                break missingId;
            }

            // The view stored as tvNameDetail is the one with ID tvTitle; renaming the field or
            // the layout ID must keep this pairing.
            id = R.id.tvTitle;
            AppCompatTextView tvNameDetail = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNameDetail == null) {
                break missingId;
            }

            // Reached only when all eleven lookups found a view. The checks run in field order, so
            // if both llCard and guideline28 are missing, llCard is the one reported.
            return new CardBinding((ConstraintLayout) rootView, tvLabelTitle, viewTitleLine,
                    llEditItems, tvLabelCode, tvIdDetail, ivLogoAbstract, llCard, ivStatusBadge,
                    guideline28, tvLabelBbv30, tvNameDetail);
        }
        // getResourceName returns the full name. If viewTitleLine were missing, the message would
        // end with a string in the form package:id/viewTitleLine.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
