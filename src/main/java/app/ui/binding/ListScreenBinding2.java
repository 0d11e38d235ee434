/*
 * Binds the list screen layout: a content frame, a barrier, a filter button, an action button, a
 * RecyclerView and two labels under a ConstraintLayout root. inflate builds the layout and passes
 * the root to bind, and bind can also wrap an existing tree. bind resolves the seven children in a
 * fixed order and returns only when all are present. Otherwise it throws with the first missing
 * id, and the references stay fixed at what bind found.
 */
package app.ui.binding;

import allo.ua.R;
import allo.ua.ui.widget.button.ButtonRedFilterWithProgressView;
import allo.ua.ui.widget.button.ButtonRedWithProgressView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListScreenBinding2 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout frameContent;

    /**
     * Barrier is a ConstraintLayout helper view; it is looked up and checked for presence like any
     * other child.
     */
    @NonNull
    public final Barrier barrier;

    @NonNull
    public final ButtonRedFilterWithProgressView filterButton;

    @NonNull
    public final ButtonRedWithProgressView actionButton;

    @NonNull
    public final RecyclerView recyclerList;

    @NonNull
    public final AppCompatTextView labelFirst;

    @NonNull
    public final AppCompatTextView labelSecond;

    /**
     * Private, so instances come only from bind after its null checks. The two labels share a type
     * and are matched only by position, so swapping them still compiles.
     */
    private ListScreenBinding2(
            @NonNull ConstraintLayout rootView,
            @NonNull FrameLayout frameContent,
            @NonNull Barrier barrier,
            @NonNull ButtonRedFilterWithProgressView filterButton,
            @NonNull ButtonRedWithProgressView actionButton,
            @NonNull RecyclerView recyclerList,
            @NonNull AppCompatTextView labelFirst,
            @NonNull AppCompatTextView labelSecond) {
        this.rootView = rootView;
        this.frameContent = frameContent;
        this.barrier = barrier;
        this.filterButton = filterButton;
        this.actionButton = actionButton;
        this.recyclerList = recyclerList;
        this.labelFirst = labelFirst;
        this.labelSecond = labelSecond;
    }

    /**
     * Narrows the interface's View return type to ConstraintLayout, matching the cast bind applies
     * to the root.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListScreenBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false still lets parent supply layout params. Adding happens below only when
        // attachToParent is true, and then parent must be non-null because addView is called on
        // it.
        View root = inflater.inflate(R.layout.list_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListScreenBinding2 bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this block with id still set to that child, so the checks
        // after it never run. Example: with filter_button missing, frameContent and barrier
        // resolve, the third check breaks, and the message names filter_button.
        missingId: {
            id = R.id.frameContent;
            FrameLayout frameContent = ViewBindings.findChildViewById(rootView, id);
            if (frameContent == null) {
                break missingId;
            }

            id = R.id.barrier;
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = R.id.filter_button;
            // The generic lookup result is cast at this assignment. A view of another class under
            // this id therefore throws ClassCastException here, not the missing-view exception
            // below.
            ButtonRedFilterWithProgressView filterButton = ViewBindings.findChildViewById(rootView, id);
            if (filterButton == null) {
                break missingId;
            }

            id = R.id.action_button;
            ButtonRedWithProgressView actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.recycler_list;
            RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
            if (recyclerList == null) {
                break missingId;
            }

            id = R.id.label_first;
            AppCompatTextView labelFirst = ViewBindings.findChildViewById(rootView, id);
            if (labelFirst == null) {
                break missingId;
            }

            id = R.id.text_third;
            AppCompatTextView labelSecond = ViewBindings.findChildViewById(rootView, id);
            if (labelSecond == null) {
                break missingId;
            }

            // Reached only after every lookup succeeded; the root must be a ConstraintLayout or
            // the cast throws.
            return new ListScreenBinding2((ConstraintLayout) rootView, frameContent, barrier,
                    filterButton, actionButton, recyclerList, labelFirst, labelSecond);
        }
        // getResourceName gives the package:type/name form of the failing id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
