/*
 * Turns a layout's view tree into typed, non-null references to a button, an image, a text input
 * and two text views. inflate builds the tree without attaching it, adds the root to the parent
 * only on request, then passes the root to bind. bind looks up the five children by id in turn and
 * either builds the instance or throws an exception naming the first id it could not find. The
 * instance holds only these final references and has no other state.
 */
package app.ui.binding;

import allo.ua.R;
import allo.ua.ui.widget.button.ButtonRed;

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

import com.google.android.material.textfield.TextInputEditText;

public final class FormBinding implements ViewBinding {
    /**
     * Private, with getRoot as its only reader; bind fills it with the very view it searched, cast
     * to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ButtonRed submitButton;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final TextInputEditText inputField;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView hintText;

    private FormBinding(@NonNull ConstraintLayout rootLayout, @NonNull ButtonRed submitButton,
            @NonNull AppCompatImageView iconImage, @NonNull TextInputEditText inputField,
            @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView hintText) {
        this.rootLayout = rootLayout;
        this.submitButton = submitButton;
        this.iconImage = iconImage;
        this.inputField = inputField;
        this.titleText = titleText;
        this.hintText = hintText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater create layout params suited to
        // parent without adding the view, so adding happens only in the branch below.
        View root = inflater.inflate(R.layout.compose_recycler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FormBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        // Each failed lookup breaks out of this labeled block past the return, so the code after
        // it runs only when a view is missing; if formIcon and formHint were both absent, the
        // break at formIcon leaves id there and that name is reported.
        missingId: {
            id = R.id.submitButton;
            ButtonRed submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.formIcon;
            AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.inputField;
            TextInputEditText inputField = ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }

            id = R.id.formTitle;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.formHint;
            AppCompatTextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the root is not a ConstraintLayout, and it
            // runs only after all five children were found.
            return new FormBinding((ConstraintLayout) rootView, submitButton, iconImage, inputField,
                    titleText, hintText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
