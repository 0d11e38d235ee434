/*
 * Runs the app's sign-in and registration flows under Robolectric against a ShopServer that is
 * started before each test and stopped after it. Most tests build MainActivity, open the sign-in
 * dialog through Answers.openSignIn, fill its fields and click its buttons. They then use
 * Answers.until to run the main looper until a fragment comes or goes, a toast shows, or the
 * stored user changes. The last test skips the screens and calls the view models directly, reading
 * each answer from their live data through Answers.event. SMS codes are read back with
 * server.lastSmsCode, and the code screens then submit them.
 */
package app.auth2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import allo.ua.R;
import allo.ua.data.api.ApiManager;
import allo.ua.ui.Screens;
import allo.ua.ui.activities.main.MainActivity;
import allo.ua.ui.sms_confirmation.view.EnterSMSCodeView;
import allo.ua.ui.widget.button.ButtonRed;
import allo.ua.utils.UserUtils;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.auth.phone.PhoneVerificationFragment;
import app.auth.verification.PhoneVerificationViewModel;
import app.auth.verification.VerificationCodeFragment;
import app.auth.verification.VerificationType;
import app.personalinfo.PersonalInfoViewModel;
import app.prefs.AppPrefs;

import java.time.Duration;

import kotlin.Pair;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.ShopServer;

/** E1: registration, sign-out and sign-in through the app's view models against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * Replaced in setUp before every test, so no test sees another's requests or SMS codes.
     */
    private ShopServer server;

    @Before
    public void setUp() {
        server = Screens.startServer();
    }

    @After
    public void tearDown() {
        // Signing out and resetting ApiManager before the server stops lets the next test start
        // signed out and with a freshly set up ApiManager.
        UserUtils.logout();
        ApiManager.reset();
        server.stop();
    }

    @Test
    public void signInFromTheAccountTabWithPasswordAndWrongPasswordIsRefused() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // openSignIn selects the account tab, clicks its sign-in label and waits for the
        // AuthorizationDialog, returning that dialog's view.
        View dialog = Answers.openSignIn(main);
        // From the phone step to sign-in with an e-mail or phone and a password.
        dialog.findViewById(R.id.dynamicPhoneInputLabel2).performClick();
        ((EditText) dialog.findViewById(R.id.inputFieldEmail)).setText("olena@mail.example");
        // The click is taken by the binding's textViewAlignment2 inside the ButtonRed, not by the
        // button view itself. The same view advances both the login step and the password step, so
        // it is kept for reuse.
        View next = ((ButtonRed) dialog.findViewById(R.id.actionButton)).getBinding().textViewAlignment2;
        next.performClick();
        // The password row becoming shown is the sign that the dialog has moved on from the login
        // step.
        assertTrue(Answers.until(() -> dialog.findViewById(R.id.dynamicPhoneInputViewGroupCountPhone2).isShown()));

        ((EditText) dialog.findViewById(R.id.dynamicPhoneInputInput)).setText("wrong-password");
        // The button takes one click each half second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Without the one-second idle just before, this click would fall inside the half-second
        // gate and be ignored.
        next.performClick();
        assertTrue(Answers.until(() -> ShadowToast.getTextOfLatestToast() != null));
        // The server's message, not the exception's class name.
        assertEquals("Wrong login or password", ShadowToast.getTextOfLatestToast());
        // "-1" is the id stored while no one is signed in; the last test sees the same value after
        // signing out. The refused password leaves it unchanged.
        assertEquals("-1", AppPrefs.getInstance().getUserId());

        ((EditText) dialog.findViewById(R.id.dynamicPhoneInputInput)).setText("secret123");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        next.performClick();
        // The dialog closing marks a successful sign-in; after that, the account tab shows the
        // server's first name for that login.
        assertTrue(Answers.until(() -> Answers.find(main.getSupportFragmentManager(), AuthorizationDialog.class) == null));
        assertEquals("Olena", ((TextView) main.findViewById(R.id.nameUserLabel)).getText().toString());
    }

    @Test
    public void aLoginPastedWithATrailingSpaceSignsInWithoutIt() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View dialog = Answers.openSignIn(main);
        dialog.findViewById(R.id.dynamicPhoneInputLabel2).performClick();
        // A space is not allowed in a login: the field drops it and signs in with the rest.
        EditText login = dialog.findViewById(R.id.inputFieldEmail);
        login.setText("olena@mail.example ");
        // The check runs straight after setText, so the field must drop the trailing space as the
        // text is set, not when the step is submitted.
        assertEquals("olena@mail.example", login.getText().toString());
        View next = ((ButtonRed) dialog.findViewById(R.id.actionButton)).getBinding().textViewAlignment2;
        next.performClick();
        assertTrue(Answers.until(() -> dialog.findViewById(R.id.dynamicPhoneInputViewGroupCountPhone2).isShown()));

        ((EditText) dialog.findViewById(R.id.dynamicPhoneInputInput)).setText("secret123");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Like the first test, this click needs the idle before it to get past the click gate.
        next.performClick();
        assertTrue(Answers.until(() -> Answers.find(main.getSupportFragmentManager(), AuthorizationDialog.class) == null));
        assertEquals("Olena", ((TextView) main.findViewById(R.id.nameUserLabel)).getText().toString());
    }

    @Test
    public void newPhoneRegistersThroughTheNameSheet() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View dialog = Answers.openSignIn(main);
        ((EditText) dialog.findViewById(R.id.dynamicPhoneInputInputField)).setText("671112233");
        ((ButtonRed) dialog.findViewById(R.id.actionButton)).getBinding().textViewAlignment2.performClick();
        // This number is unknown to the server, so the next screen is the
        // PhoneVerificationFragment name sheet rather than a password step.
        assertTrue(Answers.until(() -> Answers.find(main.getSupportFragmentManager(), PhoneVerificationFragment.class) != null));

        // The name sheet: a name, then on to the code.
        View sheet = Answers.find(main.getSupportFragmentManager(), PhoneVerificationFragment.class).requireView();
        ((EditText) sheet.findViewById(R.id.text2)).setText("Ivan");
        sheet.findViewById(R.id.sub).performClick();
        assertTrue(Answers.until(() -> Answers.find(main.getSupportFragmentManager(), VerificationCodeFragment.class) != null));
        View code = Answers.find(main.getSupportFragmentManager(), VerificationCodeFragment.class).requireView();
        ((EnterSMSCodeView) code.findViewById(R.id.enterSMSCodeView)).setCode(server.lastSmsCode("+380671112233"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Screens.find picks, within btnSubmit, the view that has a click listener, since that
        // view reacts to the click.
        Screens.find(code.findViewById(R.id.btnSubmit), View::hasOnClickListeners).performClick();
        // The stored user name changes only once registration completes, so the test waits on it
        // rather than on a screen.
        assertTrue(Answers.until(() -> "Ivan".equals(AppPrefs.getInstance().getUserName())));
        assertNotEquals("-1", AppPrefs.getInstance().getUserId());
    }

    @Test
    public void aCharacterTakenFromThePhonePrefixLeavesTheNumberWhole() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        EditText phone = Answers.openSignIn(main).findViewById(R.id.dynamicPhoneInputInputField);
        phone.setText("671112233");
        // The cursor put after "+38" and one character taken back.
        phone.getText().delete(2, 3);
        assertEquals("+38 (067) 111 22 33", phone.getText().toString());
    }

    @Test
    public void forgotPasswordOnThePasswordStepSendsTheCodeThatSignsIn() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View dialog = Answers.openSignIn(main);
        dialog.findViewById(R.id.dynamicPhoneInputLabel2).performClick();
        ((EditText) dialog.findViewById(R.id.inputFieldEmail)).setText("+380501234567");
        ((ButtonRed) dialog.findViewById(R.id.actionButton)).getBinding().textViewAlignment2.performClick();
        assertTrue(Answers.until(() -> dialog.findViewById(R.id.dynamicPhoneInputViewGroupCountPhone2).isShown()));

        // The outlinedButtonActionsProductLabelCheck control on the password step asks for a code
        // instead of a password.
        dialog.findViewById(R.id.outlinedButtonActionsProductLabelCheck).performClick();
        assertTrue(Answers.until(() -> Answers.find(main.getSupportFragmentManager(), VerificationCodeFragment.class) != null));
        // A non-null code shows the server sent an SMS to that number before the code screen was
        // used.
        String sent = server.lastSmsCode("+380501234567");
        assertNotNull(sent);
        View code = Answers.find(main.getSupportFragmentManager(), VerificationCodeFragment.class).requireView();
        ((EnterSMSCodeView) code.findViewById(R.id.enterSMSCodeView)).setCode(sent);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Screens.find(code.findViewById(R.id.btnSubmit), View::hasOnClickListeners).performClick();
        // The stored id switching to that account's "1001" marks the code sign-in as done.
        assertTrue(Answers.until(() -> "1001".equals(AppPrefs.getInstance().getUserId())));
    }

    @Test
    public void registerWithTheSmsCodeSignOutAndSignInAgainByCode() throws InterruptedException {
        String phone = "+380671112233";
        app.auth.phone.PhoneVerificationViewModel request = new app.auth.phone.PhoneVerificationViewModel();
        // The resend timeout event, carrying 60, is the answer that shows the registration code
        // was sent.
        assertEquals(Integer.valueOf(60), Answers.event(() -> request.sendRegistrationCode(phone, "Ivan"), request.getResendTimeoutLiveData()));

        PhoneVerificationViewModel confirm = new PhoneVerificationViewModel();
        confirm.setCurrentStep(VerificationType.REGISTRATION_VERIFICATION_CODE);
        confirm.setPhone(phone);
        confirm.setFirstName("Ivan");
        confirm.setVerificationCode(server.lastSmsCode(phone));
        // The success event's content is the sign-in type, "phone" for a registration by number.
        assertEquals("phone", Answers.event(confirm::sendVerificationCode, confirm.getSocialOrRegistrationSuccess()));
        assertEquals("Ivan", AppPrefs.getInstance().getUserName());
        assertNotEquals("-1", AppPrefs.getInstance().getUserId());

        // Sign out from personal info.
        PersonalInfoViewModel info = new PersonalInfoViewModel();
        // Signing out publishes FALSE on the social logout live data, and the stored id goes back
        // to "-1".
        assertEquals(Boolean.FALSE, Answers.event(() -> info.logoutSocial(false), info.getSocialLogoutLiveData()));
        assertEquals("-1", AppPrefs.getInstance().getUserId());

        // Sign in again by phone: the server sends a code for the known number.
        AuthViewModel auth = new AuthViewModel();
        auth.setStep(AuthStep.PHONE);
        auth.setPhone(phone);
        // The first element of the resend timer's pair is the phone the code went to, and it is
        // handed to the login code step.
        Pair<String, Integer> sent = Answers.event(auth::submitCurrentStep, auth.getResendTimerState());
        PhoneVerificationViewModel login = new PhoneVerificationViewModel();
        login.setCurrentStep(VerificationType.LOGIN_VERIFICATION_CODE);
        login.setPhone(sent.getFirst());
        // lastSmsCode now returns the sign-in code, sent after the registration one, for the same
        // number.
        login.setVerificationCode(server.lastSmsCode(phone));
        assertEquals("phone", Answers.event(login::sendVerificationCode, login.getPhoneLoginSuccess()));
        assertEquals("Ivan", AppPrefs.getInstance().getUserName());
        assertNotEquals("-1", AppPrefs.getInstance().getUserId());
    }
}
