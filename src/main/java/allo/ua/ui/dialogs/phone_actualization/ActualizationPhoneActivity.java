/*
 * Runs a phone-confirmation flow for whichever start type the static factories set. onCreate reads
 * their extras, gives them and the start type to PhoneActualizationPresenter, and then acts as the
 * view that presenter drives. It swaps EnterPhoneFragment and EnterCodeFromSMSFragment in
 * R.id.content and switches the title and close icon to match. The fragments report back through
 * PhoneSubmitListener and SmsCodeListener, whose methods forward straight to the presenter. The
 * outcome leaves through returnVerification as a RESULT_OK intent, and the code-send time in
 * AppPrefs is shared with the code screen and reset here on back.
 */
package allo.ua.ui.dialogs.phone_actualization;

import allo.ua.R;

import app.ui.cart.BaseCartFragment;

import allo.ua.data.models.authentification.verifi_phone.CustomerVerification;
import allo.ua.data.models.authentification.verifi_phone.ErrorPhoneVerify;
import allo.ua.ui.activities.base.BaseActivity;
import allo.ua.utils.DialogHelper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.dialog2.CustomDialogBuilder;

import app.prefs.AppPrefs;

import app.ui.actualization.ActualizationPhoneView;

import model.SocialNetwork;

@Deprecated
public class ActualizationPhoneActivity extends BaseActivity implements ActualizationPhoneView,
        EnterPhoneFragment.PhoneSubmitListener, EnterCodeFromSMSFragment.SmsCodeListener {


    public enum StartType {
        LOGIN,
        REGISTRATION,
        PERSONAL_CABINET,
        FORGOT_PASSWORD,
        EMAIL_FORGOT_PASSWORD,
        SOCIAL_LOGIN,
        DELETE_ACCOUNT,
    }

    /** Registration: the form's values, confirmed with a code sent to the phone. */
    public static Intent createIntent(Context context, String name, String phone, String email, String password, String hash) {
        // These keys must match the ones onCreate reads; the hash travels as
        // hash_from_recovery_password.
        return new Intent(context, ActualizationPhoneActivity.class)
                .putExtra("type_starting", StartType.REGISTRATION)
                .putExtra("name", name)
                .putExtra("phone_number", phone)
                .putExtra("email", email)
                .putExtra("pass", password)
                .putExtra("hash_from_recovery_password", hash);
    }

    /** Forgotten password, by phone. */
    public static Intent createIntent(Context context, String phone) {
        return new Intent(context, ActualizationPhoneActivity.class)
                .putExtra("type_starting", StartType.FORGOT_PASSWORD)
                .putExtra("phone_number", phone);
    }

    /** Changing the signed-in customer's phone from the cabinet. */
    public static Intent createIntent(Context context, String customerId, String userId, String phone) {
        return new Intent(context, ActualizationPhoneActivity.class)
                .putExtra("type_starting", StartType.PERSONAL_CABINET)
                .putExtra("customer_id", customerId)
                .putExtra("phone_number", phone);
    }

    /** Social sign-in that still needs a confirmed phone. */
    public static Intent createSocialIntent(Context context, SocialNetwork socialNetwork, String token) {
        return new Intent(context, ActualizationPhoneActivity.class)
                .putExtra("type_starting", StartType.SOCIAL_LOGIN)
                .putExtra("social_key", socialNetwork)
                .putExtra("token_string", token);
    }

    /** Sign-in that needs the account's phone confirmed; token is the sign-in session. */
    public static Intent createLoginIntent(Context context, String login, String phoneOrEmail, String token) {
        // login goes under phone_number, phoneOrEmail under email and the token under customer_id,
        // so the presenter receives the token as its customerId argument.
        return new Intent(context, ActualizationPhoneActivity.class)
                .putExtra("type_starting", StartType.LOGIN)
                .putExtra("phone_number", login)
                .putExtra("email", phoneOrEmail)
                .putExtra("customer_id", token);
    }

    @BindView(R.id.tv_actionbar_title)
    protected TextView mTitle;

    @BindView(R.id.iv_close_button)
    protected AppCompatImageView mCloseButton;

    private PhoneActualizationContract presenter;
    private String descriptionText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_actualization_phone);
        ButterKnife.bind(this);
        // Any extra that a factory did not set reads as null, and the presenter receives those
        // nulls as they are.
        String hash = getIntent().getStringExtra("hash_from_recovery_password");
        String phone = getIntent().getStringExtra("phone_number");
        String name = getIntent().getStringExtra("name");
        String email = getIntent().getStringExtra("email");
        String password = getIntent().getStringExtra("pass");
        String customerId = getIntent().getStringExtra("customer_id");
        SocialNetwork socialNetwork = (SocialNetwork)getIntent().getSerializableExtra("social_key");
        String socialToken = getIntent().getStringExtra("token_string");
        // None of the factories here put this key, so it is null unless a caller adds it; it
        // reaches EnterPhoneFragment through showEnterPhoneScreen.
        descriptionText=getIntent().getStringExtra("text from description");

        // The presenter is built with this activity as its view and loaded with the extras; the
        // user id comes from AppPrefs, not from the intent.
        presenter = new PhoneActualizationPresenter(this);
        presenter.restoreState(phone, customerId, name,
                email, password, AppPrefs.getInstance().getUserId(), hash,socialNetwork,socialToken);
        StartType type = (StartType) getIntent().getSerializableExtra("type_starting");
        // An intent without a start type is treated as LOGIN.
        if (type == null) {
            type = StartType.LOGIN;
        }
        presenter.setFlowType(type);
        // After recreation the FragmentManager restores the earlier fragments itself, so the
        // presenter picks the first screen only on a fresh start.
        if (savedInstanceState == null) {
            presenter.showCodeInput();
        }
        initSmsReceiver();
    }

    @OnClick
    protected void closeClick() {
        // Goes back first, which resets the send time and either pops or finishes, then looks at
        // what is left to pick the icon and title. A visible EnterPhoneFragment gets the close
        // icon and the phone title; anything else gets the back icon and the code title.
        onBackPressed();
        Fragment fragment = getSupportFragmentManager()
                .findFragmentByTag(EnterPhoneFragment.class.getSimpleName());
        boolean isVisible = fragment instanceof EnterPhoneFragment && fragment.isVisible();
        setCloseButtonStyle(isVisible);
        setTitleRes(isVisible ? R.string.title_input_phone : R.string.title_input_code);
    }

    /**
     * true gives the white close icon used on the phone screen; false gives the blue back arrow
     * used on code screens.
     */
    private void setCloseButtonStyle(boolean streaming) {
        mCloseButton.setBackgroundResource(streaming ? R.drawable.ic_close_white :
                R.drawable.ic_back_blue);
    }

    private void setTitleRes(int res) {
        mTitle.setText(res);
    }

    @Override
    public void onBackPressed() {
        // Writing -1 makes any later restoreCountdown compute 59999, which is already past. The
        // next code screen therefore treats its timer as expired and, through onTimerExpired, has
        // the presenter request a code.
        AppPrefs.getInstance().setLastRestoreCodeSendTime(-1L);
        // With nothing on the back stack, back closes the activity instead of leaving an empty
        // container.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // presenter is null only if onCreate did not reach its creation.
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void addFragment(BaseCartFragment fragment, boolean isAddingToBackStack) {
        if (fragment != null) {
            // The simple class name is the tag, which is how closeClick, startTimer and
            // enableResendButton find these fragments again.
            String tag = fragment.getClass().getSimpleName();
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction()
                    .add(R.id.content, fragment, tag);
            if (isAddingToBackStack) {
                transaction.addToBackStack(tag);
            }
            transaction.commit();
        }
    }

    @Override
    public void onPhoneSubmitted(String phone) {
        presenter.startVerification(phone);
    }

    @Override
    public void showPhoneScreen() {
        replaceFragment(EnterPhoneFragment.newInstance(), false);
        setCloseButtonStyle(true);
        setTitleRes(R.string.title_input_phone);
    }

    @Override
    public void hideProgress() {
        DialogHelper.getInstance().hideLoadingIfActive(this);
    }

    @Override
    public void showCodeScreenAfterRecovery(String phone, boolean isRecovery) {
        // isRecovery decides whether back returns to the previous screen.
        replaceFragment(EnterCodeFromSMSFragment.newInstanceWithType(phone, EnterCodeFromSMSFragment.TYPE_AFTER_RECOVERY), isRecovery);
        setCloseButtonStyle(false);
        setTitleRes(R.string.title_recover_pass_code);
    }

    @Override
    public void showPhoneError(String errorMessage) {
        // Acts on whichever fragment is currently in the container; if it is neither type, the
        // message is dropped.
        Fragment fragment = getSupportFragmentManager()
                .findFragmentById(R.id.content);
        if (fragment instanceof EnterPhoneFragment) {
            ((EnterPhoneFragment) fragment).showPhoneError(errorMessage);
        } else if (fragment instanceof EnterCodeFromSMSFragment) {
            // Goes back first, then puts the error on the code fragment that was found before
            // going back.
            closeClick();
            ((EnterCodeFromSMSFragment) fragment).showCodeError(errorMessage);
        }
    }

    @Override
    public void showSmsCodeScreen(String phone, boolean isAddingToBackStack) {
        replaceFragment(EnterCodeFromSMSFragment.newInstanceWithType(phone, EnterCodeFromSMSFragment.TYPE_VERIFICATION), isAddingToBackStack);
        setCloseButtonStyle(false);
        setTitleRes(R.string.title_input_code);
    }

    @Override
    public void showSocialSmsCodeScreen(String phone, SocialNetwork socialNetwork) {
        // Always added to the back stack, so back leaves the social code screen for the one before
        // it.
        replaceFragment(EnterCodeFromSMSFragment.newSocialInstance(phone, socialNetwork, EnterCodeFromSMSFragment.TYPE_SOCIAL_VERIFICATION), true);
        setCloseButtonStyle(false);
        setTitleRes(R.string.title_input_code);
    }

    @Override
    public void showSmsCodeError(String errorMessage) {
        Fragment fragment = getSupportFragmentManager()
                .findFragmentById(R.id.content);
        if (fragment instanceof EnterCodeFromSMSFragment) {
            ((EnterCodeFromSMSFragment) fragment).showCodeError(errorMessage);
        }
    }

    @Override
    public void onCodeSubmitted(String code) {
        presenter.confirmCode(code);
    }

    @Override
    public void onResendRequested() {
        presenter.onResendCode();
    }

    /**
     * The code screen calls this when no countdown is left (see
     * EnterCodeFromSMSFragment.restoreCountdown); it asks the presenter for a code.
     */
    @Override
    public void onTimerExpired() {
        presenter.requestCode();
    }

    @Override
    public void onPhoneVerifyError(ErrorPhoneVerify error) {
        Fragment fragment = getSupportFragmentManager()
                .findFragmentById(R.id.content);
        if (fragment instanceof EnterPhoneFragment) {
            ((EnterPhoneFragment) fragment).showPhoneError(error.getErrorMessage());
        } else if (fragment instanceof EnterCodeFromSMSFragment) {
            closeClick();
            ((EnterCodeFromSMSFragment) fragment).showCodeError(error.getErrorMessage());
        }
    }

    @Override
    public void onVerificationError(ErrorPhoneVerify error) {
    }

    @Override
    public void startTimer() {
        // Found by tag, so this is a no-op until a code screen has been added. The fragment's
        // startTimer stamps the current time into AppPrefs and disables resend; restoreCountdown
        // then reads that stamp and runs a full 60000 ms countdown. In the reverse order, an old
        // stamp could end in onTimerExpired and another code request.
        Fragment codeScreenFragment = getSupportFragmentManager().findFragmentByTag(EnterCodeFromSMSFragment.class.getSimpleName());
        if (codeScreenFragment instanceof EnterCodeFromSMSFragment) {
            ((EnterCodeFromSMSFragment) codeScreenFragment).startTimer();
            ((EnterCodeFromSMSFragment) codeScreenFragment).restoreCountdown();
        }
    }

    @Override
    public void enableResendButton() {
        // Does nothing if no code screen is present.
        Fragment codeScreenFragment = getSupportFragmentManager().findFragmentByTag(EnterCodeFromSMSFragment.class.getSimpleName());
        if (codeScreenFragment instanceof EnterCodeFromSMSFragment) {
            ((EnterCodeFromSMSFragment) codeScreenFragment).enableResend();
        }
    }

    @Override
    public void resetCurrentFragment() {
        // Clears the current screen's error: the phone error on the phone screen, the code error
        // on the code screen.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
        if (fragment instanceof EnterPhoneFragment) {
            ((EnterPhoneFragment) fragment).clearPhoneError();
        } else if (fragment instanceof EnterCodeFromSMSFragment) {
            ((EnterCodeFromSMSFragment) fragment).clearCode();
        }
    }

    @Override
    public void trackEvent(String event) {
        analyticsDelegate.get().trackCustomEvent(event);
    }

    @Override
    public void showInfoDialog(String message) {
        new CustomDialogBuilder()
                .message(message)
                .cancelable(true)
                .show(this);
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(ActualizationPhoneActivity.this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress() {
        DialogHelper.getInstance().showProgress(this);
    }

    @Override
    public void returnVerification(CustomerVerification customerVerification) {
        // Puts the verification under object_CustomerVerification, sets RESULT_OK and closes.
        Intent intent = new Intent();
        intent.putExtra("object_CustomerVerification", customerVerification);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showEnterPhoneScreen(String errorMessage) {
        // Uses add rather than replace, with no back stack entry, so back from here finishes the
        // activity when nothing else is stacked.
        addFragment(EnterPhoneFragment.newInstanceWithArgs(errorMessage,descriptionText), false);
        setCloseButtonStyle(true);
        setTitleRes(R.string.title_input_phone);
    }

    @Override
    public void addFragment(BaseCartFragment fragment, String tag, boolean isAddingToBackStack) {

    }

    @Override
    public void replaceFragment(BaseCartFragment fragment, boolean isAddingToBackStack) {
        replaceFragment(fragment, null, isAddingToBackStack);
    }

    @Override
    public void replaceFragment(BaseCartFragment fragment, String tag, boolean isAddingToBackStack) {
        if (fragment != null) {
            // TextUtils.isEmpty also covers the null that the two-argument overload passes, so the
            // class name becomes both the tag and the back stack entry name.
            if (TextUtils.isEmpty(tag)) {
                tag = fragment.getClass().getSimpleName();
            }
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction()
                    .replace(R.id.content, fragment, tag);
            if (isAddingToBackStack) {
                transaction.addToBackStack(tag);
            }
            transaction.commit();
        }
    }

    @Override
    public void removeFragment(BaseCartFragment fragment) {
        // fragment must not be null; the remove runs only when something is registered under its
        // class name, and it removes the given instance.
        String tag = fragment.getClass().getSimpleName();
        FragmentManager manager = getSupportFragmentManager();
        if (manager.findFragmentByTag(tag) != null) {
            FragmentTransaction transaction = manager.beginTransaction()
                    .remove(fragment);
            transaction.commit();
        }
    }

    @Override
    public void showVerifyError(ErrorPhoneVerify error) {
        // Shows a long toast only when both the error and its message are present.
        if (error != null && error.getErrorMessage() != null) {
            Toast.makeText(this, error.getErrorMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
