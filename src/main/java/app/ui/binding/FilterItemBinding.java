package app.ui.binding;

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
     * container is the same ConstraintLayout object as root, because bind passes rootView for
     * both.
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
     * Parameters are positional. groupFirst and groupSecond share a type, as do divider, separator
     * and bottomDivider, so reordering them compiles but mis-wires the fields.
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
        return root;
    }

    /**
     * Resolves every required view beneath rootView and throws on the first one missing. No
     * binding is built unless all twelve lookups succeed.
     */
    @NonNull
    public static FilterItemBinding bind(@NonNull View rootView) {
        // This cast runs before any lookup, so a root of the wrong class fails with
        // ClassCastException before any missing-view check is reached.
        ConstraintLayout container = (ConstraintLayout) rootView;
        int id;
        Group groupFirst = ViewBindings.findChildViewById(rootView, 2131363084);
        if (groupFirst == null) {
            id = 2131363084;
            // Resolves the resource name only on failure, so the success path costs no resource
            // lookup.
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        Group groupSecond = ViewBindings.findChildViewById(rootView, 2131363099);
        if (groupSecond == null) {
            id = 2131363099;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        Guideline guideline = ViewBindings.findChildViewById(rootView, 2131363125);
        if (guideline == null) {
            id = 2131363125;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        TintableImageView tintIcon = ViewBindings.findChildViewById(rootView, 2131363226);
        if (tintIcon == null) {
            id = 2131363226;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        View divider = ViewBindings.findChildViewById(rootView, 2131363397);
        if (divider == null) {
            id = 2131363397;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        View separator = ViewBindings.findChildViewById(rootView, 2131363418);
        if (separator == null) {
            id = 2131363418;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, 2131363730);
        if (titleText == null) {
            id = 2131363730;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, 2131364176);
        if (recyclerView == null) {
            id = 2131364176;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        View bottomDivider = ViewBindings.findChildViewById(rootView, 2131364322);
        if (bottomDivider == null) {
            id = 2131364322;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        AppCompatEditText searchInput = ViewBindings.findChildViewById(rootView, 2131364338);
        if (searchInput == null) {
            id = 2131364338;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        FilterItemTitleView filterTitle = ViewBindings.findChildViewById(rootView, 2131364719);
        if (filterTitle == null) {
            id = 2131364719;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        // rootView is cast a second time here for root. The result is the same object as
        // container.
        return new FilterItemBinding((ConstraintLayout) rootView, container, groupFirst,
                groupSecond, guideline, tintIcon, divider, separator, titleText, recyclerView,
                bottomDivider, searchInput, filterTitle);
    }

    /**
     * Inflates with the parent for layout params but attaches by hand, so bind receives the
     * inflated root. attachToParent true requires a non-null parent.
     */
    @NonNull
    public static FilterItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(2131558760, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
