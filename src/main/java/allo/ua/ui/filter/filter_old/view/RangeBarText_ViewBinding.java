/*
 * Connects the root layout, background, hint, unit and edit fields of a RangeBarText to its
 * inflated view, then clears all five on unbind. The first unbind nulls the target reference, so a
 * second call throws instead of clearing again.
 */
package allo.ua.ui.filter.filter_old.view;

import allo.ua.R;
import allo.ua.ui.widget.CustomFontEditText;
import allo.ua.ui.widget.CustomFontTextView;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RangeBarText_ViewBinding implements Unbinder {
    private RangeBarText target;

    public RangeBarText_ViewBinding(RangeBarText rangeBarText, View view) {
        this.target = rangeBarText;
        rangeBarText.rootLayout = Utils.findRequiredViewAsType(view, R.id.root_layout, "field 'rootLayout'", ConstraintLayout.class);
        // background is a plain View, so only its presence is checked; the other four must also
        // match their declared classes.
        rangeBarText.background = Utils.findRequiredView(view, R.id.background, "field 'background'");
        rangeBarText.hintText = Utils.findRequiredViewAsType(view, R.id.hint_text, "field 'hintText'", CustomFontTextView.class);
        rangeBarText.unitText = Utils.findRequiredViewAsType(view, R.id.unit_text, "field 'unitText'", CustomFontTextView.class);
        rangeBarText.editText = Utils.findRequiredViewAsType(view, R.id.text, "field 'editText'", CustomFontEditText.class);
    }

    @Override
    public void unbind() {
        RangeBarText rangeBarText = this.target;
        if (rangeBarText != null) {
            // Nulling target first is what makes unbind single-use.
            this.target = null;
            rangeBarText.rootLayout = null;
            rangeBarText.background = null;
            rangeBarText.hintText = null;
            rangeBarText.unitText = null;
            rangeBarText.editText = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
