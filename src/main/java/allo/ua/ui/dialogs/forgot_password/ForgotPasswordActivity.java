/*
 * Runs the password-recovery screen and also offers social login. onCreate shows
 * PhoneOrEmailFragment, which calls back into requestPasswordReset or onEmailRequested. The reset
 * request shows a progress dialog, and on success it stores the code-send time and opens
 * verification. For email that is a confirmation fragment in the same container; for phone it is
 * ActualizationPhoneActivity, whose result comes back as REQUEST_LOGIN. Google sign-in results
 * arrive in onActivityResult, and the token is fetched off the main thread before loginWithSocial
 * runs. Social login is also triggered by the AuthSocialView callback. Every outcome reaches the
 * caller through setResult extras such as "object_CustomerVerification" or "social_token".
 */
package allo.ua.ui.dialogs.forgot_password;

import allo.ua.R;
import allo.ua.data.models.authentification.ResponseForgotPassword;
import allo.ua.data.models.authentification.verifi_phone.CustomerVerification;
import allo.ua.data.models.enter.ResponseLoginSocial;
import allo.ua.ui.activities.base.TrackedActivity;
import allo.ua.ui.dialogs.phone_actualization.ActualizationPhoneActivity;
import allo.ua.ui.widget.auth_social_view.AuthSocialView;
import allo.ua.utils.DialogHelper;
import allo.ua.utils.LogUtil;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

import io.reactivex.rxjava3.disposables.Disposable;

import app.auth.AuthServiceImpl;
import app.auth3.GoogleAuthUtils;

import io.reactivex.rxjava3.core.Single;

import badges.AuthResult;

import app.prefs.AppPrefs;

import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import model.SocialNetwork;

import socialauth.SocialAuthHelper;


public class ForgotPasswordActivity extends TrackedActivity implements PasswordResetListener,ConfirmedEmailForgotFragment.Listener {
    /**
     * Request codes matched in onActivityResult; they must stay distinct from each other and from
     * any code the Facebook callback manager handles.
     */
    private static final int REQUEST_SIGN_IN = 997;
    private static final int REQUEST_LOGIN = 994;
    @BindView(R.id.social_view)
    protected AuthSocialView mSocialView;
    /**
     * Created in onCreate and shared by the social view and onActivityResult, so it must exist
     * before any activity result is delivered.
     */
    private CallbackManager callbackManager;
    /**
     * The method reference matches loginWithSocial(network, token, email), so social view logins
     * go through the same path as Google.
     */
    private SocialAuthHelper.Callback socialLoginListener = this::loginWithSocial;

    public static Intent createIntent(Context context, String phoneOrEmail) {
        // The "phone_number" extra is read back in addPhoneOrEmailFragment to prefill the
        // fragment.
        return new Intent(context, ForgotPasswordActivity.class).putExtra("phone_number", phoneOrEmail);
    }

    @Override
    protected String getScreenName() {
        return "Forgot password";
    }

    /**
     * Wired to txt_enter_button by the generated binding. It finishes without calling setResult,
     * so the caller gets whatever result was set earlier, or RESULT_CANCELED if none was.
     */
    @OnClick
    protected void OnEnterButtonClick() {
        finish();
    }

    @OnClick
    protected void closeClick() {
        setResult(RESULT_CANCELED);
        // onBackPressed here also calls finish, so the cancelled result set just before is what
        // the caller receives.
        onBackPressed();
    }

    @Override
    public void onEmailRequested(ForgotPasswordErrorView form, String name) {
        requestPasswordReset(form, name, PhoneOrEmailFragment.PassTypes.EMAIL);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded before the result code is checked, so the Facebook manager also sees cancelled
        // results.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are otherwise ignored and leave the screen open.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SIGN_IN:
                    Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                    handleSignInResult(task);
                    break;
                case REQUEST_LOGIN:
                    // The phone verification result is passed through unchanged only when it
                    // carries a CustomerVerification. In every branch the activity finishes.
                    if (data == null) {
                        setResult(RESULT_CANCELED);
                    } else {
                        CustomerVerification object = (CustomerVerification) data.getSerializableExtra("object_CustomerVerification");
                        if (object != null) {
                            setResult(RESULT_OK, data);
                        } else {
                            setResult(RESULT_CANCELED);
                        }

                    }
                    finish();
                    break;
            }

        }
    }

    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException when sign-in failed; the catch below only logs it, and
            // nothing else happens.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            LogUtil.logDebug(this,
                    "TOKENS: \n" +
                            "Unique ID - " + account.getId() + "\n" +
                            "E-mail - " + account.getEmail());

            // The token is fetched on the io scheduler and handled on the main thread, because the
            // handler shows toasts and starts login. A failure is only logged.
            addDisposable(Single.fromCallable(() -> fetchGoogleAccessToken(account))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(token -> onGoogleTokenReceived(account, token),
                            error -> logErrorMessage(error))
            );
        } catch (ApiException e) {
            LogUtil.logMessageWithTagAndThrowable("ForgotPasswordActivity", "handleSignInResult", e);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish follows super so a back press always closes the screen; the fragment replacements
        // here are not added to the back stack, so there is no earlier fragment to return to.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        ButterKnife.bind(this);
        // Created before setup so the same manager is given to the social view and used in
        // onActivityResult.
        callbackManager = CallbackManager.Factory.create();
        mSocialView.setup(this, callbackManager, socialLoginListener);

        addPhoneOrEmailFragment();
    }

    @Override
    public void requestPasswordReset(ForgotPasswordErrorView form, String contact, PhoneOrEmailFragment.PassTypes passTypes) {
        // The progress dialog opens on subscribe and closes in doFinally, on both success and
        // error. Errors are only logged, leaving the form unchanged.
        addDisposable(
                AuthServiceImpl.INSTANCE.forgotPassword(contact, getResponseCallback())
                        .doOnSubscribe(disposable -> showLoginProgress(disposable))
                        .doFinally(() -> {
                            hideProgressDialog();
                        })
                        .subscribe(responseForgotPassword -> {
                                    handlePasswordResponse(contact, passTypes, form, responseForgotPassword);
                                },
                                throwable -> LogUtil.logException(throwable))
        );
    }

    private void addPhoneOrEmailFragment() {
        // The listener is set right after commit; because the commit is asynchronous, it is in
        // place before the fragment's own callbacks run.
        PhoneOrEmailFragment fragment = PhoneOrEmailFragment.newInstance(getIntent().getStringExtra("phone_number"));
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, fragment, fragment.getFragmentTag())
                .commit();
        fragment.setListener(this);
    }

    @Override
    public void onCancelled() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * The Disposable argument is taken only so the method fits doOnSubscribe's consumer.
     */
    private void showLoginProgress(Disposable disposable) throws Exception {
        DialogHelper.getInstance().showProgress(getContext());
    }

    private void hideProgressDialog() throws Exception {
        DialogHelper.getInstance().hideLoadingIfActive(getContext());
    }

    private String fetchGoogleAccessToken(GoogleSignInAccount account) throws Exception {
        // The "oauth2:" prefix asks for an OAuth2 access token covering the profile and email
        // scopes.
        return GoogleAuthUtils.getToken(this, account.getAccount(), "oauth2:profile email");
    }

    private void onGoogleTokenReceived(GoogleSignInAccount account, String token) throws Exception {
        LogUtil.logDebug(this, "Access token retrieved");
        // A null or empty token shows the Google error toast instead of attempting login.
        if (!TextUtils.isEmpty(token)) {
            loginWithSocial(SocialNetwork.Google, token, account.getEmail());
        } else {
            Toast.makeText(this, R.string.googleLoginError, Toast.LENGTH_LONG).show();
        }
    }

    private void handlePasswordResponse(String contact, PhoneOrEmailFragment.PassTypes passTypes, ForgotPasswordErrorView form, ResponseForgotPassword responseForgotPassword) throws Exception {

        // Success and errors are handled independently, so a response with both a success flag and
        // errors navigates and also shows the errors on the form.
        if (responseForgotPassword.isPhone_success() || responseForgotPassword.isEmailSuccess()) {
            AppPrefs.getInstance().setLastRestoreCodeSendTime(System.currentTimeMillis());
            openVerification(contact, passTypes);
        }
        if (responseForgotPassword.getErrors() != null && !responseForgotPassword.getErrors().isEmpty()) {
            form.showErrors(responseForgotPassword.getErrors());
        }
    }

    private static void logErrorMessage(Throwable error) throws Exception {
        LogUtil.logMessage(error.getMessage());
    }

    private void loginWithSocial(SocialNetwork network, String token, String email) {
        addDisposable(AuthServiceImpl.INSTANCE.loginWithSocial(network, token, getResponseCallback())
                .doOnSubscribe(disposable -> showSocialLoginProgress(disposable))
                .doFinally(() -> hideSocialLoginProgress())
                .subscribe(response -> handleSocialLoginResponse(network, token, email, response),
                        error -> LogUtil.logException(error)));
    }

    private void showSocialLoginProgress(Disposable disposable) throws Exception {
        DialogHelper.getInstance().showProgress(getContext());
    }

    private void hideSocialLoginProgress() throws Exception {
        DialogHelper.getInstance().hideLoadingIfActive(getContext());
    }

    private void handleSocialLoginResponse(SocialNetwork network, String token, String email, ResponseLoginSocial responseLoginSocial) throws Exception {
        // An unsuccessful response sets RESULT_CANCELED but does not finish, so the user stays on
        // this screen.
        if (responseLoginSocial.isSuccess()) {
            // The code is used as an ordinal: code n selects the n-th declared AuthResult.
            // Reordering the enum changes the mapping, and a negative or too-large code throws
            // ArrayIndexOutOfBoundsException.
            switch (AuthResult.values()[responseLoginSocial.getCode()]) {
                // Only the toast text depends on the network: Facebook gets its own message, and
                // every other network gets the Google one.
                case UNKOWN_ERROR:
                    Toast.makeText(getContext(), getString(network == SocialNetwork.Facebook ? R.string.fbLoginError : R.string.googleLoginError), Toast.LENGTH_SHORT).show();
                    break;
                case AUTH_SUCCESSFUL:
                    // Without a customer object nothing is set and the screen stays open.
                    if (responseLoginSocial.getCustomer() != null) {
                        CustomerVerification object = responseLoginSocial.getCustomer();
                        if (object != null) {
                            Intent intent = new Intent();
                            intent.putExtra("object_CustomerVerification", object);
                            intent.putExtra("auth_method_tag", network.getSocialNetworkId());
                            setResult(RESULT_OK, intent);
                        } else {
                            setResult(RESULT_CANCELED);
                        }
                        finish();
                    }
                    break;
                // Both cases return only the token and network for the caller to continue;
                // NEED_CONFIRM below also returns the email.
                case NEED_ACTUALIZATION:
                case NEED_REGISTRATION:
                    Intent intent = new Intent();
                    intent.putExtra("social_token", token);
                    intent.putExtra("social_network", network);
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
                // AuthResult values not handled in this switch fall through with no result and
                // leave the screen open.
                case NEED_CONFIRM:
                    intent = new Intent();
                    intent.putExtra("social_token", token);
                    intent.putExtra("social_email", email);
                    intent.putExtra("social_network", network);
                    setResult(RESULT_OK, intent);
                    finish();
            }
        } else {
            setResult(RESULT_CANCELED);
        }
    }

    private void openVerification(String contact, PhoneOrEmailFragment.PassTypes passTypes) {
        switch (passTypes) {
            case EMAIL:
                // The lookup uses the class's simple name, while the fragment is added under
                // getFragmentTag(). An existing fragment is found only when the two tags are
                // equal.
                Fragment fragment = getSupportFragmentManager()
                        .findFragmentByTag(ConfirmedEmailForgotFragment.class.getSimpleName());
                if (fragment == null) {

                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    ConfirmedEmailForgotFragment newFragment = ConfirmedEmailForgotFragment.newInstance(contact);
                    transaction.replace(R.id.fragment_container, newFragment, newFragment.getFragmentTag());
                    transaction.commit();
                    newFragment.setListener(this);
                    // INVISIBLE hides the social buttons during email confirmation but keeps their
                    // space, so the layout does not shift.
                    mSocialView.setVisibility(View.INVISIBLE);
                } else{
                    // A repeated request while confirmation is already shown restarts that
                    // fragment's countdown instead of replacing the fragment.
                    AppPrefs.getInstance().setLastRestoreCodeSendTime(System.currentTimeMillis());
                    ((ConfirmedEmailForgotFragment) fragment).restoreCountdown();
                }
                break;
            case PHONE:
                AppPrefs.getInstance().setLastRestoreCodeSendTime(System.currentTimeMillis());
                // The phone screen's result returns to onActivityResult under REQUEST_LOGIN.
                startActivityForResult(ActualizationPhoneActivity.createIntent(this, contact), REQUEST_LOGIN);
                break;
        }
    }
}
