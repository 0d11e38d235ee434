/*
 * Binds PhoneOrEmailFragment to its layout through ButterKnife. The constructor finds four views
 * by id, stores them in the fragment's fields, and routes clicks on the action button and the
 * remember-password text to the fragment's handlers. unbind undoes this by clearing the fields and
 * removing the click listeners. A second call to unbind throws.
 */
package allo.ua.ui.dialogs.forgot_password;

import allo.ua.R;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class PhoneOrEmailFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so it also records whether the bindings are still active.
     */
    private PhoneOrEmailFragment target;

    /**
     * Kept so that unbind can detach the click listener from this view.
     */
    private View actionButtonView;

    private View rememberPasswordView;

    public PhoneOrEmailFragment_ViewBinding(final PhoneOrEmailFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing or the view has the wrong type. The quoted text names the
        // field in that error.
        target.mPhoneOrEmail = Utils.
                findRequiredViewAsType(source, R.id.et_phone_or_email, "field 'mPhoneOrEmail'", TextInputEditText.class);
        target.mErrorPhoneOrEmail = Utils.
                findRequiredViewAsType(source, R.id.til_err_phone_or_email, "field 'mErrorPhoneOrEmail'", TextInputLayout.class);
        // The view is looked up once and used for both the field and the click handler.
        view = Utils.findRequiredView(source, R.id.action_button, "field 'mActionButton' and method 'onActionButtonClick'");
        target.mActionButton = Utils
                .castView(view, R.id.action_button, "field 'mActionButton'", Button.class);
        actionButtonView = view;
        // Clicks pass through ButterKnife's debouncing listener before they reach the fragment's
        // handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onActionButtonClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_remember_password, "field 'rememberPassword' and method 'onRememberPasswordClick'");
        target.rememberPassword = Utils
                .castView(view, R.id.tv_remember_password, "field 'rememberPassword'", TextView.class);
        rememberPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRememberPasswordClick();
            }
        });
    }

    @Override
    public void unbind() {
        PhoneOrEmailFragment target = this.target;
        // A second unbind fails here instead of clearing everything again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After these fields are cleared, the fragment's delayed enableActionButton sees a null
        // mActionButton and does nothing.
        target.mPhoneOrEmail = null;
        target.mErrorPhoneOrEmail = null;
        target.mActionButton = null;
        target.rememberPassword = null;

        actionButtonView.setOnClickListener(null);
        actionButtonView = null;
        rememberPasswordView.setOnClickListener(null);
        rememberPasswordView = null;
    }
}
