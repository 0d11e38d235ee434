/*
 * Covers password recovery in two ways. Most tests drive the view models directly (LoginViewModel,
 * PhoneVerificationViewModel, SetPasswordViewModel); the reset-sheet tests go through the sign-in
 * dialog on MainActivity. Codes the server issued are read back with server.lastSmsCode, so the
 * tests enter the real code without knowing how it is made. tearDown logs out and resets
 * ApiManager, because some tests end signed in as user 1001.
 */
package app.password;

import static org.junit.Assert.assertEquals;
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

import app.auth.verification.PhoneVerificationViewModel;
import app.auth.verification.VerificationCodeFragment;
import app.auth.verification.VerificationType;
import app.auth2.Answers;
import app.prefs.AppPrefs;

import dialogs.MessageDialog;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.ShopServer;

/** E2: a forgotten password: the server sends a code to the account's phone, and the code signs the customer in; the reset sheet, by e-mail or by phone. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {
    private ShopServer server;

    @Before
    public void setUp() {
        server = Screens.startServer();
    }

    @After
    public void tearDown() {
        UserUtils.logout();
        ApiManager.reset();
        server.stop();
    }

    @Test
    public void codeSentForAForgottenPasswordSignsIn() throws InterruptedException {
        String phone = "+380501234567";
        LoginViewModel forgot = new LoginViewModel();
        // sendPasswordReset must post TRUE to the phone-success LiveData before the code step
        // begins.
        assertEquals(Boolean.TRUE, Answers.event(() -> forgot.sendPasswordReset(phone), forgot.getPhoneSuccess()));

        PhoneVerificationViewModel code = new PhoneVerificationViewModel();
        // The step and the phone are set before any request, since both the resend and the submit
        // below run on this view model's state.
        code.setCurrentStep(VerificationType.FORGOT_PASSWORD);
        code.setPhone(phone);
        // A new code on request: the resend asks the server for one and starts the countdown.
        assertEquals(Integer.valueOf(60), Answers.event(code::resendVerificationCode, code.getResendTimer()));
        code.setVerificationCode(server.lastSmsCode(phone));
        assertEquals("phone", Answers.event(code::sendVerificationCode, code.getPhoneLoginSuccess()));
        // A code sign-in stores the account's user id in AppPrefs; 1001 is the id this test
        // expects for the account behind this phone.
        assertEquals("1001", AppPrefs.getInstance().getUserId());
    }

    @Test
    public void aResetLinkNoLongerValidSaysWhy() throws InterruptedException {
        SetPasswordViewModel reset = new SetPasswordViewModel();
        assertEquals("The link to restore the password is not valid",
                Answers.event(() -> reset.submitNewPassword("used-link", "secret456", "secret456"), reset.getErrorMessage()));
    }

    @Test
    public void resetByEmailOpensTheResetSheetAfterAnUnknownAddress() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The reset sheet sends for a known address.
        View sheet = resetSheet(main);
        ((EditText) sheet.findViewById(R.id.editor)).setText("olena@mail.example");
        // separatorView is the sheet's send control, and the appearance of a MessageDialog is the
        // sign that the request completed.
        sheet.findViewById(R.id.separatorView).performClick();
        assertTrue(Answers.until(() -> Answers.find(main.getSupportFragmentManager(), MessageDialog.class) != null));
    }

    @Test
    public void resetByEmailTakesAnAddressWhoseDomainHasTwoDots() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View sheet = resetSheet(main);
        // An address at a domain with two dots is a valid one: it enables the send control.
        ((EditText) sheet.findViewById(R.id.editor)).setText("olena@mail.com.ua");
        // Only the enabled state is checked, so no request is sent in this test.
        assertTrue(sheet.findViewById(R.id.separatorView).isEnabled());
    }

    @Test
    public void resetByPhoneFromTheResetSheetOpensTheCodeEntryWhoseCodeSignsIn() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View sheet = resetSheet(main);
        ((EditText) sheet.findViewById(R.id.editor)).setText("0501234567");
        sheet.findViewById(R.id.separatorView).performClick();
        assertTrue(Answers.until(() -> Answers.find(main.getSupportFragmentManager(), VerificationCodeFragment.class) != null
                && Answers.find(main.getSupportFragmentManager(), VerificationCodeFragment.class).getView() != null));
        View code = Answers.find(main.getSupportFragmentManager(), VerificationCodeFragment.class).requireView();
        String sent = server.lastSmsCode("0501234567");

        // A wrong code is refused on the code entry; the one sent signs the customer in.
        EnterSMSCodeView input = code.findViewById(R.id.enterSMSCodeView);
        View submit = Screens.find(code.findViewById(R.id.btnSubmit), View::hasOnClickListeners);
        // The wrong code is whichever of 0000 and 1111 differs from the code that was sent, so the
        // refusal check can never type the real code by chance.
        input.setCode(sent.equals("0000") ? "1111" : "0000");
        // One second of looper time passes before each submit, so delayed main-thread work started
        // by entering the code runs first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        submit.performClick();
        assertTrue(Answers.until(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals("Wrong code", ShadowToast.getTextOfLatestToast());
        assertTrue(code.isShown());
        // The user id must still read -1 after the refusal; only the correct code below changes it
        // to 1001.
        assertEquals("-1", AppPrefs.getInstance().getUserId());
        input.setCode(sent);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        submit.performClick();
        assertTrue(Answers.until(() -> "1001".equals(AppPrefs.getInstance().getUserId())));
    }

    /** The reset sheet as the sign-in dialog opens it: the e-mail step, an unknown address, then its button. */
    private static View resetSheet(MainActivity main) throws InterruptedException {
        View dialog = Answers.openSignIn(main);
        dialog.findViewById(R.id.dynamicPhoneInputLabel2).performClick();
        ((EditText) dialog.findViewById(R.id.inputFieldEmail)).setText("nobody@mail.example");
        // The click goes to the ButtonRed's binding view textViewAlignment2 rather than to the
        // ButtonRed itself.
        View next = ((ButtonRed) dialog.findViewById(R.id.actionButton)).getBinding().textViewAlignment2;
        next.performClick();
        assertTrue(Answers.until(() -> dialog.findViewById(R.id.htmlTextLabelWarring).isShown()));
        // Looper time passes between the two clicks so work queued by the warning finishes; the
        // second click on the same button then opens LoginFragment.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        next.performClick();
        assertTrue(Answers.until(() -> Answers.find(main.getSupportFragmentManager(), LoginFragment.class) != null));
        return Answers.find(main.getSupportFragmentManager(), LoginFragment.class).requireView();
    }
}
