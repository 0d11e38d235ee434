/*
 * Connects ConfirmedEmailForgotFragment to its inflated layout. The constructor looks up each view
 * by id, stores it in the matching fragment field and wires the resend text to resendEmailClick;
 * unbind undoes all of it. The fragment's fields cannot be private, because this class assigns
 * them from the same package.
 */
package allo.ua.ui.dialogs.forgot_password;

import allo.ua.R;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class ConfirmedEmailForgotFragment_ViewBinding implements Unbinder {
    private ConfirmedEmailForgotFragment target;

    private View resendClickView;

    public ConfirmedEmailForgotFragment_ViewBinding(final ConfirmedEmailForgotFragment target, View source) {
        this.target = target;

        View view;
        // The lookup is required, so a layout without tv_resend_code fails here with an exception
        // that names both the field and the click method.
        view = Utils.findRequiredView(source, R.id.tv_resend_code, "field 'mResendView' and method 'resendEmailClick'");
        target.mResendView = Utils.findOptionalViewAsType(view, R.id.tv_resend_code, "field 'mResendView'", TextView.class);
        resendClickView = view;
        // The debouncing listener filters out rapid repeat taps before calling into the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.resendEmailClick();
            }
        });
        target.mTimerLayout = Utils.findRequiredView(source, R.id.progress_layout, "field 'mTimerLayout'");
        target.mCountdownView = Utils.findRequiredViewAsType(source, R.id.countdownview, "field 'mCountdownView'", CountdownView.class);
        target.mEmailView = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'mEmailView'", TextInputEditText.class);
        target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.til_email, "field 'mErrorLayout'", TextInputLayout.class);
    }

    @Override
    public void unbind() {
        ConfirmedEmailForgotFragment target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mResendView = null;
        target.mTimerLayout = null;
        target.mCountdownView = null;
        target.mEmailView = null;
        target.mErrorLayout = null;

        // Removing the listener drops the anonymous class's hold on the fragment.
        resendClickView.setOnClickListener(null);
        resendClickView = null;
    }
}
