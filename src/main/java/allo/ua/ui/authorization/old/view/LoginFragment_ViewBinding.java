/*
 * Binds LoginFragment to its inflated layout. The constructor finds the two error layouts, the two
 * input fields and the action button in the source view and writes them into the fragment's
 * fields. It also attaches debouncing click listeners that call onActionButtonClick and
 * clickForgotPassword. The two clicked views are kept here so that unbind can later remove their
 * listeners.
 */
package allo.ua.ui.authorization.old.view;

import allo.ua.R;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

public class LoginFragment_ViewBinding implements Unbinder {
    /**
     * Held only until unbind. A null value afterwards marks the bindings as cleared.
     */
    private LoginFragment target;

    private View actionButtonView;
    private View forgotPasswordView;

    public LoginFragment_ViewBinding(final LoginFragment target, View source) {
        this.target = target;

        target.mErrorPhoneOrEmail = Utils.findRequiredViewAsType(source, R.id.til_err_phone_or_email, "field 'mErrorPhoneOrEmail'", TextInputLayout.class);
        target.mErrorPassword = Utils.findRequiredViewAsType(source, R.id.til_err_password, "field 'mErrorPassword'", TextInputLayout.class);
        target.mPhoneOrEmail = Utils.findRequiredViewAsType(source, R.id.et_phone_or_email, "field 'mPhoneOrEmail'", EditText.class);
        target.mPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mPassword'", EditText.class);
        View view;
        // The action button is both a field and a click source, so it is looked up once and then
        // cast. If the view is missing or has the wrong type, the lookup fails here and the error
        // text names the field.
        view = Utils.findRequiredView(source, R.id.action_button, "field 'mActionButton' and method 'onActionButtonClick'");
        target.mActionButton = Utils.castView(view, R.id.action_button, "field 'mActionButton'", Button.class);
        actionButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onActionButtonClick();
            }
        });
        // The forgot-password view has a click handler but no field, so only this binding keeps a
        // reference to it.
        view = Utils.findRequiredView(source, R.id.enter_login_forgot_password, "method 'clickForgotPassword'");
        forgotPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickForgotPassword();
            }
        });
    }

    @Override
    public void unbind() {
        LoginFragment target = this.target;
        // A second unbind call fails here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mErrorPhoneOrEmail = null;
        target.mErrorPassword = null;
        target.mPhoneOrEmail = null;
        target.mPassword = null;
        target.mActionButton = null;

        // Removing the listeners drops the views' references to the anonymous listeners, which
        // capture the fragment.
        actionButtonView.setOnClickListener(null);
        actionButtonView = null;
        forgotPasswordView.setOnClickListener(null);
        forgotPasswordView = null;
    }
}
