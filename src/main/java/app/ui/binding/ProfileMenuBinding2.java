/*
 * Binds the profile_menu layout to typed fields: nine row views, a title, two Groups and four
 * value texts under a ConstraintLayout root. inflate builds the layout and passes the root to
 * bind. bind checks the sixteen ids in a fixed order and constructs the binding only when all are
 * present; otherwise it throws a NullPointerException naming the first absent id. The class name
 * differs from the layout name, but inflate still uses R.layout.profile_menu.
 */
package app.ui.binding;

import allo.ua.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileMenuBinding2 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Rows are typed as plain View, so only View members such as click listeners and visibility
     * are available without casting.
     */
    @NonNull
    public final View firstRow;

    @NonNull
    public final View secondRow;

    @NonNull
    public final View thirdRow;

    @NonNull
    public final View fourthRow;

    @NonNull
    public final View fifthRow;

    @NonNull
    public final View sixthRow;

    @NonNull
    public final View seventhRow;

    @NonNull
    public final View eighthRow;

    /**
     * Bound from menu_title_text; the field name drops the menu_ prefix.
     */
    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Declared after titleText, matching the lookup order in bind rather than the numbering of the
     * rows.
     */
    @NonNull
    public final View ninthRow;

    /**
     * Bound from menu_first_group; as a ConstraintLayout Group, setting its visibility also sets
     * that of every view it references.
     */
    @NonNull
    public final Group firstGroup;

    @NonNull
    public final Group secondGroup;

    @NonNull
    public final AppCompatTextView firstValueText;

    @NonNull
    public final AppCompatTextView secondValueText;

    @NonNull
    public final AppCompatTextView thirdValueText;

    @NonNull
    public final AppCompatTextView fourthValueText;

    /**
     * Private; arguments arrive in the order bind looks them up, so adding a view means changing
     * the fields, this signature, bind and the constructor call together.
     */
    private ProfileMenuBinding2(@NonNull ConstraintLayout rootView, @NonNull View firstRow,
            @NonNull View secondRow, @NonNull View thirdRow, @NonNull View fourthRow,
            @NonNull View fifthRow, @NonNull View sixthRow, @NonNull View seventhRow,
            @NonNull View eighthRow, @NonNull AppCompatTextView titleText,
            @NonNull View ninthRow, @NonNull Group firstGroup, @NonNull Group secondGroup,
            @NonNull AppCompatTextView firstValueText, @NonNull AppCompatTextView secondValueText,
            @NonNull AppCompatTextView thirdValueText, @NonNull AppCompatTextView fourthValueText) {
        this.rootView = rootView;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.fourthRow = fourthRow;
        this.fifthRow = fifthRow;
        this.sixthRow = sixthRow;
        this.seventhRow = seventhRow;
        this.eighthRow = eighthRow;
        this.titleText = titleText;
        this.ninthRow = ninthRow;
        this.firstGroup = firstGroup;
        this.secondGroup = secondGroup;
        this.firstValueText = firstValueText;
        this.secondValueText = secondValueText;
        this.thirdValueText = thirdValueText;
        this.fourthValueText = fourthValueText;
    }

    /**
     * Returns the same root that was passed to bind, so callers attach or measure the whole menu
     * through it.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileMenuBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached keeps the returned view the layout root for bind; attaching below
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.profile_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileMenuBinding2 bind(@NonNull View rootView) {
        int id;
        // Lookups stop at the first null; e.g. if fifth_row is missing, sixth_row onward is never
        // looked up and the message names fifth_row.
        missingId: {
            id = R.id.first_row;
            View firstRow = ViewBindings.findChildViewById(rootView, id);
            if (firstRow == null) {
                break missingId;
            }

            id = R.id.second_row;
            View secondRow = ViewBindings.findChildViewById(rootView, id);
            if (secondRow == null) {
                break missingId;
            }

            id = R.id.third_row;
            View thirdRow = ViewBindings.findChildViewById(rootView, id);
            if (thirdRow == null) {
                break missingId;
            }

            id = R.id.fourth_row;
            View fourthRow = ViewBindings.findChildViewById(rootView, id);
            if (fourthRow == null) {
                break missingId;
            }

            id = R.id.fifth_row;
            View fifthRow = ViewBindings.findChildViewById(rootView, id);
            if (fifthRow == null) {
                break missingId;
            }

            id = R.id.sixth_row;
            View sixthRow = ViewBindings.findChildViewById(rootView, id);
            if (sixthRow == null) {
                break missingId;
            }

            id = R.id.seventh_row;
            View seventhRow = ViewBindings.findChildViewById(rootView, id);
            if (seventhRow == null) {
                break missingId;
            }

            id = R.id.eighth_row;
            View eighthRow = ViewBindings.findChildViewById(rootView, id);
            if (eighthRow == null) {
                break missingId;
            }

            // Sits between eighth_row and ninth_row; changing this order changes which id is
            // reported when several are missing.
            id = R.id.menu_title_text;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.ninth_row;
            View ninthRow = ViewBindings.findChildViewById(rootView, id);
            if (ninthRow == null) {
                break missingId;
            }

            id = R.id.menu_first_group;
            Group firstGroup = ViewBindings.findChildViewById(rootView, id);
            if (firstGroup == null) {
                break missingId;
            }

            id = R.id.menu_second_group;
            Group secondGroup = ViewBindings.findChildViewById(rootView, id);
            if (secondGroup == null) {
                break missingId;
            }

            id = R.id.first_value_text;
            AppCompatTextView firstValueText = ViewBindings.findChildViewById(rootView, id);
            if (firstValueText == null) {
                break missingId;
            }

            id = R.id.second_value_text;
            AppCompatTextView secondValueText = ViewBindings.findChildViewById(rootView, id);
            if (secondValueText == null) {
                break missingId;
            }

            id = R.id.third_value_text;
            AppCompatTextView thirdValueText = ViewBindings.findChildViewById(rootView, id);
            if (thirdValueText == null) {
                break missingId;
            }

            id = R.id.fourth_value_text;
            AppCompatTextView fourthValueText = ViewBindings.findChildViewById(rootView, id);
            if (fourthValueText == null) {
                break missingId;
            }

            // All sixteen views were found; the cast requires a ConstraintLayout root, or
            // ClassCastException is thrown.
            return new ProfileMenuBinding2((ConstraintLayout) rootView, firstRow, secondRow,
                    thirdRow, fourthRow, fifthRow, sixthRow, seventhRow, eighthRow, titleText,
                    ninthRow, firstGroup, secondGroup, firstValueText, secondValueText,
                    thirdValueText, fourthValueText);
        }
        // Reached only after a break, with id holding the failed lookup; getResourceName yields
        // the resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is unchecked and also leaves inflate, so a layout lacking any of these ids
        // fails when it is first bound.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
