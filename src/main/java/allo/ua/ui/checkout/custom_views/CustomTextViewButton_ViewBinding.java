/*
 * Connects CustomTextViewButton's @BindView fields to its inflated layout. The constructor looks
 * up each id in source, checks the type and assigns the protected field directly. unbind nulls
 * them all and throws if it is called twice.
 */
package allo.ua.ui.checkout.custom_views;

import allo.ua.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CustomTextViewButton_ViewBinding implements Unbinder {
    private CustomTextViewButton target;

    /**
     * Runs from ButterKnife.bind in initAttributes, after the layout has been inflated into the
     * row.
     */
    public CustomTextViewButton_ViewBinding(CustomTextViewButton target, View source) {
        this.target = target;

        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
        target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
        target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
        // The notification strip is typed as a plain View, so it is looked up without a type
        // check.
        target.llNotifications = Utils.findRequiredView(source, R.id.ll_notifications, "field 'llNotifications'");
        target.tvNotification = Utils.findRequiredViewAsType(source, R.id.tv_notification, "field 'tvNotification'", TextView.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
        target.ivButtonDescription = Utils.findRequiredViewAsType(source, R.id.iv_button_description, "field 'ivButtonDescription'", ImageView.class);
    }

    @Override
    public void unbind() {
        CustomTextViewButton target = this.target;
        // The target is cleared before the fields are nulled, so any repeated call fails at this
        // check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvHint = null;
        target.tvText = null;
        target.tvError = null;
        target.llNotifications = null;
        target.tvNotification = null;
        target.ivIcon = null;
        target.ivArrow = null;
        target.ivButtonDescription = null;
    }
}
