/*
 * Holds typed references to the views of the checkout_form layout, so callers can reach the name,
 * phone and email inputs, their hint texts, dividers and headings without repeated lookups.
 * inflate builds the view tree from the layout and hands its root to bind; bind can also wrap a
 * tree inflated elsewhere. bind resolves each required child by id and either returns a binding
 * holding all of them or throws, naming the first id it could not find. getRoot and formLayout
 * refer to the same ConstraintLayout.
 */
package app.ui.binding;

import allo.ua.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The only way to get an instance is through bind, called directly or via inflate, so every public
 * field is set and non-null once a binding exists.
 */
public final class CheckoutFormBinding implements ViewBinding {
    /**
     * The layout root is kept private and reached only through getRoot, as the ViewBinding
     * interface expects.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final TextInputLayout emailLayout;

    @NonNull
    public final TextInputEditText emailInput;

    /**
     * A ConstraintLayout Barrier is a positioning helper, not a drawn widget; it takes its place
     * from the edges of the views it references.
     */
    @NonNull
    public final Barrier fieldBarrier;

    @NonNull
    public final AppCompatTextView firstHintText;

    @NonNull
    public final View firstDivider;

    /**
     * This is the very same object as root, because bind casts rootView itself instead of looking
     * up a child for it.
     */
    @NonNull
    public final ConstraintLayout formLayout;

    @NonNull
    public final AppCompatTextView captionText;

    @NonNull
    public final View fourthDivider;

    @NonNull
    public final TextInputEditText nameInput;

    @NonNull
    public final TextInputLayout nameLayout;

    @NonNull
    public final TextInputEditText phoneInput;

    @NonNull
    public final TextInputLayout phoneLayout;

    @NonNull
    public final AppCompatTextView secondHintText;

    @NonNull
    public final View secondDivider;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView thirdHintText;

    @NonNull
    public final View thirdDivider;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * The constructor is private, so bind, which has null-checked every view, is its only caller;
     * it stores the arguments without checking them again.
     */
    private CheckoutFormBinding(@NonNull ConstraintLayout rootView, @NonNull TextInputLayout emailLayout,
            @NonNull TextInputEditText emailInput, @NonNull Barrier fieldBarrier,
            @NonNull AppCompatTextView firstHintText, @NonNull View firstDivider,
            @NonNull ConstraintLayout formLayout, @NonNull AppCompatTextView captionText,
            @NonNull View fourthDivider, @NonNull TextInputEditText nameInput,
            @NonNull TextInputLayout nameLayout, @NonNull TextInputEditText phoneInput,
            @NonNull TextInputLayout phoneLayout, @NonNull AppCompatTextView secondHintText,
            @NonNull View secondDivider, @NonNull AppCompatTextView subtitleText,
            @NonNull AppCompatTextView thirdHintText, @NonNull View thirdDivider,
            @NonNull AppCompatTextView titleText) {
        this.root = rootView;
        this.emailLayout = emailLayout;
        this.emailInput = emailInput;
        this.fieldBarrier = fieldBarrier;
        this.firstHintText = firstHintText;
        this.firstDivider = firstDivider;
        this.formLayout = formLayout;
        this.captionText = captionText;
        this.fourthDivider = fourthDivider;
        this.nameInput = nameInput;
        this.nameLayout = nameLayout;
        this.phoneInput = phoneInput;
        this.phoneLayout = phoneLayout;
        this.secondHintText = secondHintText;
        this.secondDivider = secondDivider;
        this.subtitleText = subtitleText;
        this.thirdHintText = thirdHintText;
        this.thirdDivider = thirdDivider;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * The layout is inflated with attachToRoot false so the inflater returns the layout's own root
     * rather than parent, while parent still supplies layout params; attaching is then done by
     * hand. If attachToParent is true and parent is null, addView throws NullPointerException.
     */
    @NonNull
    public static CheckoutFormBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.checkout_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Attaching happens before bind, so if a child is missing the exception is thrown with the
        // root already added to parent.
        return bind(root);
    }

    /**
     * Every lookup runs inside the labelled block missingId. Each step writes the id it is about
     * to search for into id, so a break leaves id holding exactly the failing one. For example, if
     * firstDivider is found but secondDivider is not, the block exits at the second check with id
     * equal to R.id.secondDivider, and the error names that id.
     */
    @NonNull
    public static CheckoutFormBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.firstDivider;
            // findChildViewById returns null when no descendant of rootView carries the id. The
            // assignment casts the result to the target type, so a view of another class under
            // that id throws ClassCastException instead of reaching the null check.
            View firstDivider = ViewBindings.findChildViewById(rootView, id);
            if (firstDivider == null) {
                break missingId;
            }

            id = R.id.secondDivider;
            View secondDivider = ViewBindings.findChildViewById(rootView, id);
            if (secondDivider == null) {
                break missingId;
            }

            id = R.id.thirdDivider;
            View thirdDivider = ViewBindings.findChildViewById(rootView, id);
            if (thirdDivider == null) {
                break missingId;
            }

            id = R.id.fieldBarrier;
            Barrier fieldBarrier = ViewBindings.findChildViewById(rootView, id);
            if (fieldBarrier == null) {
                break missingId;
            }

            id = R.id.fourthDivider;
            View fourthDivider = ViewBindings.findChildViewById(rootView, id);
            if (fourthDivider == null) {
                break missingId;
            }

            id = R.id.firstHintText;
            AppCompatTextView firstHintText = ViewBindings.findChildViewById(rootView, id);
            if (firstHintText == null) {
                break missingId;
            }

            // The root itself serves as the form layout, so no lookup is made for it. A root that
            // is not a ConstraintLayout throws ClassCastException here, after the six lookups
            // above have already succeeded.
            ConstraintLayout formLayout = (ConstraintLayout) rootView;

            id = R.id.secondHintText;
            AppCompatTextView secondHintText = ViewBindings.findChildViewById(rootView, id);
            if (secondHintText == null) {
                break missingId;
            }

            id = R.id.thirdHintText;
            AppCompatTextView thirdHintText = ViewBindings.findChildViewById(rootView, id);
            if (thirdHintText == null) {
                break missingId;
            }

            id = R.id.emailInput;
            TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
            if (emailInput == null) {
                break missingId;
            }

            id = R.id.emailLayout;
            TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
            if (emailLayout == null) {
                break missingId;
            }

            id = R.id.nameInput;
            TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) {
                break missingId;
            }

            id = R.id.nameLayout;
            TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
            if (nameLayout == null) {
                break missingId;
            }

            id = R.id.phoneInput;
            TextInputEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
            if (phoneInput == null) {
                break missingId;
            }

            id = R.id.phoneLayout;
            TextInputLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
            if (phoneLayout == null) {
                break missingId;
            }

            id = R.id.captionText;
            AppCompatTextView captionText = ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }

            id = R.id.subtitleText;
            AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.titleText;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // This is reached only when all seventeen child lookups succeed. rootView fills both
            // the private root and, through the formLayout local, the formLayout field.
            return new CheckoutFormBinding((ConstraintLayout) rootView, emailLayout, emailInput,
                    fieldBarrier, firstHintText, firstDivider, formLayout, captionText, fourthDivider,
                    nameInput, nameLayout, phoneInput, phoneLayout, secondHintText, secondDivider,
                    subtitleText, thirdHintText, thirdDivider, titleText);
        }
        // getResourceName turns the numeric id into its full resource name, so the message shows a
        // readable view name instead of an integer. The error reaches callers as a
        // NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
