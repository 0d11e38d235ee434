/*
 * Links the three view fields of NotificationWithTooltipCustomView to their views in a given view
 * tree and clears them again. The constructor does the lookups and unbind nulls the fields.
 */
package allo.ua.ui.widget;

import allo.ua.R;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NotificationWithTooltipCustomView_ViewBinding implements Unbinder {
    private NotificationWithTooltipCustomView target;

    public NotificationWithTooltipCustomView_ViewBinding(NotificationWithTooltipCustomView target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of the wrong type makes it throw.
        target.tooltipImage = Utils.findRequiredViewAsType(source, R.id.tooltip_img, "field 'tooltipImage'", AppCompatImageView.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.text, "field 'textView'", TextView.class);
        target.describeTextView = Utils.findRequiredViewAsType(source, R.id.describe_text, "field 'describeTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        NotificationWithTooltipCustomView target = this.target;
        // A second unbind call throws because the target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tooltipImage = null;
        target.textView = null;
        target.describeTextView = null;
    }
}
