/*
 * Binds the scroll_form layout, whose root is a NestedScrollView, to nine children found by id
 * plus the root itself, exposed again as scrollView. bind resolves the ids in a fixed order and
 * builds the binding only when all are found; otherwise it throws, naming the first absent id.
 * inflate inflates the view, optionally attaches it and then calls bind.
 */
package app.ui.binding;

import allo.ua.R;
import allo.ua.ui.widget.button.ButtonRed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScrollFormBinding implements ViewBinding {
    public final ButtonRed button;

    public final AppCompatEditText inputField;

    public final AppCompatImageView closeIcon;

    public final View dividerView;

    public final AppCompatImageView iconImage;

    @NonNull
    private final NestedScrollView root;

    /**
     * The same object as root: bind casts the root view once and passes it for both.
     */
    public final NestedScrollView scrollView;

    public final View spacerView;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView titleText;

    public final AppCompatTextView footerText;

    /**
     * The parameters follow bind's lookups, with root first and scrollView later, and both receive
     * the same view.
     */
    private ScrollFormBinding(@NonNull NestedScrollView root, @NonNull View dividerView, @NonNull ButtonRed button, @NonNull AppCompatImageView iconImage, @NonNull View spacerView, @NonNull AppCompatTextView titleText, @NonNull AppCompatEditText inputField, @NonNull AppCompatImageView closeIcon, @NonNull NestedScrollView scrollView, @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView footerText) {
        this.root = root;
        this.dividerView = dividerView;
        this.button = button;
        this.iconImage = iconImage;
        this.spacerView = spacerView;
        this.titleText = titleText;
        this.inputField = inputField;
        this.closeIcon = closeIcon;
        this.scrollView = scrollView;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    @NonNull
    public static ScrollFormBinding bind(@NonNull View view) {
        // id tracks the current lookup for the failure message. For example, if dividerView,
        // button and iconImage are found but spacerView is absent, id is R.id.spacerView at the
        // throw.
        int id = R.id.dividerView;
        View dividerView;
        dividerView = ViewBindings.findChildViewById(view, id);
        if (dividerView != null) {
            id = R.id.button;
            ButtonRed button;
            button = (ButtonRed)ViewBindings.findChildViewById(view, id);
            if (button != null) {
                id = R.id.iconImage;
                AppCompatImageView iconImage;
                iconImage = (AppCompatImageView)ViewBindings.findChildViewById(view, id);
                if (iconImage != null) {
                    id = R.id.spacerView;
                    View spacerView;
                    spacerView = ViewBindings.findChildViewById(view, id);
                    if (spacerView != null) {
                        id = R.id.titleText;
                        AppCompatTextView titleText;
                        titleText = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
                        if (titleText != null) {
                            id = R.id.inputField;
                            AppCompatEditText inputField;
                            inputField = (AppCompatEditText)ViewBindings.findChildViewById(view, id);
                            if (inputField != null) {
                                // closeIcon is the view with id image.
                                id = R.id.image;
                                AppCompatImageView closeIcon;
                                closeIcon = (AppCompatImageView)ViewBindings.findChildViewById(view, id);
                                if (closeIcon != null) {
                                    // This cast sits between lookups without a check. A root that
                                    // is not a NestedScrollView throws ClassCastException here,
                                    // before subtitleText and footerText are checked.
                                    NestedScrollView scrollView = (NestedScrollView) view;
                                    id = R.id.subtitleText;
                                    AppCompatTextView subtitleText;
                                    subtitleText = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
                                    if (subtitleText != null) {
                                        id = R.id.footerText;
                                        AppCompatTextView footerText;
                                        footerText = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
                                        if (footerText != null) {
                                            // Reached only when all nine lookups are non-null, and
                                            // the cast root is passed twice.
                                            return new ScrollFormBinding(scrollView, dividerView, button, iconImage, spacerView, titleText, inputField, closeIcon, scrollView, subtitleText, footerText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId;
        // Reached only with id set to the failed lookup, and getResourceName gives its resource
        // name.
        missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ScrollFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root;
        // parent is passed with attachToRoot false so the root gets parent's layout params.
        // Attaching then needs a non-null parent.
        root = inflater.inflate(R.layout.scroll_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return root;
    }
}
