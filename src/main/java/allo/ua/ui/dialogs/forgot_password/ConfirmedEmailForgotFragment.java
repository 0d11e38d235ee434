/*
 * Shows the email that a password-reset message goes to and lets the user ask for it again, with a
 * one-minute resend cooldown read from the last-send time kept in AppPrefs. onViewCreated fills
 * the field from the "email" argument that newInstance sets, then calls restoreCountdown. A click
 * validates the trimmed text, locks the field and passes the address to the Listener together with
 * this fragment as ForgotPasswordErrorView, so a refusal can come back through showErrors.
 * setListener must be called before the first click, because resendEmailClick calls the listener
 * without a null check.
 */
package allo.ua.ui.dialogs.forgot_password;

import allo.ua.R;
import allo.ua.data.models.authentification.verifi_phone.ErrorPhoneVerify;

import base.BaseFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.prefs.AppPrefs;

import validation.EmailValidator;

import java.util.List;

public class ConfirmedEmailForgotFragment extends BaseFragment implements ForgotPasswordErrorView {

    @BindView(R.id.edt_email)
    protected TextInputEditText mEmailView;
    @BindView(R.id.til_email)
    TextInputLayout mErrorLayout;
    @BindView(R.id.tv_resend_code)
    protected TextView mResendView;
    @BindView(R.id.progress_layout)
    protected View mTimerLayout;
    @BindView(R.id.countdownview)
    protected CountdownView mCountdownView;

    private boolean timerRunning;
    private Listener listener;

    @Override
    public String getScreenName() {
        return "ConfirmedEmailForgotFragment";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sent_email_forgot_layout, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no arguments, or no "email" key, the field starts empty.
        mEmailView.setText(getArguments() != null ? getArguments().getString("email", "") : "");
        restoreCountdown();
    }

    @OnClick
    protected void resendEmailClick() {
        // Clears the last message first, so an earlier refusal does not stay under an address that
        // is now valid.
        mErrorLayout.setError(null);
        if (validateEmail(String.valueOf(mEmailView.getText()).trim())) {
            // The field stays locked until onCountdownEnd, or a refusal in showErrors, turns it back on.
            setEmailEnabled(false);
            listener.onEmailRequested(this, String.valueOf(mEmailView.getText()).trim());
        }
    }

    private void setEmailEnabled(boolean isEnabled) {
        mEmailView.setEnabled(isEnabled);
        mEmailView.setClickable(isEnabled);
        mEmailView.setFocusableInTouchMode(isEnabled);
        mEmailView.setFocusable(isEnabled);
    }

    void restoreCountdown() {
        // This class only reads the stamp; EnterCodeFromSMSFragment.startTimer writes the same
        // one. Example: stamp 100000 and now 130000 give resultTime 160000 and a 30000 ms
        // countdown; a stamp of -1, as ActualizationPhoneActivity.onBackPressed writes, gives
        // 59999, which is below now, so nothing starts.
        long lastTime = AppPrefs.getInstance().getLastRestoreCodeSendTime();
        long curTime = System.currentTimeMillis();
        long resultTime = lastTime + 60000L;//1 min
        if (resultTime > curTime) {
            setResendEnabled(false);
            timerRunning = true;
            mCountdownView.start(resultTime - curTime);
            mCountdownView.updateShow(1000);
            mCountdownView.setOnCountdownEndListener(this::onCountdownEnd);
        }
    }

    /**
     * The validator is handed mErrorLayout along with the text; only its boolean result decides
     * whether resendEmailClick sends the request.
     */
    private boolean validateEmail(String email) {
        EmailValidator validator = new EmailValidator();
        return validator.validate(getContext(), mErrorLayout, email);
    }

    /**
     * Ends the cooldown that restoreCountdown started: resend comes back and the email field
     * unlocks.
     */
    private void onCountdownEnd(CountdownView cv) {
        setResendEnabled(true);
        setEmailEnabled(true);
        timerRunning = false;
    }

    private void setResendEnabled(boolean enabled) {
        mTimerLayout.setVisibility(enabled ? View.GONE : View.VISIBLE);
        mResendView.setEnabled(enabled);
        mResendView.setClickable(enabled);
        // getResources needs the fragment attached to a context, so the colour changes only while
        // it is added; visibility and enabled state switch either way.
        if (isAdded()) {
            mResendView.setTextColor(getResources().getColor(enabled ? R.color.highlight_color : R.color.red_text));
        }
    }

    public static ConfirmedEmailForgotFragment newInstance(String email) {
        ConfirmedEmailForgotFragment fragment = new ConfirmedEmailForgotFragment();
        Bundle args = new Bundle();
        args.putString("email", email);
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** The server's refusal, on the field; the field can be changed again. */
    @Override
    public void showErrors(List<ErrorPhoneVerify> errors) {
        setEmailEnabled(true);
        // Shows only the first error; the list must hold at least one, or get(0) throws
        // IndexOutOfBoundsException.
        mErrorLayout.setError(errors.get(0).getErrorMessage());
    }

    public interface Listener {
        void onEmailRequested(ForgotPasswordErrorView form, String email);
    }
}
