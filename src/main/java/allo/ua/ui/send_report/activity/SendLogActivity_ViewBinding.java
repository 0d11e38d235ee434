/*
 * Connects SendLogActivity's annotated view fields to the views of its inflated layout and clears
 * them again. The constructor looks up each view by id in source and assigns it to the matching
 * field; a view that is missing or of another type fails there, with the field name in the
 * message. unbind nulls the same fields and may run only once: a second call throws
 * IllegalStateException because target is already cleared.
 */
package allo.ua.ui.send_report.activity;

import allo.ua.R;
import allo.ua.ui.widget.action_view.ActionView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SendLogActivity_ViewBinding implements Unbinder {
    /**
     * Set to null on unbind, and that null is how a repeated unbind is detected.
     */
    private SendLogActivity target;

    public SendLogActivity_ViewBinding(SendLogActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tbNavigation = Utils.findRequiredViewAsType(source, R.id.tb_navigation, "field 'tbNavigation'", ActionView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", AppCompatEditText.class);
        target.textError = Utils.findRequiredViewAsType(source, R.id.textError, "field 'textError'", AppCompatTextView.class);
        target.buttonSend = Utils.findRequiredViewAsType(source, R.id.button_send, "field 'buttonSend'", ImageView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    }

    @Override
    public void unbind() {
        SendLogActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.toolbar = null;
            target.tbNavigation = null;
            target.toolbarTitle = null;
            target.text = null;
            target.textError = null;
            target.buttonSend = null;
            target.image = null;
        }
    }
}
