/*
 * Binds the info_bar layout, whose root is a LinearLayout, and exposes ten child references plus
 * that root. inflate creates the tree from R.layout.info_bar and passes it to bind. bind runs nine
 * id lookups in order, takes contentLayout from the root itself, and throws a NullPointerException
 * naming the first id it could not find. The resulting object holds final, non-null references
 * into that one view tree.
 */
package app.ui.binding;

import allo.ua.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InfoBarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Barrier barrier;

    @NonNull
    public final View divider;

    @NonNull
    public final Group group;

    @NonNull
    public final AppCompatImageView iconOne;

    @NonNull
    public final AppCompatImageView iconTwo;

    @NonNull
    public final AppCompatImageView iconThree;

    @NonNull
    public final AppCompatTextView labelText;

    /**
     * This is not a child: bind fills it with the root view, so contentLayout and getRoot() refer
     * to the same LinearLayout.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final AppCompatTextView valueText;

    @NonNull
    public final CardView cardView;

    private InfoBarBinding(@NonNull LinearLayout rootView, @NonNull Barrier barrier,
            @NonNull View divider, @NonNull Group group, @NonNull AppCompatImageView iconOne,
            @NonNull AppCompatImageView iconTwo, @NonNull AppCompatImageView iconThree,
            @NonNull AppCompatTextView labelText, @NonNull LinearLayout contentLayout,
            @NonNull AppCompatTextView valueText, @NonNull CardView cardView) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.divider = divider;
        this.group = group;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.labelText = labelText;
        this.contentLayout = contentLayout;
        this.valueText = valueText;
        this.cardView = cardView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InfoBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the parent only supplies layout params. Adding the view happens
        // in the branch below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.info_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InfoBarBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing
        int id;
        // A lookup that returns null breaks out of this block and skips the return, so control
        // reaches the throw only after a failed lookup.
        missingId: {
            id = R.id.barrier;
            // ViewBindings.findChildViewById searches the root's children and their subtrees but
            // not the root itself, and returns the first match in child order. If the match is not
            // a Barrier, this assignment throws ClassCastException and does not break out.
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = R.id.divider_10;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.group_2;
            // A Group is a ConstraintLayout helper rather than visible content, but bind still
            // requires it to be present.
            Group group = ViewBindings.findChildViewById(rootView, id);
            if (group == null) {
                break missingId;
            }

            id = R.id.iconOne;
            AppCompatImageView iconOne = ViewBindings.findChildViewById(rootView, id);
            if (iconOne == null) {
                break missingId;
            }

            id = R.id.iconTwo;
            AppCompatImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
            if (iconTwo == null) {
                break missingId;
            }

            id = R.id.iconThree;
            AppCompatImageView iconThree = ViewBindings.findChildViewById(rootView, id);
            if (iconThree == null) {
                break missingId;
            }

            id = R.id.labelText_3;
            AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            // The root is cast here, after seven lookups, so a root that is not a LinearLayout
            // shows up as a ClassCastException only when barrier through labelText_3 were all
            // found.
            LinearLayout contentLayout = (LinearLayout) rootView;

            id = R.id.valueText_3;
            AppCompatTextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = R.id.cardView_3;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            // contentLayout is passed twice: once as the private root and once as the public
            // field.
            return new InfoBarBinding(contentLayout, barrier, divider, group, iconOne, iconTwo,
                    iconThree, labelText, contentLayout, valueText, cardView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
