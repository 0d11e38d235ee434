/*
 * Binds SearchShortFragment's view fields from an inflated layout and clears them again in unbind.
 * Views found with findRequiredView or findRequiredViewAsType must exist in the layout, while the
 * divider is read with plain findViewById and can be null. topProductsList is not bound here; the
 * fragment looks it up itself.
 */
package allo.ua.ui.search.old;

import allo.ua.R;
import allo.ua.ui.search.view.SearchHistoryView;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SearchShortFragment_ViewBinding implements Unbinder {
    private SearchShortFragment target;

    public SearchShortFragment_ViewBinding(SearchShortFragment target, View source) {
        this.target = target;

        target.searchView = Utils.findRequiredView(source, R.id.searchView, "field 'searchView'");
        target.mSearchResultRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_result_list, "field 'mSearchResultRecyclerView'", RecyclerView.class);
        // Optional view: a layout without lists_divider leaves mDivider null.
        target.mDivider = source.findViewById(R.id.lists_divider);
        target.mNothingFoundHint = Utils.findRequiredView(source, R.id.nothing_found_text, "field 'mNothingFoundHint'");
        target.searchHistoryView = Utils.findRequiredViewAsType(source, R.id.history_view, "field 'searchHistoryView'", SearchHistoryView.class);
        target.noProductsDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.no_products_description, "field 'noProductsDescriptionTextView'", TextView.class);
        target.noProductsGroup = Utils.findRequiredViewAsType(source, R.id.no_products_group, "field 'noProductsGroup'", Group.class);
    }

    @Override
    public void unbind() {
        SearchShortFragment target = this.target;
        // unbind can run once; a second call finds target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
