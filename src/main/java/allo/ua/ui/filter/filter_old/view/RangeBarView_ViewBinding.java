/*
 * Wires the RangeBarView's seek bar, title and the from and to value texts from an inflated view
 * tree into the target's fields, checking each view's class. unbind nulls those fields again, so
 * they are usable only between construction and unbind.
 */
package allo.ua.ui.filter.filter_old.view;

import allo.ua.R;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;

public class RangeBarView_ViewBinding implements Unbinder {
    private RangeBarView target;

    public RangeBarView_ViewBinding(RangeBarView target, View source) {
        this.target = target;

        target.vRangeBar = Utils.findRequiredViewAsType(source, R.id.rangeBar, "field 'vRangeBar'", CrystalRangeSeekbar.class);
        target.vTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'vTitle'", TextView.class);
        target.valueFrom = Utils.findRequiredViewAsType(source, R.id.amountFromView, "field 'valueFrom'", RangeBarText.class);
        target.valueTo = Utils.findRequiredViewAsType(source, R.id.amountToView, "field 'valueTo'", RangeBarText.class);
    }

    @Override
    public void unbind() {
        RangeBarView target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vRangeBar = null;
        target.vTitle = null;
        target.valueFrom = null;
        target.valueTo = null;
    }
}
