/*
 * Binds the label and count text views of a FilterButton and releases them on unbind. target is
 * the live-binding marker, so unbinding twice throws IllegalStateException.
 */
package allo.ua.ui.filter.filter_old.view;

import allo.ua.R;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FilterButton_ViewBinding implements Unbinder {
    private FilterButton target;

    /**
     * Both ids must exist as TextViews in the given view, or the constructor throws.
     */
    public FilterButton_ViewBinding(FilterButton filterButton, View view) {
        this.target = filterButton;
        filterButton.filterItemText = Utils.findRequiredViewAsType(view, R.id.filterItemText, "field 'filterItemText'", TextView.class);
        filterButton.countText = Utils.findRequiredViewAsType(view, R.id.count_text, "field 'countText'", TextView.class);
    }

    @Override
    public void unbind() {
        FilterButton filterButton = this.target;
        if (filterButton != null) {
            this.target = null;
            filterButton.filterItemText = null;
            filterButton.countText = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
