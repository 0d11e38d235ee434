/*
 * Robolectric tests drive the older sign-in, registration, forgotten-password and password-change
 * screens against a local shop server that is started before each test. Each test builds an
 * activity straight from an intent, types into its fields, clicks once the button is enabled, and
 * waits on background work. It then checks field errors, toasts, finishing results and the user id
 * kept in AppPrefs. Phone confirmation is passed along by hand: the opener's pending
 * start-for-result is taken, the confirmation screen is run with the server's last SMS code, and
 * its result is delivered back to the opener.
 */
package allo.ua.ui.activities;

import static allo.ua.ui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import allo.ua.R;
import allo.ua.data.api.ApiManager;
import allo.ua.data.models.cabinet.UniversalInfoRequest;
import allo.ua.ui.Screens;
import allo.ua.ui.dialogs.forgot_password.ForgotPasswordActivity;
import allo.ua.ui.dialogs.phone_actualization.ActualizationPhoneActivity;
import allo.ua.ui.profile.cabinet.change_password.UpdatePasswordActivity;
import allo.ua.ui.profile.cabinet.change_password.UpdatePasswordFragment;
import allo.ua.ui.widget.CustomCodeEditText;
import allo.ua.utils.UserUtils;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import app.auth2.Answers;
import app.prefs.AppPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubs.server.ShopServer;

/**
 * E1, E2, E4: the older sign-in (LoginActivity), forgotten-password and password screens, started
 * by an intent (nothing in the app opens them) against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderSignInTest {
    private ShopServer server;

    @Before
    public void setUp() {
        server = Screens.startServer();
    }

    @After
    public void tearDown() {
        // Clears the signed-in user and the API client, then stops the server, so no session or
        // client carries over into the next test.
        UserUtils.logout();
        ApiManager.reset();
        server.stop();
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // With a null intent an explicit intent for the class is built from the application.
        // setup() takes the activity through create, start and resume, so its views are laid out
        // when it is returned.
        return Robolectric.buildActivity(type, intent == null ? new Intent(RuntimeEnvironment.getApplication(), type) : intent).setup().get();
    }

    /**
     * Casts the view with this id to EditText. A missing id gives a NullPointerException and a
     * view of another type gives a ClassCastException.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static CharSequence error(Activity activity, int id) {
        // Null means the TextInputLayout shows no error, so tests tell a marked field from an
        // unmarked one by null or non-null.
        return ((TextInputLayout) activity.findViewById(id)).getError();
    }

    /** Clicks the view once its debounce and any pause of the button have passed. */
    private static void click(Activity activity, int id) throws InterruptedException {
        // Runs pending work first and then waits for the view to be enabled, so the click lands
        // only after the screen has re-enabled the button.
        Screens.idle(0);
        Answers.until(() -> activity.findViewById(id).isEnabled());
        activity.findViewById(id).performClick();
    }

    /** Starts the phone confirmation the screen asked for, enters the code the server sent and hands its answer back. */
    private void confirmPhone(Activity opener, String phone) throws InterruptedException {
        // The screen asks for confirmation in the background, so this waits until a
        // start-for-result is queued. Peeking leaves the request in place for the get on the next
        // line, which removes it.
        waitFor(() -> shadowOf(opener).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult request = shadowOf(opener).getNextStartedActivityForResult();
        assertEquals(ActualizationPhoneActivity.class.getName(), request.intent.getComponent().getClassName());
        // The confirmation screen is run from the opener's own intent, so it gets whatever extras
        // the opener put in.
        ActualizationPhoneActivity confirm = start(ActualizationPhoneActivity.class, request.intent);
        Screens.idle(100);
        ((CustomCodeEditText) confirm.findViewById(R.id.entered_code)).setCode(server.lastSmsCode(phone));
        click(confirm, R.id.btn_continue);
        waitFor(confirm::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(confirm).getResultCode());
        // Passing the same request intent lets Robolectric find the matching request code and call
        // the opener's onActivityResult with the confirmation's result intent.
        shadowOf(opener).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(confirm).getResultIntent());
    }

    private static boolean signedIn(Activity login) {
        // Counts as signed in only when the activity is finishing and its result intent carries
        // login_result set to true.
        return login.isFinishing() && shadowOf(login).getResultIntent().getBooleanExtra("login_result", false);
    }

    @Test
    public void signInPageRefusesAWrongPasswordWithTheServersMessageAndSignsInWithTheRightOne() throws InterruptedException {
        LoginActivity login = start(LoginActivity.class, null);
        type(login, R.id.et_phone_or_email, "olena@mail.example");
        type(login, R.id.et_password, "wrong-password");
        click(login, R.id.action_button);
        // Waits for any toast to appear, then checks that the toast shows the server's message.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Wrong login or password", ShadowToast.getTextOfLatestToast());
        // After the refusal no user is stored, and the id is still -1.
        assertEquals("-1", AppPrefs.getInstance().getUserId());

        // Only the password is retyped; the login field keeps its text.
        type(login, R.id.et_password, "secret123");
        click(login, R.id.action_button);
        waitFor(() -> signedIn(login));
        assertEquals("1001", AppPrefs.getInstance().getUserId());
    }

    @Test
    public void registrationRefusesEmptyFieldsAndRegistersANewPhone() throws InterruptedException {
        LoginActivity login = start(LoginActivity.class, null);
        // The bottom button switches the screen to the registration form, where the registrate
        // button lives.
        click(login, R.id.txt_bottom_button);
        click(login, R.id.btn_registrate);
        Screens.idle(100);
        assertNotNull(error(login, R.id.layout_name));
        assertNotNull(error(login, R.id.layout_phone));
        assertNotNull(error(login, R.id.layout_pass));
        // Email is the only field left unmarked when every field is empty, so it is not required.
        assertNull(error(login, R.id.layout_email));
        // Failing local checks stop the request, so the server never receives the pre-registration
        // validation.
        assertFalse(server.requests().contains("POST ws/customer/validateBeforeRegister"));

        type(login, R.id.edit_name, "Ivan");
        type(login, R.id.edit_phone, "+380671112233");
        type(login, R.id.edit_pass, "secret123");
        click(login, R.id.btn_registrate);
        // Registration goes through SMS confirmation before the screen can finish signed in.
        confirmPhone(login, "+380671112233");
        waitFor(() -> signedIn(login));
        assertEquals("Ivan", AppPrefs.getInstance().getUserName());
        // Signing in straight through the API with the new phone and password returns a customer,
        // which shows the account now exists on the server.
        assertNotNull(Answers.result(ApiManager.getInstance().loginBefore("+380671112233", "secret123", null)).getCustomer());
    }

    @Test
    public void forgottenPasswordRefusesAnUnknownEmailAndACodeToAKnownPhoneSignsIn() throws InterruptedException {
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.enter_login_forgot_password);
        // Takes the forgot-password start and keeps its intent, so the result can be handed back
        // to the sign-in screen at the end.
        ShadowActivity.IntentForResult opened = shadowOf(login).getNextStartedActivityForResult();
        ForgotPasswordActivity forgot = start(ForgotPasswordActivity.class, opened.intent);
        type(forgot, R.id.et_phone_or_email, "nobody@mail.example");
        click(forgot, R.id.action_button);
        // The refusal appears as an error on the field, not as a toast, so this waits for that
        // error.
        waitFor(() -> error(forgot, R.id.til_err_phone_or_email) != null);
        assertEquals("No account with this phone or e-mail", error(forgot, R.id.til_err_phone_or_email).toString());

        type(forgot, R.id.et_phone_or_email, "+380501234567");
        click(forgot, R.id.action_button);
        // A known phone needs SMS confirmation before the forgot screen finishes.
        confirmPhone(forgot, "+380501234567");
        waitFor(forgot::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(forgot).getResultCode());
        // The forgot screen's OK result is handed back to the sign-in screen, and the sign-in
        // screen then finishes signed in.
        shadowOf(login).receiveResult(opened.intent, Activity.RESULT_OK, shadowOf(forgot).getResultIntent());
        waitFor(() -> signedIn(login));
        assertEquals("1001", AppPrefs.getInstance().getUserId());
    }

    @Test
    public void theResetLinkOfAnEmailLetsTheRestoreFormSetANewPasswordThatSignsIn() throws InterruptedException {
        ForgotPasswordActivity forgot = start(ForgotPasswordActivity.class, null);
        type(forgot, R.id.et_phone_or_email, "olena@mail.example");
        click(forgot, R.id.action_button);
        // After an e-mail reset is requested, the screen shows a view with the e-mail field filled
        // in.
        waitFor(() -> forgot.findViewById(R.id.edt_email) != null);
        assertEquals("olena@mail.example", ((EditText) forgot.findViewById(R.id.edt_email)).getText().toString());
        // The server records the hash of the reset it started for this address; the restore form
        // needs that hash.
        String hash = server.lastResetHash("olena@mail.example");
        assertNotNull(hash);

        // As the link would: the restore form with the reset's hash.
        Intent restore = new Intent(RuntimeEnvironment.getApplication(), UpdatePasswordActivity.class)
                .putExtra("startType", UpdatePasswordFragment.RESTORE_PASSWORD_START_TYPE)
                .putExtra(UpdatePasswordFragment.HASH_EXTRA, hash);
        UpdatePasswordActivity form = start(UpdatePasswordActivity.class, restore);
        type(form, R.id.et_new_pass, "newpass1");
        type(form, R.id.et_repeat_new_pass, "newpass1");
        // Save is a menu item, so it is clicked through the shadow, not through a view.
        shadowOf(form).clickMenuItem(R.id.action_save_password);
        waitFor(form::isFinishing);
        // A successful restore also signs in as the account's user.
        assertEquals("1001", AppPrefs.getInstance().getUserId());
        assertNotNull(Answers.result(ApiManager.getInstance().loginBefore("olena@mail.example", "newpass1", null)).getCustomer());
    }

    @Test
    public void changingThePasswordChecksTheFieldsTheServerRefusesAWrongCurrentOneAndTheNewOneSignsIn() throws InterruptedException {
        // Signs in first, because the change form is given the stored user id.
        Screens.signIn();
        Intent change = new Intent(RuntimeEnvironment.getApplication(), UpdatePasswordActivity.class)
                .putExtra("startType", UpdatePasswordFragment.CHANGE_PASSWORD_START_TYPE)
                .putExtra(UpdatePasswordFragment.USER_INFO, UniversalInfoRequest.newUniversalInfoRequestBuilder()
                        .setCustomerId(AppPrefs.getInstance().getUserId()).build());
        UpdatePasswordActivity form = start(UpdatePasswordActivity.class, change);

        // Empty, then mismatched, then short: each is marked on its field and nothing is sent.
        shadowOf(form).clickMenuItem(R.id.action_save_password);
        // All three empty fields are marked with the same message.
        assertEquals("Fill in the field", error(form, R.id.current_pass_input).toString());
        assertEquals("Fill in the field", error(form, R.id.new_pass_input).toString());
        assertEquals("Fill in the field", error(form, R.id.repeat_new_pass_input).toString());
        type(form, R.id.et_current_pass, "secret123");
        type(form, R.id.et_new_pass, "newpass1");
        type(form, R.id.et_repeat_new_pass, "newpass2");
        shadowOf(form).clickMenuItem(R.id.action_save_password);
        // A mismatch is marked only on the repeat field, and the new-password field's earlier
        // error is cleared.
        assertNull(error(form, R.id.new_pass_input));
        assertEquals("The passwords do not match", error(form, R.id.repeat_new_pass_input).toString());
        type(form, R.id.et_new_pass, "new1");
        type(form, R.id.et_repeat_new_pass, "new1");
        shadowOf(form).clickMenuItem(R.id.action_save_password);
        // A four-character password is refused with the six-character minimum message.
        assertEquals("At least 6 characters", error(form, R.id.new_pass_input).toString());
        // None of the three local refusals sent the update request.
        assertFalse(server.requests().contains("POST ws/account/updateInfo"));

        // The server refuses a wrong current password on its field; the right one changes it.
        type(form, R.id.et_current_pass, "wrong-password");
        type(form, R.id.et_new_pass, "newpass1");
        type(form, R.id.et_repeat_new_pass, "newpass1");
        shadowOf(form).clickMenuItem(R.id.action_save_password);
        // The server's refusal arrives in the background, so this waits for the error on the
        // current-password field.
        waitFor(() -> error(form, R.id.current_pass_input) != null);
        assertEquals("Wrong current password", error(form, R.id.current_pass_input).toString());
        assertFalse(form.isFinishing());
        // Only the current password is retyped; both new-password fields still hold the
        // six-character value.
        type(form, R.id.et_current_pass, "secret123");
        shadowOf(form).clickMenuItem(R.id.action_save_password);
        waitFor(form::isFinishing);
        assertEquals("The password is changed", ShadowToast.getTextOfLatestToast());
        assertNotNull(Answers.result(ApiManager.getInstance().loginBefore("olena@mail.example", "newpass1", null)).getCustomer());
    }
}
