/*
 * Gives typed access to two Groups, a divider and three text views inside a ConstraintLayout. Only
 * bind is offered, with no inflate, so callers must pass a view that was already inflated. bind
 * looks up the six ids in order and either builds the binding or throws, naming the first absent
 * id.
 */
package app.ui.binding;

import allo.ua.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoyaltyInfoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout Group: its visibility is applied to every view it references, so callers
     * can show or hide those views together.
     */
    @NonNull
    public final Group firstGroup;

    @NonNull
    public final View divider;

    @NonNull
    public final AppCompatTextView firstText;

    @NonNull
    public final AppCompatTextView secondText;

    @NonNull
    public final Group secondGroup;

    @NonNull
    public final AppCompatTextView thirdText;

    private LoyaltyInfoBinding(@NonNull ConstraintLayout rootView, @NonNull Group firstGroup,
            @NonNull View divider, @NonNull AppCompatTextView firstText,
            @NonNull AppCompatTextView secondText, @NonNull Group secondGroup,
            @NonNull AppCompatTextView thirdText) {
        this.rootView = rootView;
        this.firstGroup = firstGroup;
        this.divider = divider;
        this.firstText = firstText;
        this.secondText = secondText;
        this.secondGroup = secondGroup;
        this.thirdText = thirdText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The argument must be the layout's own ConstraintLayout, not a parent containing it, since
     * lookups search below the given view and the view is then cast to ConstraintLayout.
     */
    @NonNull
    public static LoyaltyInfoBinding bind(@NonNull View rootView) {
        int id;
        // Each null lookup breaks out with id unchanged, so the throw below reports that exact id
        // and later ids are not checked.
        missingId: {
            id = R.id.first_group;
            Group firstGroup = ViewBindings.findChildViewById(rootView, id);
            if (firstGroup == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.first_text;
            AppCompatTextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = R.id.second_text;
            AppCompatTextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = R.id.second_group;
            Group secondGroup = ViewBindings.findChildViewById(rootView, id);
            if (secondGroup == null) {
                break missingId;
            }

            id = R.id.third_text;
            AppCompatTextView thirdText = ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            return new LoyaltyInfoBinding((ConstraintLayout) rootView, firstGroup, divider,
                    firstText, secondText, secondGroup, thirdText);
        }
        // Reached only after a break; getResourceName converts the id into its resource name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
