/*
 * Connects a ForgotPasswordActivity to its layout and later releases it. The constructor assigns
 * mSocialView and attaches click listeners that call OnEnterButtonClick and closeClick. The
 * clicked views are kept in fields so unbind can detach their listeners. unbind also clears the
 * field and can run only once.
 */
package allo.ua.ui.dialogs.forgot_password;

import allo.ua.R;
import allo.ua.ui.widget.auth_social_view.AuthSocialView;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
    private ForgotPasswordActivity target;

    /**
     * Held only so unbind can remove the listener attached in the constructor.
     */
    private View enterButtonView;

    private View closeButtonView;

    public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
        this.target = target;

        View view;
        target.mSocialView = Utils.findRequiredViewAsType(source, R.id.social_view, "field 'mSocialView'", AuthSocialView.class);
        view = Utils.findRequiredView(source, R.id.txt_enter_button, "method 'OnEnterButtonClick'");
        enterButtonView = view;
        // DebouncingOnClickListener drops further clicks until the current one has been handled,
        // so a double tap cannot call finish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnEnterButtonClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close_button, "method 'closeClick'");
        closeButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.closeClick();
            }
        });
    }

    @Override
    public void unbind() {
        ForgotPasswordActivity target = this.target;
        // A second unbind call fails here, because the first one cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSocialView = null;

        // Removing the listeners stops them from holding the activity through the views after
        // unbind.
        enterButtonView.setOnClickListener(null);
        enterButtonView = null;
        closeButtonView.setOnClickListener(null);
        closeButtonView = null;
    }
}
