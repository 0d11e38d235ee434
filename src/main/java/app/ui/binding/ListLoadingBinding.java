/*
 * Binds the list_loading layout, a FrameLayout root whose descendants include an empty
 * placeholder, an error icon, a Lottie animation, a RecyclerView, a shimmer container and two
 * state texts. These are the views used to show a list together with its loading, empty and error
 * states. bind resolves each view by id and fails on the first missing one with a
 * NullPointerException naming it. The root is cast last. No code here changes which of these views
 * is shown; the binding only exposes them.
 */
package app.ui.binding;

import allo.ua.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class ListLoadingBinding implements ViewBinding {

    @NonNull
    private final FrameLayout root;

    /**
     * Typed as plain View, so only View methods such as setVisibility are available without a
     * further cast.
     */
    @NonNull
    public final View emptyView;

    @NonNull
    public final AppCompatImageView errorIcon;

    /**
     * The Lottie animation view needs no setup from bind; animation, like every other state, is
     * driven by the holder of the binding.
     */
    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    private ListLoadingBinding(
            @NonNull FrameLayout root,
            @NonNull View emptyView,
            @NonNull AppCompatImageView errorIcon,
            @NonNull LottieAnimationView animationView,
            @NonNull RecyclerView recyclerView,
            @NonNull ShimmerFrameLayout shimmerLayout,
            @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView subtitleText
    ) {
        this.root = root;
        this.emptyView = emptyView;
        this.errorIcon = errorIcon;
        this.animationView = animationView;
        this.recyclerView = recyclerView;
        this.shimmerLayout = shimmerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public static ListLoadingBinding bind(@NonNull View view) {
        final int emptyView = R.id.emptyView;
        // emptyView holds the id and emptyViewView holds the found view, because the layout id
        // itself is the camelCase emptyView.
        final View emptyViewView = ViewBindings.findChildViewById(view, emptyView);
        if (emptyViewView == null) throw new NullPointerException(missingViewMessageFor(view, emptyView));
        final int error_icon = R.id.error_icon;
        final AppCompatImageView errorIconView = ViewBindings.findChildViewById(view, error_icon);
        if (errorIconView == null) throw new NullPointerException(missingViewMessageFor(view, error_icon));
        final int animation_view = R.id.animation_view;
        final LottieAnimationView animationView = ViewBindings.findChildViewById(view, animation_view);
        if (animationView == null) throw new NullPointerException(missingViewMessageFor(view, animation_view));
        final int recycler_view = R.id.recycler_view;
        final RecyclerView recyclerView = ViewBindings.findChildViewById(view, recycler_view);
        if (recyclerView == null) throw new NullPointerException(missingViewMessageFor(view, recycler_view));
        final int shimmer_layout = R.id.shimmer_layout;
        final ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(view, shimmer_layout);
        if (shimmerLayout == null) throw new NullPointerException(missingViewMessageFor(view, shimmer_layout));
        final int state_title = R.id.state_title;
        // titleText comes from state_title and subtitleText from state_subtitle; these names
        // differ between the fields and the layout.
        final AppCompatTextView titleText = ViewBindings.findChildViewById(view, state_title);
        if (titleText == null) throw new NullPointerException(missingViewMessageFor(view, state_title));
        final int state_subtitle = R.id.state_subtitle;
        final AppCompatTextView subtitleText = ViewBindings.findChildViewById(view, state_subtitle);
        if (subtitleText == null) throw new NullPointerException(missingViewMessageFor(view, state_subtitle));
        // Casting after all lookups means a FrameLayout mismatch shows up only once every child
        // has been found.
        return new ListLoadingBinding((FrameLayout) view, emptyViewView, errorIconView, animationView, recyclerView, shimmerLayout, titleText, subtitleText);
    }

    @NonNull
    public static ListLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root returned by inflate is always the layout's own FrameLayout, never parent,
        // because attachToRoot is false.
        final View view = inflater.inflate(R.layout.list_loading, parent, false);
        if (attachToParent) parent.addView(view);
        return ListLoadingBinding.bind(view);
    }

    private static String missingViewMessageFor(View view, int id) {
        // Resolving the id name requires the view's Resources. An id missing from those resources
        // throws Resources.NotFoundException instead of yielding this message.
        return "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
