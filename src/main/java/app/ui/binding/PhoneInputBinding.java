/*
 * Binds the phone_input layout, rooted at a ConstraintLayout, to eight child views. These are a
 * FrameLayout container, a divider, a ButtonRedWithProgressView, a MaskedEditText and four
 * AppCompatTextViews. inflate inflates the tree and optionally attaches it before calling bind.
 * bind resolves the ids one by one and builds the binding only if all eight exist; otherwise it
 * throws, naming the first absent id. Every field of a returned instance is therefore non-null.
 */
package app.ui.binding;

import allo.ua.R;
import allo.ua.ui.widget.button.ButtonRedWithProgressView;
import allo.ua.ui.widget.phone.MaskedEditText;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PhoneInputBinding implements ViewBinding {
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final View dividerView;

    @NonNull
    public final AppCompatTextView hintText;

    @NonNull
    public final ButtonRedWithProgressView progressButton;

    @NonNull
    public final MaskedEditText phoneInput;

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final AppCompatTextView priceText;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView valueText;

    /**
     * The parameter order matches the lookup order in bind. Arguments are positional, so changing
     * one order without the other could silently swap the four AppCompatTextView fields.
     */
    private PhoneInputBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout container, @NonNull View dividerView, @NonNull ButtonRedWithProgressView progressButton, @NonNull MaskedEditText phoneInput, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView hintText, @NonNull AppCompatTextView priceText, @NonNull AppCompatTextView valueText) {
        this.root = root;
        this.container = container;
        this.dividerView = dividerView;
        this.progressButton = progressButton;
        this.phoneInput = phoneInput;
        this.titleText = titleText;
        this.hintText = hintText;
        this.priceText = priceText;
        this.valueText = valueText;
    }

    @NonNull
    public static PhoneInputBinding bind(@NonNull View view) {
        // id always names the lookup in progress. If container, divider and progressButton are
        // found but phoneInput is not, control leaves the nest with id equal to R.id.phoneInput,
        // which the throw reports.
        int id = R.id.container;
        FrameLayout container;
        container = (FrameLayout)ViewBindings.findChildViewById(view, id);
        if (container != null) {
            // dividerView comes from the id divider.
            id = R.id.divider;
            View dividerView;
            dividerView = ViewBindings.findChildViewById(view, id);
            if (dividerView != null) {
                id = R.id.progressButton;
                ButtonRedWithProgressView progressButton;
                progressButton = (ButtonRedWithProgressView)ViewBindings.findChildViewById(view, id);
                if (progressButton != null) {
                    id = R.id.phoneInput;
                    MaskedEditText phoneInput;
                    phoneInput = (MaskedEditText)ViewBindings.findChildViewById(view, id);
                    if (phoneInput != null) {
                        // titleText is bound to the view with id captionText, not to one named
                        // after the field.
                        id = R.id.captionText;
                        AppCompatTextView titleText;
                        titleText = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
                        if (titleText != null) {
                            id = R.id.hintText;
                            AppCompatTextView hintText;
                            hintText = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
                            if (hintText != null) {
                                id = R.id.priceText;
                                AppCompatTextView priceText;
                                priceText = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
                                if (priceText != null) {
                                    id = R.id.valueText;
                                    AppCompatTextView valueText;
                                    valueText = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
                                    if (valueText != null) {
                                        // The root cast requires the layout's top element to be a
                                        // ConstraintLayout, and a different class throws
                                        // ClassCastException here.
                                        return new PhoneInputBinding((ConstraintLayout) view, container, dividerView, progressButton, phoneInput, titleText, hintText, priceText, valueText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId;
        // Reached only after a null lookup, with id still set to that lookup.
        missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PhoneInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root;
        // parent is passed with attachToRoot false so the root gets layout params from parent.
        // attachToParent true with a null parent fails at addView.
        root = inflater.inflate(R.layout.phone_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
