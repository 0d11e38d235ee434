/*
 * Wraps an inflated filter item layout and exposes its eleven required child views as final
 * fields, so callers reach them without repeated lookups. inflate builds the view tree from the
 * layout resource and hands its root to bind. bind looks up each child by ID in a fixed order and
 * throws on the first one that is absent. Only when all are found does bind call the private
 * constructor, so every instance holds non-null references that are set once and never reassigned.
 */
package app.ui.binding;

import allo.ua.R;
import allo.ua.ui.filter.view.FilterItemTitleView;
import allo.ua.ui.widget.TintableImageView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for a filter item layout.
 */
public final class FilterItemBinding implements ViewBinding {

    /** The root view for this binding. */
    @NonNull
    private final ConstraintLayout root;

    /**
     * Holds the same object as root, because bind passes the cast root view for both arguments.
     * This field is public, while root is reached only through getRoot.
     */
    public final ConstraintLayout container;
    public final Group groupFirst;
    public final Group groupSecond;
    public final Guideline guideline;
    public final TintableImageView tintIcon;
    public final View divider;
    public final View separator;
    public final AppCompatTextView titleText;
    public final RecyclerView recyclerView;
    public final View bottomDivider;
    public final AppCompatEditText searchInput;
    public final FilterItemTitleView filterTitle;

    /**
     * Private so that instances come only from bind, which has already checked every argument. The
     * constructor itself only stores references and checks nothing.
     */
    private FilterItemBinding(@NonNull ConstraintLayout root,
                              ConstraintLayout container,
                              Group groupFirst,
                              Group groupSecond,
                              Guideline guideline,
                              TintableImageView tintIcon,
                              View divider,
                              View separator,
                              AppCompatTextView titleText,
                              RecyclerView recyclerView,
                              View bottomDivider,
                              AppCompatEditText searchInput,
                              FilterItemTitleView filterTitle) {
        this.root = root;
        this.container = container;
        this.groupFirst = groupFirst;
        this.groupSecond = groupSecond;
        this.guideline = guideline;
        this.tintIcon = tintIcon;
        this.divider = divider;
        this.separator = separator;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
        this.bottomDivider = bottomDivider;
        this.searchInput = searchInput;
        this.filterTitle = filterTitle;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // Satisfies the ViewBinding contract by returning the top-level view that bind was given,
        // already cast to ConstraintLayout.
        return root;
    }

    @NonNull
    public static FilterItemBinding bind(@NonNull View rootView) {
        // This cast runs before any lookup, so a root of another class fails with
        // ClassCastException before any child is searched.
        ConstraintLayout container = (ConstraintLayout) rootView;
        // id is assigned only on a failing branch and is used only to build the error message.
        int id;
        // findChildViewById searches the subtrees of rootView's children, not rootView itself, and
        // returns null when the ID is absent. The generic result is cast to the declared type on
        // assignment, so a view of another class under this ID throws ClassCastException instead
        // of reaching the null check.
        Group groupFirst = ViewBindings.findChildViewById(rootView, R.id.groupFirst_2);
        if (groupFirst == null) {
            id = R.id.groupFirst_2;
            // getResourceName turns the integer ID into its resource name in the form
            // package:type/entry, so the message names the view rather than a bare number.
            String name = rootView.getResources().getResourceName(id);
            // Each check throws at the first missing view, so later views are never looked up and
            // the message names only that one.
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        Group groupSecond = ViewBindings.findChildViewById(rootView, R.id.group_3);
        if (groupSecond == null) {
            id = R.id.group_3;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        Guideline guideline = ViewBindings.findChildViewById(rootView, R.id.guideline_2);
        if (guideline == null) {
            id = R.id.guideline_2;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        TintableImageView tintIcon = ViewBindings.findChildViewById(rootView, R.id.tintIcon);
        if (tintIcon == null) {
            id = R.id.tintIcon;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        View divider = ViewBindings.findChildViewById(rootView, R.id.divider_15);
        if (divider == null) {
            id = R.id.divider_15;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        View separator = ViewBindings.findChildViewById(rootView, R.id.separator_5);
        if (separator == null) {
            id = R.id.separator_5;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, R.id.titleText_15);
        if (titleText == null) {
            id = R.id.titleText_15;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView_4);
        if (recyclerView == null) {
            id = R.id.recyclerView_4;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        View bottomDivider = ViewBindings.findChildViewById(rootView, R.id.overlay_3);
        if (bottomDivider == null) {
            id = R.id.overlay_3;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        AppCompatEditText searchInput = ViewBindings.findChildViewById(rootView, R.id.searchInput_2);
        if (searchInput == null) {
            id = R.id.searchInput_2;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        FilterItemTitleView filterTitle = ViewBindings.findChildViewById(rootView, R.id.titleText_23);
        if (filterTitle == null) {
            id = R.id.titleText_23;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        // Reached only when all eleven lookups succeed. The arguments must keep the constructor's
        // order because divider, separator and bottomDivider are all plain View, and groupFirst
        // and groupSecond are both Group. A swap among these would compile but wire the wrong
        // views.
        return new FilterItemBinding((ConstraintLayout) rootView, container, groupFirst,
                groupSecond, guideline, tintIcon, divider, separator, titleText, recyclerView,
                bottomDivider, searchInput, filterTitle);
    }

    @NonNull
    public static FilterItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the inflater returns this layout's own root rather than
        // parent, while parent still supplies layout params. bind needs that root.
        View view = inflater.inflate(R.layout.filter_item, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, since addView is called on
            // it directly.
            parent.addView(view);
        }
        // bind runs after the optional addView, so a missing child still throws even though the
        // view is already attached to parent.
        return bind(view);
    }
}
