/*
 * Binds the masked_input layout, which holds both a plain AppCompatEditText and a MaskedEditText,
 * along with a label, a reset icon, a hint and two line views. inflate builds the layout,
 * optionally attaches it, and calls bind. bind requires eight child ids in a fixed order and
 * throws a NullPointerException naming the first missing one. The root is exposed twice, through
 * getRoot and as formLayout.
 */
package app.ui.binding;

import allo.ua.R;
import allo.ua.ui.widget.phone.MaskedEditText;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MaskedInputBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Read from id divider_8; container comes from frameContainer.
     */
    public final View divider;

    public final FrameLayout container;

    public final AppCompatTextView label;

    /**
     * Read from id reset.
     */
    public final AppCompatImageView closeIcon;

    /**
     * Same object as rootView.
     */
    public final ConstraintLayout formLayout;

    /**
     * Read from editText, while phoneInput reads editTextPhone. Both must exist, since bind fails
     * if either is missing.
     */
    public final AppCompatEditText input;

    public final MaskedEditText phoneInput;

    /**
     * Read from hint; bottomLine is read from overlay_3.
     */
    public final AppCompatTextView hintText;

    public final View bottomLine;

    private MaskedInputBinding(ConstraintLayout rootView, View divider, FrameLayout container,
            AppCompatTextView label, AppCompatImageView closeIcon, ConstraintLayout formLayout,
            AppCompatEditText input, MaskedEditText phoneInput, AppCompatTextView hintText,
            View bottomLine) {
        this.rootView = rootView;
        this.divider = divider;
        this.container = container;
        this.label = label;
        this.closeIcon = closeIcon;
        this.formLayout = formLayout;
        this.input = input;
        this.phoneInput = phoneInput;
        this.hintText = hintText;
        this.bottomLine = bottomLine;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without attaching so the root view is returned, then adds it to parent only when
     * asked, which needs a non-null parent.
     */
    public static MaskedInputBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.masked_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id is assigned before each lookup, so the first null result leaves it holding the missing
     * view's id when the nested ifs fall through to the throw.
     */
    public static MaskedInputBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.divider_8;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider != null) {
                id = R.id.frameContainer;
                FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                if (frameContainer != null) {
                    id = R.id.label;
                    AppCompatTextView label = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                    if (label != null) {
                        id = R.id.reset;
                        AppCompatImageView reset = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                        if (reset != null) {
                            // The root is cast here, after four lookups. A root that is not a
                            // ConstraintLayout throws ClassCastException at this point rather than
                            // a missing-view error.
                            ConstraintLayout layoutContainer = (ConstraintLayout) rootView;
                            id = R.id.editText;
                            AppCompatEditText editText = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
                            if (editText != null) {
                                id = R.id.editTextPhone;
                                MaskedEditText editTextPhone = (MaskedEditText) ViewBindings.findChildViewById(rootView, id);
                                if (editTextPhone != null) {
                                    id = R.id.hint;
                                    AppCompatTextView hint = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                    if (hint != null) {
                                        id = R.id.overlay_3;
                                        View viewLine = ViewBindings.findChildViewById(rootView, id);
                                        if (viewLine != null) {
                                            return new MaskedInputBinding((ConstraintLayout) rootView, divider, frameContainer, label, reset, layoutContainer, editText, editTextPhone, hint, viewLine);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Example: if editTextPhone is missing, the five lookups before it succeed and the message
        // ends with the resource name of editTextPhone.
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
