/*
 * Connects EnterCodeFromSMSFragment to its inflated layout. The constructor looks up six views by
 * id and stores each in its field, and unbind sets them all to null. It sets no click listeners;
 * the fragment gets its clicks through RxView in setupListeners.
 */
package allo.ua.ui.dialogs.phone_actualization;

import allo.ua.R;

import allo.ua.ui.widget.CustomCodeEditText;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

public class EnterCodeFromSMSFragment_ViewBinding implements Unbinder {
    private EnterCodeFromSMSFragment target;

    public EnterCodeFromSMSFragment_ViewBinding(EnterCodeFromSMSFragment target, View source) {
        this.target = target;

        // Each lookup is required and typed, so a missing id, or a view of another class, fails
        // here with an exception that names the field.
        target.mDescriptionView = Utils.findRequiredViewAsType(source, R.id.field_desc, "field 'mDescriptionView'", TextView.class);
        target.mCodeView = Utils.findRequiredViewAsType(source, R.id.entered_code, "field 'mCodeView'", CustomCodeEditText.class);
        target.mButton = Utils.findRequiredViewAsType(source, R.id.btn_continue, "field 'mButton'", Button.class);
        target.mResendView = Utils.findRequiredViewAsType(source, R.id.tv_resend_code, "field 'mResendView'", TextView.class);
        target.mTimerLayout = Utils.findRequiredView(source, R.id.progress_layout, "field 'mTimerLayout'");
        target.mCountdownView = Utils.findRequiredViewAsType(source, R.id.countdownview, "field 'mCountdownView'", CountdownView.class);
    }

    @Override
    public void unbind() {
        EnterCodeFromSMSFragment target = this.target;
        // Unbinding twice throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDescriptionView = null;
        target.mCodeView = null;
        target.mButton = null;
        target.mResendView = null;
        target.mTimerLayout = null;
        target.mCountdownView = null;
    }
}
