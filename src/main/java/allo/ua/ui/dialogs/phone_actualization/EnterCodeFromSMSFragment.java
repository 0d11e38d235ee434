/*
 * Lets the user type in, or receive by SMS, a confirmation code. Arguments from the two factories
 * give the phone, a request type and an optional social network; the description is built from
 * them. Submit is enabled only while CustomCodeEditText reports a complete code. Submit, resend
 * and countdown expiry go to the host through SmsCodeListener, and SMS text from BaseActivity's
 * listener is put into the code field. The one-minute resend cooldown uses the AppPrefs send time
 * that startTimer writes and restoreCountdown reads.
 */
package allo.ua.ui.dialogs.phone_actualization;

import allo.ua.R;

import kotlin.Unit;
import com.jakewharton.rxbinding4.view.RxView;


import app.ui.cart.BaseCartFragment;

import allo.ua.ui.activities.base.BaseActivity;
import allo.ua.ui.widget.CustomCodeEditText;
import allo.ua.utils.LogUtil;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.iwgang.countdownview.CountdownView;

import model.SocialNetwork;

import extensions.ExtensionsKt;

import app.prefs.AppPrefs;

@Deprecated
public class EnterCodeFromSMSFragment extends BaseCartFragment {

    private SmsCodeListener callback;
    @BindView(R.id.field_desc)
    protected TextView mDescriptionView;
    @BindView(R.id.entered_code)
    protected CustomCodeEditText mCodeView;
    @BindView(R.id.btn_continue)
    protected Button mButton;
    @BindView(R.id.tv_resend_code)
    protected TextView mResendView;
    @BindView(R.id.progress_layout)
    protected View mTimerLayout;
    @BindView(R.id.countdownview)
    protected CountdownView mCountdownView;

    private String phoneNumber;
    private int requestType;
    private SocialNetwork socialNetwork;

    public static final int TYPE_VERIFICATION = 0;
    public static final int TYPE_AFTER_RECOVERY = 1;
    public static final int TYPE_SOCIAL_VERIFICATION = 2;

    private boolean timerRunning;
    private boolean codeComplete;

    public EnterCodeFromSMSFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement SmsCodeListener; otherwise callback stays null and the first
        // submit, resend or expired timer throws a NullPointerException.
        if (getActivity() instanceof SmsCodeListener) {
            callback = (SmsCodeListener) getActivity();
        }
    }

    @Override
    public void onDetach() {
        callback = null;
        super.onDetach();
    }

    public static EnterCodeFromSMSFragment newInstanceWithType(String phone, int type) {
        EnterCodeFromSMSFragment fragment = new EnterCodeFromSMSFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("phone_num", phone);
        fragment.setArguments(args);
        return fragment;
    }

    public static EnterCodeFromSMSFragment newSocialInstance(String phone, SocialNetwork networkType, int type) {
        EnterCodeFromSMSFragment fragment = new EnterCodeFromSMSFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("phone_num", phone);
        args.putSerializable("social_network", networkType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are required, so the fragment must come from newInstanceWithType or
        // newSocialInstance. A missing type reads as 0, which is TYPE_VERIFICATION, and
        // social_network is null outside the social factory.
        phoneNumber = getArguments().getString("phone_num");
        requestType = getArguments().getInt("type");
        socialNetwork = (SocialNetwork)getArguments().getSerializable("social_network");
        View view = inflater.inflate(R.layout.fragment_enter_code_from_sms, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initDescription();
        setupListeners();
    }

    @Override
    public String getScreenName() {
        return "EnterCodeFromSMSFragment";
    }

    @Override
    public String getLogTag() {
        return "EnterCodeFromSMSFragment";
    }

    private void initDescription() {
        LogUtil.logDebug(this, "INIT CODE FRAGMENT");
        String desc = "";
        // Only a 13-character number goes through formatPhoneNumber; any other length is shown as
        // given.
        String phone = phoneNumber.length() == 13 ? ExtensionsKt.formatPhoneNumber(phoneNumber) : phoneNumber;
        // Verification and social verification share one text; an unknown type leaves the
        // description empty.
        switch (requestType) {
            case TYPE_VERIFICATION:
                desc = String.format(getString(R.string.login_by_confirmation_phone_description),
                                     phone);
                break;
            case TYPE_AFTER_RECOVERY:
                desc = String.format(getString(R.string.after_recovery_screen_description),
                                     phone);
                break;
            case TYPE_SOCIAL_VERIFICATION:
                desc = String.format(getString(R.string.login_by_confirmation_phone_description),
                                     phone);
                break;
        }
        mDescriptionView.setText(desc);
        mButton.setEnabled(false);
        // Runs during view creation, after onAttach has set callback, so an expired stamp can
        // already trigger onTimerExpired here.
        restoreCountdown();
    }

    private void setupListeners() {
        codeComplete = false;
        mButton.setEnabled(false);
        // A code that the widget itself submits goes down the same path as a tap on the button.
        mCodeView.setListener(new CustomCodeEditText.CodeListener() {
            @Override
            public void onCompletionChanged(boolean isComplete) {
                codeComplete = isComplete;
                mButton.setEnabled(isComplete);
            }

            @Override
            public void onCodeSubmitted() {
                callback.onCodeSubmitted(mCodeView.getCode());
            }
        });

        addDisposable(RxView.clicks(mButton)
                              .subscribe(this::onSubmitClick));
        addDisposable(RxView.clicks(mResendView)
                              .subscribe(this::onResendClick));
        ((BaseActivity) requireActivity()).setSmsListener(this::onSmsReceived);
    }

    private void onSubmitClick(Unit unit) throws Exception {
        callback.onCodeSubmitted(mCodeView.getCode());
    }

    private void onResendClick(Unit unit) throws Exception {
        resendCode();
    }

    private void resendCode() {
        // Stamps the time and locks resend before telling the host; the visible countdown begins
        // only when restoreCountdown runs, which ActualizationPhoneActivity.startTimer calls.
        startTimer();
        callback.onResendRequested();
    }

    private void onSmsReceived(String sms) {
        mCodeView.setCode(sms);
    }

    public void enableResend() {
        setResendEnabled(true);
        timerRunning = false;
    }

    public void restoreCountdown() {
        long lastTime = AppPrefs.getInstance().getLastRestoreCodeSendTime();
        long curTime = System.currentTimeMillis();
        // Example: a stamp of now minus 20000 gives resultTime of now plus 40000, so a 40000 ms
        // countdown runs and resend stays locked.
        long resultTime = lastTime + 60000L;
        if (resultTime > curTime) {
            setResendEnabled(false);
            timerRunning = true;
            mCountdownView.start(resultTime - curTime);
            mCountdownView.updateShow(1000);
            mCountdownView.setOnCountdownEndListener(this::onCountdownEnd);
        } else {
            // No cooldown left: the timer row is hidden and the host is told, which in
            // ActualizationPhoneActivity means the presenter requests a code.
            mTimerLayout.setVisibility(View.GONE);
            callback.onTimerExpired();
            timerRunning = false;
        }
    }

    private void onCountdownEnd(CountdownView cv) {
        // Through setResendEnabled, resend becomes usable again and the timer row hides.
        setResendEnabled(true);
    }

    public void setResendEnabled(boolean enabled) {
        mResendView.setEnabled(enabled);
        mResendView.setClickable(enabled);
        // Resend and the timer row are opposites: enabling resend hides the countdown, disabling
        // it shows the countdown.
        mTimerLayout.setVisibility(enabled ? View.GONE : View.VISIBLE);
        // The submit button follows code completion, whatever the resend state is.
        mButton.setEnabled(codeComplete);
    }

    public void showCodeError(String errorMessage) {
        mCodeView.setError(errorMessage);
    }

    public void clearCode() {
        mCodeView.clearError();
    }

    protected void startTimer() {
        // The same stamp drives ConfirmedEmailForgotFragment.restoreCountdown, so for the next
        // 60000 ms that screen also starts locked.
        mResendView.setVisibility(View.VISIBLE);
        setResendEnabled(false);
        AppPrefs.getInstance().setLastRestoreCodeSendTime(System.currentTimeMillis());
    }

    /**
     * Protected, so it can be implemented only within this package or by subclasses;
     * ActualizationPhoneActivity implements it from the package.
     */
    protected interface SmsCodeListener {

        void onCodeSubmitted(String code);

        void onResendRequested();

        void onTimerExpired();
    }
}
