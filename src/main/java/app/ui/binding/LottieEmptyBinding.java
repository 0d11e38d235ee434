/*
 * Binds the lottie_empty layout, a ConstraintLayout holding a LottieAnimationView, an icon, a
 * message text and a bottom divider. inflate creates the tree and passes its root to bind. bind
 * casts that root, resolves the four children in turn and returns a binding, or throws naming the
 * first id it could not find.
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

import com.airbnb.lottie.LottieAnimationView;

public final class LottieEmptyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final LottieAnimationView animationView;

    /**
     * This is the same object as root; bind takes it from rootView by a cast, not a lookup.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final AppCompatTextView messageText;

    @NonNull
    public final View bottomDivider;

    private LottieEmptyBinding(@NonNull ConstraintLayout rootView,
            @NonNull LottieAnimationView animationView, @NonNull ConstraintLayout contentLayout,
            @NonNull AppCompatImageView iconImage, @NonNull AppCompatTextView messageText,
            @NonNull View bottomDivider) {
        this.root = rootView;
        this.animationView = animationView;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.messageText = messageText;
        this.bottomDivider = bottomDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static LottieEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes the inflater return this layout's root.
        // Attaching goes through addView, and a null parent with attachToParent true throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.lottie_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LottieEmptyBinding bind(@NonNull View rootView) {
        // The root is cast first, so a root of another type fails with ClassCastException before
        // any child is looked up.
        ConstraintLayout contentLayout = (ConstraintLayout) rootView;

        int id;
        // Each step stores its id before searching. If, say, animationView is absent, the block
        // exits at its check with id still equal to R.id.animationView.
        missingId: {
            id = R.id.messageText;
            AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.iconImage;
            AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.animationView;
            // The assignment casts to LottieAnimationView, so a view of another class under this
            // id throws ClassCastException.
            LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }

            id = R.id.bottomDivider;
            View bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider == null) {
                break missingId;
            }

            return new LottieEmptyBinding((ConstraintLayout) rootView, animationView, contentLayout, iconImage,
                    messageText, bottomDivider);
        }
        // The failing id is converted to its resource name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
