/*
 * Binds the lottie_frame layout, whose FrameLayout root must hold one LottieAnimationView with id
 * animation; bind throws a NullPointerException naming that id when it is absent.
 */
package app.ui.binding;

import allo.ua.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LottieFrameBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final LottieAnimationView animation;

    private LottieFrameBinding(FrameLayout rootView, LottieAnimationView animation) {
        this.rootView = rootView;
        this.animation = animation;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static LottieFrameBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent is used here only for layout params. The root is added to it only when
        // attachToParent is true, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.lottie_frame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With a single required view there is no lookup chain: the null check throws at once. The
     * root is cast to FrameLayout only after the view is found.
     */
    public static LottieFrameBinding bind(View rootView) {
        int id = R.id.animation;
        LottieAnimationView lottieView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
        if (lottieView == null) {
          String missingId = rootView.getResources().getResourceName(id);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new LottieFrameBinding((FrameLayout) rootView, lottieView);
    }
}
