/*
 * Binds the search_list layout, a ConstraintLayout root carrying a query input, a clear icon, a
 * result title, icon, count and list, several dividers, two Groups and a Barrier. inflate creates
 * the tree and passes its root to bind. bind resolves each child by id and hands them to the
 * private constructor, the only writer of the public final fields. filterLayout and getRoot return
 * the same root object.
 */
package app.ui.binding;

import allo.ua.R;
import allo.ua.ui.widget.TintableImageView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final AppCompatTextView resultTitle;

    @NonNull
    public final Barrier searchBarrier;

    @NonNull
    public final AppCompatTextView resultCount;

    @NonNull
    public final View emptyDivider;

    @NonNull
    public final ConstraintLayout filterLayout;

    /**
     * bind casts the view found under R.id.clearIcon to TintableImageView, so the layout must
     * place a view of that class, or a subclass, there.
     */
    @NonNull
    public final TintableImageView clearIcon;

    @NonNull
    public final AppCompatImageView resultIcon;

    @NonNull
    public final View resultDivider;

    @NonNull
    public final Group sortGroup;

    @NonNull
    public final View footerDivider;

    @NonNull
    public final Group filterGroup;

    @NonNull
    public final AppCompatEditText queryInput;

    @NonNull
    public final RecyclerView resultList;

    /**
     * The constructor is private so bind is its only caller. The recentQuery argument fills the
     * resultTitle field.
     */
    private SearchListBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView recentQuery, @NonNull Barrier searchBarrier,
            @NonNull AppCompatTextView resultCount, @NonNull View emptyDivider,
            @NonNull ConstraintLayout filterLayout, @NonNull TintableImageView clearIcon,
            @NonNull AppCompatImageView resultIcon, @NonNull View resultDivider,
            @NonNull Group sortGroup, @NonNull View footerDivider, @NonNull Group filterGroup,
            @NonNull AppCompatEditText queryInput, @NonNull RecyclerView resultList) {
        this.root = rootView;
        this.resultTitle = recentQuery;
        this.searchBarrier = searchBarrier;
        this.resultCount = resultCount;
        this.emptyDivider = emptyDivider;
        this.filterLayout = filterLayout;
        this.clearIcon = clearIcon;
        this.resultIcon = resultIcon;
        this.resultDivider = resultDivider;
        this.sortGroup = sortGroup;
        this.footerDivider = footerDivider;
        this.filterGroup = filterGroup;
        this.queryInput = queryInput;
        this.resultList = resultList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static SearchListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so the returned view is this layout's root. addView
        // attaches it on request, which requires a non-null parent.
        View root = inflater.inflate(R.layout.search_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchListBinding bind(@NonNull View rootView) {
        // Each lookup first records its id, so a break leaves the failing id in id. For example,
        // if every child up to emptyDivider is found but queryInput is not, the block exits there,
        // the message names queryInput, and footerDivider is never searched.
        int id;
        missingId: {
            id = R.id.searchBarrier;
            Barrier searchBarrier = ViewBindings.findChildViewById(rootView, id);
            if (searchBarrier == null) {
                break missingId;
            }

            id = R.id.resultTitle;
            AppCompatTextView recentQuery = ViewBindings.findChildViewById(rootView, id);
            if (recentQuery == null) {
                break missingId;
            }

            id = R.id.resultIcon;
            // This view is looked up as R.id.resultIcon and held in the local recentIcon, which
            // bind passes into the resultIcon field.
            AppCompatImageView recentIcon = ViewBindings.findChildViewById(rootView, id);
            if (recentIcon == null) {
                break missingId;
            }

            // filterLayout is the root itself, cast after three lookups; a root of another type
            // throws ClassCastException at this point.
            ConstraintLayout filterLayout = (ConstraintLayout) rootView;

            id = R.id.filterGroup;
            Group filterGroup = ViewBindings.findChildViewById(rootView, id);
            if (filterGroup == null) {
                break missingId;
            }

            id = R.id.sortGroup;
            Group sortGroup = ViewBindings.findChildViewById(rootView, id);
            if (sortGroup == null) {
                break missingId;
            }

            id = R.id.clearIcon;
            TintableImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
            if (clearIcon == null) {
                break missingId;
            }

            id = R.id.resultCount;
            AppCompatTextView resultCount = ViewBindings.findChildViewById(rootView, id);
            if (resultCount == null) {
                break missingId;
            }

            id = R.id.resultDivider;
            View resultDivider = ViewBindings.findChildViewById(rootView, id);
            if (resultDivider == null) {
                break missingId;
            }

            id = R.id.resultList;
            // The assignment casts the found view, so it must be a RecyclerView or a subclass.
            RecyclerView resultList = ViewBindings.findChildViewById(rootView, id);
            if (resultList == null) {
                break missingId;
            }

            id = R.id.emptyDivider;
            View emptyDivider = ViewBindings.findChildViewById(rootView, id);
            if (emptyDivider == null) {
                break missingId;
            }

            id = R.id.queryInput;
            AppCompatEditText queryInput = ViewBindings.findChildViewById(rootView, id);
            if (queryInput == null) {
                break missingId;
            }

            id = R.id.footerDivider;
            View footerDivider = ViewBindings.findChildViewById(rootView, id);
            if (footerDivider == null) {
                break missingId;
            }

            // The argument order follows the constructor, not the lookup order. recentIcon lands
            // in resultIcon, and rootView fills both root and, via filterLayout, the filterLayout
            // field.
            return new SearchListBinding((ConstraintLayout) rootView, recentQuery, searchBarrier,
                    resultCount, emptyDivider, filterLayout, clearIcon, recentIcon, resultDivider,
                    sortGroup, footerDivider, filterGroup, queryInput, resultList);
        }
        // The failing id is turned into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
