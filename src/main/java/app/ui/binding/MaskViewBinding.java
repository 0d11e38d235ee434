/*
 * Binds the mask_view layout, whose ConstraintLayout root holds a CustomMaskView and a plain
 * divider View. inflate creates the tree detached, adds it to parent when asked, and delegates to
 * bind. bind resolves maskView and then maskDivider, and builds the binding only if both exist.
 * Otherwise it throws, naming the first one missing.
 */
package app.ui.binding;

import allo.ua.R;
import allo.ua.ui.orders.detail.views.status.mask.CustomMaskView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MaskViewBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    @NonNull
    public final CustomMaskView maskView;

    /**
     * Typed as plain View, so only generic View methods are available without a cast.
     */
    @NonNull
    public final View maskDivider;

    private MaskViewBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull CustomMaskView maskView,
            @NonNull View maskDivider
    ) {
        this.rootView = rootView;
        this.maskView = maskView;
        this.maskDivider = maskDivider;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MaskViewBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Detached inflation keeps the new root as the return value, while parent, when given,
        // still supplies layout params.
        View root = inflater.inflate(R.layout.mask_view, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MaskViewBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so the error path reports whichever view caused the
        // break.
        missingId: {
            id = R.id.maskView;
            CustomMaskView maskView = ViewBindings.findChildViewById(rootView, id);
            if (maskView == null) {
                break missingId;
            }
            id = R.id.maskDivider;
            View maskDivider = ViewBindings.findChildViewById(rootView, id);
            if (maskDivider == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after both children are found.
            return new MaskViewBinding((ConstraintLayout) rootView, maskView, maskDivider);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
