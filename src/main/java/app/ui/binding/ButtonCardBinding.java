/*
 * Finds the views of the button_card layout and keeps typed references to them, including three
 * included rows that are each wrapped by InfoRowBinding. bind checks ids one at a time in a flat
 * sequence. Each lookup that returns null ends immediately with the exception built by missingId,
 * so the first absent id in that sequence is the one reported. Only after every view has been
 * found is the root cast to ConstraintLayout and the binding built. inflate builds the layout, can
 * add it to a parent, and then delegates to bind.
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

public final class ButtonCardBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View dividerTop;

    @NonNull
    public final View dividerBottom;

    @NonNull
    public final ButtonRed actionButton;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final AppCompatTextView captionText;

    /**
     * Wraps the row included as view_1. secondItem wraps view_2 and thirdItem wraps view_5, each
     * bound by InfoRowBinding.bind.
     */
    @NonNull
    public final InfoRowBinding firstItem;

    @NonNull
    public final View separatorOne;

    @NonNull
    public final View separatorTwo;

    @NonNull
    public final InfoRowBinding secondItem;

    @NonNull
    public final InfoRowBinding thirdItem;

    @NonNull
    public final AppCompatTextView priceText;

    @NonNull
    public final AppCompatTextView ratingText;

    private ButtonCardBinding(@NonNull ConstraintLayout rootView,
                              @NonNull View dividerTop,
                              @NonNull View dividerBottom,
                              @NonNull ButtonRed actionButton,
                              @NonNull AppCompatImageView iconView,
                              @NonNull AppCompatTextView captionText,
                              @NonNull InfoRowBinding firstItem,
                              @NonNull View separatorOne,
                              @NonNull View separatorTwo,
                              @NonNull InfoRowBinding secondItem,
                              @NonNull InfoRowBinding thirdItem,
                              @NonNull AppCompatTextView priceText,
                              @NonNull AppCompatTextView ratingText) {
        this.rootView = rootView;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.actionButton = actionButton;
        this.iconView = iconView;
        this.captionText = captionText;
        this.firstItem = firstItem;
        this.separatorOne = separatorOne;
        this.separatorTwo = separatorTwo;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
        this.priceText = priceText;
        this.ratingText = ratingText;
    }

    @NonNull
    public static ButtonCardBinding bind(@NonNull View rootView) {
        int id;

        id = R.id.divider_top;
        View dividerTop = ViewBindings.findChildViewById(rootView, id);
        if (dividerTop == null) {
            throw missingId(rootView, id);
        }

        id = R.id.divider_bottom;
        View dividerBottom = ViewBindings.findChildViewById(rootView, id);
        if (dividerBottom == null) {
            throw missingId(rootView, id);
        }

        id = R.id.btn_action;
        ButtonRed button = ViewBindings.findChildViewById(rootView, id);
        if (button == null) {
            throw missingId(rootView, id);
        }

        id = R.id.iv_1;
        AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
        if (iconView == null) {
            throw missingId(rootView, id);
        }

        id = R.id.tv_caption;
        AppCompatTextView captionText = ViewBindings.findChildViewById(rootView, id);
        if (captionText == null) {
            throw missingId(rootView, id);
        }

        id = R.id.view_1;
        View includedFirst = ViewBindings.findChildViewById(rootView, id);
        if (includedFirst == null) {
            throw missingId(rootView, id);
        }
        // The included root must exist first. InfoRowBinding.bind then resolves its children,
        // and any exception it throws leaves this bind unchanged.
        InfoRowBinding firstItem = InfoRowBinding.bind(includedFirst);

        id = R.id.view_3;
        // view_3 and view_4 are checked between the first and second included rows. If both view_4
        // and view_2 were missing, the exception would name view_4.
        View separatorOne = ViewBindings.findChildViewById(rootView, id);
        if (separatorOne == null) {
            throw missingId(rootView, id);
        }

        id = R.id.view_4;
        View separatorTwo = ViewBindings.findChildViewById(rootView, id);
        if (separatorTwo == null) {
            throw missingId(rootView, id);
        }

        id = R.id.view_2;
        View includedSecond = ViewBindings.findChildViewById(rootView, id);
        if (includedSecond == null) {
            throw missingId(rootView, id);
        }
        // Runs only after view_2 has been found, so InfoRowBinding.bind always receives a non-null
        // root.
        InfoRowBinding secondItem = InfoRowBinding.bind(includedSecond);

        id = R.id.view_5;
        View includedThird = ViewBindings.findChildViewById(rootView, id);
        if (includedThird == null) {
            throw missingId(rootView, id);
        }
        InfoRowBinding thirdItem = InfoRowBinding.bind(includedThird);

        id = R.id.tv_price;
        AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, id);
        if (priceText == null) {
            throw missingId(rootView, id);
        }

        id = R.id.tv_rating;
        AppCompatTextView ratingText = ViewBindings.findChildViewById(rootView, id);
        if (ratingText == null) {
            throw missingId(rootView, id);
        }

        // The cast comes last, so a root that is not a ConstraintLayout fails with a
        // ClassCastException only once every child has been found.
        return new ButtonCardBinding((ConstraintLayout) rootView,
                dividerTop,
                dividerBottom,
                button,
                iconView,
                captionText,
                firstItem,
                separatorOne,
                separatorTwo,
                secondItem,
                thirdItem,
                priceText,
                ratingText);
    }

    @NonNull
    public static ButtonCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // parent only supplies layout params here. Attaching happens in the next step, and only
        // when attachToParent is true, which also requires a non-null parent.
        View root = inflater.inflate(R.layout.button_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView. If bind throws, the view is already a child of parent.
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Builds the exception but returns it instead of throwing it. Each call site therefore writes
     * "throw missingId(...)", and control never continues past a failed check. The message adds
     * the full resource name, such as one ending in ":id/tv_price".
     */
    private static NullPointerException missingId(@NonNull View rootView, int id) {
        return new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
