/*
 * Assigns the four views of a FilterPromoAdapter row holder from the row view and nulls them on
 * unbind. The target field records whether the binding is live; a second unbind call finds it null
 * and throws IllegalStateException.
 */
package allo.ua.ui.filter.filter_old;

import allo.ua.R;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FilterPromoAdapter$FilterViewHolder_ViewBinding implements Unbinder {
    private FilterPromoAdapter.FilterViewHolder target;

    /**
     * Every lookup fails with an exception when the row layout lacks the id or holds a view of
     * another class under it.
     */
    public FilterPromoAdapter$FilterViewHolder_ViewBinding(FilterPromoAdapter.FilterViewHolder filterViewHolder, View view) {
        this.target = filterViewHolder;
        filterViewHolder.currValueTextView = Utils.findRequiredViewAsType(view, R.id.nameTextView, "field 'currValueTextView'", TextView.class);
        filterViewHolder.checkBox = Utils.findRequiredViewAsType(view, R.id.checkbox, "field 'checkBox'", CheckBox.class);
        filterViewHolder.radioButton = Utils.findRequiredViewAsType(view, R.id.radiobutton, "field 'radioButton'", RadioButton.class);
        filterViewHolder.colorFilterImage = Utils.findRequiredViewAsType(view, R.id.iv_color_filter, "field 'colorFilterImage'", AppCompatImageView.class);
    }

    @Override
    public void unbind() {
        FilterPromoAdapter.FilterViewHolder filterViewHolder = this.target;
        if (filterViewHolder != null) {
            // Clearing target first makes this the only successful unbind for this instance.
            this.target = null;
            filterViewHolder.currValueTextView = null;
            filterViewHolder.checkBox = null;
            filterViewHolder.radioButton = null;
            filterViewHolder.colorFilterImage = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
