/*
 * Binds the shimmer layout, whose root is a ShimmerFrameLayout holding a ConstraintLayout plus
 * image views and a text view. inflate creates the tree and calls bind. bind finds content, image,
 * shimmer_badge, label, icon and shimmer_thumbnail in that order, stopping at the first missing
 * one with a NullPointerException that names it. When all six are present, bind casts the root and
 * builds the instance.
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

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShimmerBinding implements ViewBinding {
    @NonNull
    private final ShimmerFrameLayout rootView;

    /**
     * Found by id like the other children, so it is a separate view under the root. Unlike the
     * container fields of the FrameLayout and ConstraintLayout bindings, it is not the root
     * itself.
     */
    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final AppCompatImageView image;

    /**
     * badge and thumbnail use the prefixed ids shimmer_badge and shimmer_thumbnail. image, label
     * and icon use bare ids that other layouts here also use, which is harmless because each
     * lookup searches only under this binding's root.
     */
    @NonNull
    public final AppCompatImageView badge;

    @NonNull
    public final AppCompatTextView label;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final AppCompatImageView thumbnail;

    private ShimmerBinding(@NonNull ShimmerFrameLayout rootView, @NonNull ConstraintLayout content,
            @NonNull AppCompatImageView image, @NonNull AppCompatImageView badge,
            @NonNull AppCompatTextView label, @NonNull AppCompatImageView icon,
            @NonNull AppCompatImageView thumbnail) {
        this.rootView = rootView;
        this.content = content;
        this.image = image;
        this.badge = badge;
        this.label = label;
        this.icon = icon;
        this.thumbnail = thumbnail;
    }

    @Override
    @NonNull
    public ShimmerFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShimmerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent and false gives the root parent-derived layout params without
        // attaching it; when attachToParent is true the root is added below, which requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.shimmer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShimmerBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup in progress, so the exception names the first absent view. For
        // example, if content and image are found but shimmer_badge is not, the message ends with
        // shimmer_badge's resource name and label, icon and shimmer_thumbnail are never searched.
        missingId: {
            id = R.id.content;
            ConstraintLayout content = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }
            id = R.id.image;
            // A view with this id but of another class throws ClassCastException here rather than
            // the missing-view exception; each typed lookup in bind behaves the same way.
            AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            id = R.id.shimmer_badge;
            AppCompatImageView badge = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }
            id = R.id.label;
            AppCompatTextView label = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }
            id = R.id.icon;
            AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.shimmer_thumbnail;
            AppCompatImageView thumbnail = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (thumbnail == null) {
                break missingId;
            }
            // The root is cast to ShimmerFrameLayout only after all six lookups. A root of another
            // type therefore fails with ClassCastException only when every child exists.
            return new ShimmerBinding((ShimmerFrameLayout) rootView, content, image, badge, label, icon, thumbnail);
        }
        // getResourceName converts the int id into its package-qualified name for the message; it
        // runs only after a break from the labeled block.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
