/*
 * Binds detail_scrollable, a ConstraintLayout root with a header text, a hero image, a
 * NestedScrollView and a footer text. inflate creates the tree and passes its root to bind. bind
 * resolves the four children by id and wraps them with the root, or throws naming the first id
 * that was not found.
 */
package app.ui.binding;

import allo.ua.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScrollableDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final NestedScrollView contentScroll;

    @NonNull
    public final AppCompatTextView footerText;

    @NonNull
    public final AppCompatImageView heroImage;

    @NonNull
    public final AppCompatTextView headerText;

    private ScrollableDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull NestedScrollView contentScroll,
            @NonNull AppCompatTextView footerText,
            @NonNull AppCompatImageView heroImage, @NonNull AppCompatTextView headerText) {
        this.root = rootView;
        this.contentScroll = contentScroll;
        this.footerText = footerText;
        this.heroImage = heroImage;
        this.headerText = headerText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ScrollableDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attachToRoot false so the layout root, not parent, is
        // returned and bound. A null parent with attachToParent true throws NullPointerException
        // at addView.
        View root = inflater.inflate(R.layout.detail_scrollable, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScrollableDetailBinding bind(@NonNull View rootView) {
        // id carries the id currently being searched, so the code after the block can report it.
        // For example, a missing contentScroll ends the block at the third check with id set to
        // R.id.contentScroll, and footerText is never looked up.
        int id;
        missingId: {
            id = R.id.headerText;
            AppCompatTextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }

            id = R.id.heroImage;
            AppCompatImageView heroImage = ViewBindings.findChildViewById(rootView, id);
            if (heroImage == null) {
                break missingId;
            }

            id = R.id.contentScroll;
            NestedScrollView contentScroll = ViewBindings.findChildViewById(rootView, id);
            if (contentScroll == null) {
                break missingId;
            }

            id = R.id.footerText;
            AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // The root is cast only here, after all four lookups, so a root of the wrong type
            // surfaces as ClassCastException rather than as a missing-id message.
            return new ScrollableDetailBinding((ConstraintLayout) rootView, contentScroll,
                    footerText, heroImage, headerText);
        }
        // This is reached only via a break, with id naming the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
