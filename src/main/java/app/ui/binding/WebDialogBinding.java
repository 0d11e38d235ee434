/*
 * Binds a dialog layout holding a card, a close image, a divider and an ObservableWebView to typed
 * final fields. inflate creates R.layout.web_dialog and bind finds the four children by ID. It
 * then casts the root to ConstraintLayout, or throws naming the first missing ID.
 */
package app.ui.binding;

import allo.ua.R;
import allo.ua.ui.web.dialog.ObservableWebView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

public final class WebDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * Bound from ID cardView.
     */
    @NonNull
    public final MaterialCardView cardWebView;

    /**
     * Bound from ID imageView.
     */
    @NonNull
    public final AppCompatImageView close;

    /**
     * Bound from divider_16.
     */
    @NonNull
    public final View divider;

    /**
     * Bound from webView and cast to ObservableWebView, so the layout must declare that class or
     * bind throws ClassCastException.
     */
    @NonNull
    public final ObservableWebView web;

    private WebDialogBinding(
            @NonNull ConstraintLayout root,
            @NonNull MaterialCardView cardWebView,
            @NonNull AppCompatImageView close,
            @NonNull View divider,
            @NonNull ObservableWebView web) {
        this.root = root;
        this.cardWebView = cardWebView;
        this.close = close;
        this.divider = divider;
        this.web = web;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static WebDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the ConstraintLayout root is returned; a true attachToParent
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.web_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebDialogBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        int id;
        // A failed lookup breaks to the throw with id set to the ID just tried. With only four
        // children, at most four lookups run before the binding is built.
        missingId: {
            id = R.id.cardView;
            MaterialCardView cardWebView = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (cardWebView == null) {
                break missingId;
            }

            id = R.id.imageView;
            AppCompatImageView close = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.divider_16;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.webView;
            ObservableWebView web = (ObservableWebView) ViewBindings.findChildViewById(rootView, id);
            if (web == null) {
                break missingId;
            }

            // The root is cast last, so a wrong root class surfaces as ClassCastException only
            // when all four children exist.
            return new WebDialogBinding((ConstraintLayout) rootView, cardWebView, close, divider,
                    web);
        }
        // Turns the numeric ID into its resource name for the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
