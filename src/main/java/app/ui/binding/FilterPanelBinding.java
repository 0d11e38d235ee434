/*
 * Binds the filter_panel layout, whose root ConstraintLayout also serves as the filter container.
 * bind casts the root and then resolves a Group, a divider, a header text, a RecyclerView of
 * options and a FilterItemTitleView by id. The root is passed into both the root and
 * filterContainer slots, so getRoot and filterContainer return the same object. Missing children
 * raise NullPointerException naming the id, in the order they are looked up.
 */
package app.ui.binding;

import allo.ua.R;
import allo.ua.ui.filter.view.FilterItemTitleView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FilterPanelBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout filterContainer;

    /**
     * A ConstraintLayout Group applies its visibility and elevation to every view it references.
     * Changing it therefore changes those views together, and can override visibility set on them
     * one by one.
     */
    @NonNull
    public final Group groupView;

    @NonNull
    public final View dividerView;

    @NonNull
    public final AppCompatTextView headerText;

    @NonNull
    public final RecyclerView optionList;

    @NonNull
    public final FilterItemTitleView titleView;

    private FilterPanelBinding(
            @NonNull ConstraintLayout root,
            @NonNull ConstraintLayout filterContainer,
            @NonNull Group groupView,
            @NonNull View dividerView,
            @NonNull AppCompatTextView headerText,
            @NonNull RecyclerView optionList,
            @NonNull FilterItemTitleView titleView
    ) {
        this.root = root;
        this.filterContainer = filterContainer;
        this.groupView = groupView;
        this.dividerView = dividerView;
        this.headerText = headerText;
        this.optionList = optionList;
        this.titleView = titleView;
    }

    public static FilterPanelBinding bind(@NonNull View view) {
        // The cast comes before any lookup, so a root of the wrong type fails with
        // ClassCastException before any missing child is reported.
        final ConstraintLayout filterContainer = (ConstraintLayout) view;
        final int group_view = R.id.groupView;
        final Group groupView = ViewBindings.findChildViewById(view, group_view);
        if (groupView == null) throw new NullPointerException(missingViewMessageFor(view, group_view));
        final int separator = R.id.separator;
        // The divider field is filled from the separator id.
        final View dividerView = ViewBindings.findChildViewById(view, separator);
        if (dividerView == null) throw new NullPointerException(missingViewMessageFor(view, separator));
        final int header_text = R.id.header_text;
        final AppCompatTextView headerText = ViewBindings.findChildViewById(view, header_text);
        if (headerText == null) throw new NullPointerException(missingViewMessageFor(view, header_text));
        final int recycler_view = R.id.recycler_view;
        final RecyclerView optionList = ViewBindings.findChildViewById(view, recycler_view);
        if (optionList == null) throw new NullPointerException(missingViewMessageFor(view, recycler_view));
        final int titleView = R.id.titleView;
        // The result must really be a FilterItemTitleView. A plain view carrying this id fails
        // with ClassCastException at this assignment.
        final FilterItemTitleView titleViewView = ViewBindings.findChildViewById(view, titleView);
        if (titleViewView == null) throw new NullPointerException(missingViewMessageFor(view, titleView));
        // Same object given twice: once as the private root, once as the public filterContainer.
        return new FilterPanelBinding(filterContainer, filterContainer, groupView, dividerView, headerText, optionList, titleViewView);
    }

    @NonNull
    public static FilterPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // If attachToParent is true the view is added to parent only after inflation. parent must
        // then be non-null.
        final View view = inflater.inflate(R.layout.filter_panel, parent, false);
        if (attachToParent) parent.addView(view);
        return FilterPanelBinding.bind(view);
    }

    private static String missingViewMessageFor(View view, int id) {
        return "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
