/*
 * Binds the search layout to typed fields. inflate builds the tree from R.layout.layout_search and
 * passes its root to bind, which checks that nine required descendants exist. bind also exposes
 * the root itself a second time as frameLayout. The constructor only stores what bind found. A
 * missing view ends in a NullPointerException naming its ID.
 */
package app.ui.binding;

import allo.ua.R;
import allo.ua.ui.widget.TintableImageView;
import allo.ua.ui.widget.button.ButtonRedWithProgressView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final AppCompatImageButton ivBack;
    public final AppCompatImageView ivSearchButton;
    public final ButtonRedWithProgressView btnAdd;
    /**
     * The same object as rootView, so getRoot() and frameLayout always refer to one
     * ConstraintLayout.
     */
    public final ConstraintLayout frameLayout;
    public final TintableImageView srgLogo;
    public final AppCompatTextView textView1;
    public final RecyclerView rv;
    public final View viewHorDiv;
    public final AppCompatEditText filledTextField;
    public final AppCompatTextView tvFilledTextFieldLabel;

    /**
     * Parameters follow the field order and the argument order in bind; the positions must stay
     * matched when views are added.
     */
    private SearchBinding(ConstraintLayout rootView,
            AppCompatImageButton ivBack, AppCompatImageView ivSearchButton,
            ButtonRedWithProgressView btnAdd, ConstraintLayout frameLayout,
            TintableImageView srgLogo, AppCompatTextView textView1,
            RecyclerView rv, View viewHorDiv,
            AppCompatEditText filledTextField,
            AppCompatTextView tvFilledTextFieldLabel) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivSearchButton = ivSearchButton;
        this.btnAdd = btnAdd;
        this.frameLayout = frameLayout;
        this.srgLogo = srgLogo;
        this.textView1 = textView1;
        this.rv = rv;
        this.viewHorDiv = viewHorDiv;
        this.filledTextField = filledTextField;
        this.tvFilledTextFieldLabel = tvFilledTextFieldLabel;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SearchBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching so the parent supplies only layout params; with
        // attachToParent true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.layout_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SearchBinding bind(View rootView) {
        // Keeps the ID of the current lookup so that, after a break, the code below the block can
        // name the missing view.
        int id;
        // Leaving this block early means a required child view is missing.
        missingId: {
            id = R.id.ivBack;
            AppCompatImageButton ivBack = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivSearchButton;
            AppCompatImageView ivSearchButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSearchButton == null) {
                break missingId;
            }

            id = R.id.btnAdd;
            ButtonRedWithProgressView btnAdd = (ButtonRedWithProgressView) ViewBindings.findChildViewById(rootView, id);
            if (btnAdd == null) {
                break missingId;
            }

            // Not a lookup, so it cannot break out. A root that is not a ConstraintLayout throws
            // ClassCastException here, after ivBack, ivSearchButton and btnAdd were found but
            // before the later views are checked.
            ConstraintLayout frameLayout = (ConstraintLayout) rootView;

            id = R.id.srgLogo;
            TintableImageView srgLogo = (TintableImageView) ViewBindings.findChildViewById(rootView, id);
            if (srgLogo == null) {
                break missingId;
            }

            id = R.id.textView1;
            AppCompatTextView textView1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }

            id = R.id.rv;
            RecyclerView rv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            id = R.id.viewHorDiv;
            View viewHorDiv = ViewBindings.findChildViewById(rootView, id);
            if (viewHorDiv == null) {
                break missingId;
            }

            id = R.id.filledTextField;
            AppCompatEditText filledTextField = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
            if (filledTextField == null) {
                break missingId;
            }

            // The field tvFilledTextFieldLabel is filled from the ID tvTitle; renaming either side
            // must keep the pairing.
            id = R.id.tvTitle;
            AppCompatTextView tvFilledTextFieldLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFilledTextFieldLabel == null) {
                break missingId;
            }

            // The root is cast again here; it is the same reference already checked at the
            // frameLayout step, so this cast cannot fail.
            return new SearchBinding((ConstraintLayout) rootView, ivBack, ivSearchButton, btnAdd,
                    frameLayout, srgLogo, textView1, rv, viewHorDiv, filledTextField,
                    tvFilledTextFieldLabel);
        }
        // With rv missing, id is R.id.rv at the break, and the message ends with a name in the
        // form package:id/rv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
