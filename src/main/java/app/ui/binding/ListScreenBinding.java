/*
 * Exposes the eleven required children of a layout that holds a search input, a RecyclerView and
 * several icons, as final fields on a binding rooted in a ConstraintLayout. inflate builds the
 * tree, keeping the inflater's return as the layout root, and then calls bind. bind resolves each
 * child by ID in the listed order, throws NullPointerException naming the first absent one, and
 * casts the root only when it constructs the binding. Fields are set once in the private
 * constructor and never change.
 */
package app.ui.binding;

import allo.ua.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for a list screen layout with a search input.
 */
public final class ListScreenBinding implements ViewBinding {

    /** The root view for this binding. */
    @NonNull
    private final ConstraintLayout root;

    /**
     * topDivider, bottomDivider and spacer are all plain View, and leftIcon, rightIcon and
     * clearIcon are all AppCompatImageView. Within each set, fields are told apart only by the ID
     * that bind reads for them.
     */
    public final View topDivider;
    public final AppCompatImageView leftIcon;
    public final AppCompatImageView rightIcon;
    public final View bottomDivider;
    public final AppCompatEditText searchInput;
    public final RecyclerView recyclerView;
    public final View spacer;
    public final Group groupContent;
    public final AppCompatImageView clearIcon;
    public final FrameLayout frameContainer;
    public final AppCompatTextView titleText;

    /**
     * Private, so the only way to obtain an instance is through bind after every child has been
     * checked.
     */
    private ListScreenBinding(@NonNull ConstraintLayout root,
                              View topDivider,
                              AppCompatImageView leftIcon,
                              AppCompatImageView rightIcon,
                              View bottomDivider,
                              AppCompatEditText searchInput,
                              RecyclerView recyclerView,
                              View spacer,
                              Group groupContent,
                              AppCompatImageView clearIcon,
                              FrameLayout frameContainer,
                              AppCompatTextView titleText) {
        this.root = root;
        this.topDivider = topDivider;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.bottomDivider = bottomDivider;
        this.searchInput = searchInput;
        this.recyclerView = recyclerView;
        this.spacer = spacer;
        this.groupContent = groupContent;
        this.clearIcon = clearIcon;
        this.frameContainer = frameContainer;
        this.titleText = titleText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ListScreenBinding bind(@NonNull View rootView) {
        // Holds the failing ID only long enough to resolve its name for the exception message.
        int id;
        // Declared as plain View, so any view class under this ID passes. The typed lookups below
        // also throw ClassCastException if the view found is of another class.
        View topDivider = ViewBindings.findChildViewById(rootView, R.id.viewB);
        if (topDivider == null) {
            id = R.id.viewB;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        AppCompatImageView leftIcon = ViewBindings.findChildViewById(rootView, R.id.leftIcon);
        if (leftIcon == null) {
            id = R.id.leftIcon;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        // Field names need not match IDs: rightIcon is read from R.id.imageView, so trace each
        // field to the layout by the ID used here.
        AppCompatImageView rightIcon = ViewBindings.findChildViewById(rootView, R.id.imageView);
        if (rightIcon == null) {
            id = R.id.imageView;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        View bottomDivider = ViewBindings.findChildViewById(rootView, R.id.topDivider);
        if (bottomDivider == null) {
            id = R.id.topDivider;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        AppCompatEditText searchInput = ViewBindings.findChildViewById(rootView, R.id.searchInput);
        if (searchInput == null) {
            id = R.id.searchInput;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView_5);
        if (recyclerView == null) {
            id = R.id.recyclerView_5;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        // overlay_3 is also read by FilterItemBinding. R.id values are shared across layouts, but
        // each lookup only searches this root's tree.
        View spacer = ViewBindings.findChildViewById(rootView, R.id.overlay_3);
        if (spacer == null) {
            id = R.id.overlay_3;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        Group groupContent = ViewBindings.findChildViewById(rootView, R.id.groupContent);
        if (groupContent == null) {
            id = R.id.groupContent;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        AppCompatImageView clearIcon = ViewBindings.findChildViewById(rootView, R.id.clearIcon);
        if (clearIcon == null) {
            id = R.id.clearIcon;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, R.id.frameContainer_2);
        if (frameContainer == null) {
            id = R.id.frameContainer_2;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, R.id.titleText_24);
        if (titleText == null) {
            id = R.id.titleText_24;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        // Reached only after all eleven lookups succeed. The cast to ConstraintLayout happens
        // here, so a root of another class fails only after every child was found. Arguments must
        // follow the constructor order because several share a type.
        return new ListScreenBinding((ConstraintLayout) rootView, topDivider, leftIcon, rightIcon,
                bottomDivider, searchInput, recyclerView, spacer, groupContent, clearIcon,
                frameContainer, titleText);
    }

    @NonNull
    public static ListScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the inflater returns the layout root, which is the view
        // bind expects, rather than parent.
        View view = inflater.inflate(R.layout.list_screen_binding, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(view);
        }
        // Because bind follows addView, a missing child throws after the view has already been
        // added to parent.
        return bind(view);
    }
}
