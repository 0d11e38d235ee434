/*
 * Binds R.layout.guided_row: a ConstraintLayout holding two text views, two image views, a divider
 * and a Guideline. inflate produces the tree and passes it to bind. bind resolves the six children
 * by ID, throws on the first one missing, and casts the root to ConstraintLayout last before it
 * builds the holder. The binding holds references only and is created once per tree.
 */
package app.ui.binding;

import allo.ua.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GuidedRowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView titleTextView;

    @NonNull
    public final AppCompatImageView iconImageView;

    /**
     * A Guideline is a ConstraintLayout helper that positions other views and draws nothing. It is
     * exposed so callers can move it, for example with setGuidelineBegin, which shifts every view
     * constrained to it.
     */
    @NonNull
    public final Guideline startGuideline;

    @NonNull
    public final AppCompatImageView imageView;

    /**
     * A plain View, so only generic View methods are available without a cast.
     */
    @NonNull
    public final View dividerView;

    @NonNull
    public final AppCompatTextView subtitleTextView;

    private GuidedRowBinding(@NonNull ConstraintLayout rootView,
                             @NonNull AppCompatTextView titleTextView,
                             @NonNull AppCompatImageView iconImageView,
                             @NonNull Guideline startGuideline,
                             @NonNull AppCompatImageView imageView,
                             @NonNull View dividerView,
                             @NonNull AppCompatTextView subtitleTextView) {
        this.rootView = rootView;
        this.titleTextView = titleTextView;
        this.iconImageView = iconImageView;
        this.startGuideline = startGuideline;
        this.imageView = imageView;
        this.dividerView = dividerView;
        this.subtitleTextView = subtitleTextView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate a GuidedRowBinding object from a layout resource id.
     *
     * @param inflater The LayoutInflater to instantiate a view binding from a layout resource
     * @param root The parent that will eventually assume the newly-created view hierarchy
     * @param attachToRoot true if the inflated view hierarchy should be attached to the root
     *          parameter, false otherwise
     * @return The binding for the newly-created view hierarchy
     */
    public static GuidedRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The parent is used only for layout parameters and is attached by hand below. A true
        // attachToRoot with a null root makes addView throw.
        View view = inflater.inflate(R.layout.guided_row, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds the child views of an already inflated layout root.
     */
    @NonNull
    public static GuidedRowBinding bind(@NonNull View rootView) {
        // The titleTextView field is read from R.id.counterView. The layout must define that ID.
        // Renaming it there means changing both the lookup and the constant in the error message.
        AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, R.id.counterView);
        if (titleTextView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                                           rootView.getResources().getResourceName(R.id.counterView));
        }

        AppCompatImageView iconImageView = ViewBindings.findChildViewById(rootView, R.id.iconImageView);
        if (iconImageView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                                           rootView.getResources().getResourceName(R.id.iconImageView));
        }

        // The _2 suffix ties this lookup to one specific Guideline ID. GuidelineCardBinding2 reads
        // startGuideline_5 instead, so the two layouts do not share this constant.
        Guideline startGuideline = ViewBindings.findChildViewById(rootView, R.id.startGuideline_2);
        if (startGuideline == null) {
            throw new NullPointerException("Missing required view with ID: " +
                                           rootView.getResources().getResourceName(R.id.startGuideline_2));
        }

        // R.id.imageView_5 is also looked up by GuidelineCardBinding2. The search is confined to
        // this rootView, so each binding gets the view from its own tree.
        AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, R.id.imageView_5);
        if (imageView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                                           rootView.getResources().getResourceName(R.id.imageView_5));
        }

        View dividerView = ViewBindings.findChildViewById(rootView, R.id.divider_15);
        if (dividerView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                                           rootView.getResources().getResourceName(R.id.divider_15));
        }

        AppCompatTextView subtitleTextView = ViewBindings.findChildViewById(rootView, R.id.subtitleTextView);
        if (subtitleTextView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                                           rootView.getResources().getResourceName(R.id.subtitleTextView));
        }

        // The cast runs last. A root that is not a ConstraintLayout throws ClassCastException only
        // after all six children were found.
        return new GuidedRowBinding((ConstraintLayout) rootView, titleTextView, iconImageView,
                startGuideline, imageView, dividerView, subtitleTextView);
    }
}
