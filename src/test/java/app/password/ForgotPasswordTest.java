package app.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import allo.ua.R;
import allo.ua.data.api.ApiManager;
import allo.ua.ui.Screens;
import allo.ua.ui.activities.main.MainActivity;
import allo.ua.ui.widget.button.ButtonRed;
import allo.ua.utils.UserUtils;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import app.auth.verification.PhoneVerificationViewModel;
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

import stubs.server.ShopServer;

/** E2: a forgotten password: the server sends a code to the account's phone, and the code signs the customer in; by e-mail, the reset sheet. */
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
        assertEquals(Boolean.TRUE, Answers.event(() -> forgot.sendPasswordReset(phone), forgot.getPhoneSuccess()));

        PhoneVerificationViewModel code = new PhoneVerificationViewModel();
        code.setCurrentStep(VerificationType.FORGOT_PASSWORD);
        code.setPhone(phone);
        // A new code on request: the resend asks the server for one and starts the countdown.
        assertEquals(Integer.valueOf(60), Answers.event(code::resendVerificationCode, code.getResendTimer()));
        code.setVerificationCode(server.lastSmsCode(phone));
        assertEquals("phone", Answers.event(code::sendVerificationCode, code.getPhoneRequest()));
        assertEquals("1001", AppPrefs.getInstance().getUserId());
    }

    @Test
    public void resetByEmailOpensTheResetSheetAfterAnUnknownAddress() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View dialog = Answers.openSignIn(main);
        dialog.findViewById(R.id.dynamicPhoneInputLabel2).performClick();
        ((EditText) dialog.findViewById(R.id.inputFieldEmail)).setText("nobody@mail.example");
        View next = ((ButtonRed) dialog.findViewById(R.id.actionButton)).getBinding().textViewAlignment2;
        next.performClick();
        assertTrue(Answers.until(() -> dialog.findViewById(R.id.htmlTextLabelWarring).isShown()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        next.performClick();
        assertTrue(Answers.until(() -> Answers.find(main.getSupportFragmentManager(), LoginFragment.class) != null));

        // The reset sheet sends for a known address.
        View sheet = Answers.find(main.getSupportFragmentManager(), LoginFragment.class).requireView();
        ((EditText) sheet.findViewById(R.id.editor)).setText("olena@mail.example");
        sheet.findViewById(R.id.separatorView).performClick();
        assertTrue(Answers.until(() -> Answers.find(main.getSupportFragmentManager(), MessageDialog.class) != null));
    }
}
