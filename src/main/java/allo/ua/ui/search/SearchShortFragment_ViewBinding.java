/*
 * Binds the fragment's annotated view fields from an inflated layout and clears them on unbind.
 * The constructor looks up each view by id in source and stores it on target; the required lookups
 * throw, naming the field, when a view is missing or has the wrong type, while the divider is
 * looked up plainly and may be null. unbind nulls every field and drops target, so a second call
 * throws.
 */
package allo.ua.ui.search;

import allo.ua.R;
import allo.ua.ui.search.view.SearchHistoryView;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SearchShortFragment_ViewBinding implements Unbinder {

    /**
     * Null after unbind; this is how a repeated unbind is detected.
     */
    private SearchShortFragment target;

    public SearchShortFragment_ViewBinding(SearchShortFragment target, View source) {
        this.target = target;

        target.searchView = Utils.findRequiredView(source, R.id.searchView, "field 'searchView'");
        target.mSearchResultRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_result_list, "field 'mSearchResultRecyclerView'",
                RecyclerView.class);
        // Optional lookup: no error if the layout has no divider.
        target.mDivider = source.findViewById(R.id.lists_divider);
        target.mNothingFoundHint = Utils.findRequiredView(source, R.id.nothing_found_text, "field 'mNothingFoundHint'");
        target.searchHistoryView = Utils.findRequiredViewAsType(source, R.id.history_view, "field 'searchHistoryView'", SearchHistoryView.class);
        target.noProductsDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.no_products_description, "field 'noProductsDescriptionTextView'",
                TextView.class);
        target.noProductsGroup = Utils.findRequiredViewAsType(source, R.id.no_products_group, "field 'noProductsGroup'",
                Group.class);
    }

    @Override
    public void unbind() {
        SearchShortFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.searchView = null;
        target.mSearchResultRecyclerView = null;
        target.mDivider = null;
        target.mNothingFoundHint = null;
        target.searchHistoryView = null;
        target.noProductsDescriptionTextView = null;
        target.noProductsGroup = null;
    }
}
