/*
 * Connects ActualizationPhoneActivity to its layout. The constructor stores the title text and
 * close icon in the activity's fields and sends taps on layout_close_button to closeClick; unbind
 * clears both fields and the listener.
 */
package allo.ua.ui.dialogs.phone_actualization;

import allo.ua.R;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActualizationPhoneActivity_ViewBinding implements Unbinder {
    private ActualizationPhoneActivity target;

    private View closeClickView;

    public ActualizationPhoneActivity_ViewBinding(final ActualizationPhoneActivity target, View source) {
        this.target = target;

        View view;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'mTitle'", TextView.class);
        target.mCloseButton = Utils.findRequiredViewAsType(source, R.id.iv_close_button, "field 'mCloseButton'", AppCompatImageView.class);
        // The tap target is layout_close_button, a different view from the icon stored in
        // mCloseButton.
        view = Utils.findRequiredView(source, R.id.layout_close_button, "method 'closeClick'");
        closeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closeClick();
            }
        });
    }

    @Override
    public void unbind() {
        ActualizationPhoneActivity target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mCloseButton = null;

        // Dropping the listener ends its reference to the activity.
        closeClickView.setOnClickListener(null);
        closeClickView = null;
    }
}
