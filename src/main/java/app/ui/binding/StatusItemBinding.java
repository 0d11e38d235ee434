/*
 * Binds the status_item layout, rooted at a ConstraintLayout, to two text views and three image
 * views. inflate inflates the tree and optionally attaches it, then calls bind. bind looks up the
 * five ids in order and builds the binding only if all exist; otherwise it throws, naming the
 * first missing one.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StatusItemBinding implements ViewBinding {
    public final AppCompatImageView badgeIcon;

    @NonNull
    public final AppCompatImageView leftIcon;

    @NonNull
    public final AppCompatImageView rightIcon;

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * The parameters follow bind's lookup order. leftIcon, rightIcon and badgeIcon share a type,
     * so reordering the arguments would compile and mix them up.
     */
    private StatusItemBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView titleText, @NonNull AppCompatImageView leftIcon, @NonNull AppCompatImageView rightIcon, @NonNull AppCompatImageView badgeIcon, @NonNull AppCompatTextView subtitleText) {
        this.root = root;
        this.titleText = titleText;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.badgeIcon = badgeIcon;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public static StatusItemBinding bind(@NonNull View view) {
        // id tracks the lookup in progress. With titleText found and leftIcon missing, id is
        // R.id.leftIcon when control reaches the throw.
        int id = R.id.titleText;
        AppCompatTextView titleText;
        titleText = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
        if (titleText != null) {
            id = R.id.leftIcon;
            AppCompatImageView leftIcon;
            leftIcon = (AppCompatImageView)ViewBindings.findChildViewById(view, id);
            if (leftIcon != null) {
                // rightIcon is the view with id image.
                id = R.id.image;
                AppCompatImageView rightIcon;
                rightIcon = (AppCompatImageView)ViewBindings.findChildViewById(view, id);
                if (rightIcon != null) {
                    id = R.id.badgeIcon;
                    AppCompatImageView badgeIcon;
                    badgeIcon = (AppCompatImageView)ViewBindings.findChildViewById(view, id);
                    if (badgeIcon != null) {
                        id = R.id.subtitleText;
                        AppCompatTextView subtitleText;
                        subtitleText = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
                        if (subtitleText != null) {
                            // The root cast requires the top element to be a ConstraintLayout.
                            return new StatusItemBinding((ConstraintLayout) view, titleText, leftIcon, rightIcon, badgeIcon, subtitleText);
                        }
                    }
                }
            }
        }
        String missingId;
        missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static StatusItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root;
        // parent is passed with attachToRoot false so the root gets parent's layout params. A true
        // attachToParent needs a non-null parent for addView.
        root = inflater.inflate(R.layout.status_item, parent, false);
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
