/*
 * Binds the shimmer layout to typed fields. inflate builds the tree from R.layout.layout_shimmer
 * and passes the root to bind. bind looks up seventeen required descendants one after another:
 * plain views, seven ShimmerFrameLayout containers, two Groups and two text views. It returns a
 * binding only when every lookup succeeds; the first missing ID stops it with a
 * NullPointerException. The binding only holds references and starts or stops nothing, so any
 * shimmer animation or visibility switching is up to the caller.
 */
package app.ui.binding;

import allo.ua.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShimmerBinding3 implements ViewBinding {
    /**
     * Returned by getRoot; bind casts it to ConstraintLayout only after every child has been
     * found.
     */
    private final ConstraintLayout rootView;
    public final View viewShimmerBg;
    public final View viewShimmerBg2;
    public final View viewShimmerBgBan;
    /**
     * A ShimmerFrameLayout from the Facebook Shimmer library. This class only finds and stores it
     * and calls no method on it.
     */
    public final ShimmerFrameLayout shimmerImageView1;
    public final ShimmerFrameLayout shimmerImageView2;
    public final View viewShimmerSpace;
    public final ShimmerFrameLayout shimmerImageView4;
    public final ShimmerFrameLayout shimmerImageView5;
    public final View viewShimmerDivider;
    public final View viewShimmerDivider2;
    public final ShimmerFrameLayout shimmerImageView6;
    /**
     * A ConstraintLayout Group. Its visibility is applied to the views it references in the
     * layout, so changing one of those views directly can be overridden by the group.
     */
    public final Group groupShimmerBan;
    public final Group groupShimmer;
    public final ShimmerFrameLayout shimmerImageView8;
    public final ShimmerFrameLayout shimmerImageView9;
    /**
     * Found under the ID textViewNoInternet like any other view; nothing in this class changes its
     * visibility or text.
     */
    public final AppCompatTextView textViewNoInternet;
    /**
     * Looked up by the ID textView2, unlike FormBinding2, whose textView2 field comes from the ID
     * tvHeaderTitle.
     */
    public final AppCompatTextView textView2;

    /**
     * Many parameters share the types View or ShimmerFrameLayout, so a swapped position compiles
     * but stores the wrong view. The order must match both the field list and the call in bind.
     */
    private ShimmerBinding3(ConstraintLayout rootView,
            View viewShimmerBg, View viewShimmerBg2,
            View viewShimmerBgBan, ShimmerFrameLayout shimmerImageView1,
            ShimmerFrameLayout shimmerImageView2, View viewShimmerSpace,
            ShimmerFrameLayout shimmerImageView4,
            ShimmerFrameLayout shimmerImageView5, View viewShimmerDivider,
            View viewShimmerDivider2, ShimmerFrameLayout shimmerImageView6,
            Group groupShimmerBan, Group groupShimmer,
            ShimmerFrameLayout shimmerImageView8,
            ShimmerFrameLayout shimmerImageView9,
            AppCompatTextView textViewNoInternet,
            AppCompatTextView textView2) {
        this.rootView = rootView;
        this.viewShimmerBg = viewShimmerBg;
        this.viewShimmerBg2 = viewShimmerBg2;
        this.viewShimmerBgBan = viewShimmerBgBan;
        this.shimmerImageView1 = shimmerImageView1;
        this.shimmerImageView2 = shimmerImageView2;
        this.viewShimmerSpace = viewShimmerSpace;
        this.shimmerImageView4 = shimmerImageView4;
        this.shimmerImageView5 = shimmerImageView5;
        this.viewShimmerDivider = viewShimmerDivider;
        this.viewShimmerDivider2 = viewShimmerDivider2;
        this.shimmerImageView6 = shimmerImageView6;
        this.groupShimmerBan = groupShimmerBan;
        this.groupShimmer = groupShimmer;
        this.shimmerImageView8 = shimmerImageView8;
        this.shimmerImageView9 = shimmerImageView9;
        this.textViewNoInternet = textViewNoInternet;
        this.textView2 = textView2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ShimmerBinding3 inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot false lets the inflater use parent for layout params only; addView attaches
        // by hand, so parent must not be null when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_shimmer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ShimmerBinding3 bind(View rootView) {
        // Set before each lookup and read after the block, so on a break it names the view that
        // was not found.
        int id;
        // Leaving this block early means a required child view is missing.
        missingId: {
            id = R.id.viewShimmerBg;
            // findChildViewById skips the root and returns null when the root is not a ViewGroup,
            // so such a root fails at this first lookup.
            View viewShimmerBg = ViewBindings.findChildViewById(rootView, id);
            if (viewShimmerBg == null) {
                break missingId;
            }

            id = R.id.viewShimmerBg2;
            View viewShimmerBg2 = ViewBindings.findChildViewById(rootView, id);
            if (viewShimmerBg2 == null) {
                break missingId;
            }

            id = R.id.viewShimmerBgBan;
            View viewShimmerBgBan = ViewBindings.findChildViewById(rootView, id);
            if (viewShimmerBgBan == null) {
                break missingId;
            }

            id = R.id.shimmerImageView1;
            ShimmerFrameLayout shimmerImageView1 = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (shimmerImageView1 == null) {
                break missingId;
            }

            id = R.id.shimmerImageView2;
            ShimmerFrameLayout shimmerImageView2 = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (shimmerImageView2 == null) {
                break missingId;
            }

            id = R.id.viewShimmerSpace;
            View viewShimmerSpace = ViewBindings.findChildViewById(rootView, id);
            if (viewShimmerSpace == null) {
                break missingId;
            }

            id = R.id.shimmerImageView4;
            ShimmerFrameLayout shimmerImageView4 = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (shimmerImageView4 == null) {
                break missingId;
            }

            id = R.id.shimmerImageView5;
            ShimmerFrameLayout shimmerImageView5 = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (shimmerImageView5 == null) {
                break missingId;
            }

            id = R.id.viewShimmerDivider;
            View viewShimmerDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewShimmerDivider == null) {
                break missingId;
            }

            id = R.id.viewShimmerDivider2;
            View viewShimmerDivider2 = ViewBindings.findChildViewById(rootView, id);
            if (viewShimmerDivider2 == null) {
                break missingId;
            }

            id = R.id.shimmerImageView6;
            ShimmerFrameLayout shimmerImageView6 = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (shimmerImageView6 == null) {
                break missingId;
            }

            id = R.id.groupShimmerBan;
            // A view with this ID that is not a Group, or a subclass of it, makes this cast throw
            // ClassCastException rather than report a missing view.
            Group groupShimmerBan = (Group) ViewBindings.findChildViewById(rootView, id);
            if (groupShimmerBan == null) {
                break missingId;
            }

            id = R.id.groupShimmer;
            Group groupShimmer = (Group) ViewBindings.findChildViewById(rootView, id);
            if (groupShimmer == null) {
                break missingId;
            }

            id = R.id.shimmerImageView8;
            ShimmerFrameLayout shimmerImageView8 = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (shimmerImageView8 == null) {
                break missingId;
            }

            id = R.id.shimmerImageView9;
            ShimmerFrameLayout shimmerImageView9 = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (shimmerImageView9 == null) {
                break missingId;
            }

            id = R.id.textViewNoInternet;
            AppCompatTextView textViewNoInternet = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textViewNoInternet == null) {
                break missingId;
            }

            id = R.id.textView2;
            AppCompatTextView textView2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            // Reached only after all seventeen lookups returned a view. The cast to
            // ConstraintLayout is the only step left that can throw.
            return new ShimmerBinding3((ConstraintLayout) rootView, viewShimmerBg, viewShimmerBg2,
                    viewShimmerBgBan, shimmerImageView1, shimmerImageView2, viewShimmerSpace,
                    shimmerImageView4, shimmerImageView5, viewShimmerDivider, viewShimmerDivider2,
                    shimmerImageView6, groupShimmerBan, groupShimmer, shimmerImageView8,
                    shimmerImageView9, textViewNoInternet, textView2);
        }
        // If groupShimmer were missing, the twelve lookups before it would have succeeded and the
        // message would end with a name in the form package:id/groupShimmer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
