/*
 * Fills seven view fields of a FilterFragment from its inflated view and clears them again on
 * unbind. The fragment reference doubles as the bound flag: it is set in the constructor and
 * nulled on the first unbind, so a second unbind finds it null and throws.
 */
package allo.ua.ui.filter.filter_old;

import allo.ua.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FilterFragment_ViewBinding implements Unbinder {
    private FilterFragment fragment;

    /**
     * Each lookup throws if its id is missing or the found view is not of the requested class, so
     * a layout lacking any of these ids fails here rather than later.
     */
    public FilterFragment_ViewBinding(FilterFragment filterFragment, View view) {
        this.fragment = filterFragment;
        filterFragment.mSpinnerCategory = Utils.findRequiredViewAsType(view, R.id.categories_spinner, "field 'mSpinnerCategory'", AppCompatSpinner.class);
        filterFragment.filterContainer = Utils.findRequiredViewAsType(view, R.id.filterContainer, "field 'filterContainer'", NestedScrollView.class);
        filterFragment.vContainer = Utils.findRequiredViewAsType(view, R.id.container, "field 'vContainer'", LinearLayout.class);
        filterFragment.vButtonResetAll = Utils.findRequiredViewAsType(view, R.id.buttonResetAllFilter, "field 'vButtonResetAll'", LinearLayout.class);
        filterFragment.vButtonShow = Utils.findRequiredViewAsType(view, R.id.buttonShowFilter, "field 'vButtonShow'", LinearLayout.class);
        // buttonsContainer is looked up as a plain View, so no type check applies.
        filterFragment.buttonsContainer = Utils.findRequiredView(view, R.id.buttonsContainer, "field 'buttonsContainer'");
        filterFragment.progressBar = Utils.findRequiredViewAsType(view, R.id.progress_bar_filter, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        FilterFragment filterFragment = this.fragment;
        if (filterFragment != null) {
            // Nulled before the fields so that a repeat call reaches the throw below.
            this.fragment = null;
            filterFragment.mSpinnerCategory = null;
            filterFragment.filterContainer = null;
            filterFragment.vContainer = null;
            filterFragment.vButtonResetAll = null;
            filterFragment.vButtonShow = null;
            filterFragment.buttonsContainer = null;
            filterFragment.progressBar = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
