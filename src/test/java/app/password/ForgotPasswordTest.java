package app.password;

import static org.junit.Assert.assertEquals;

import allo.ua.data.api.ApiManager;
import allo.ua.ui.Screens;
import allo.ua.utils.UserUtils;

import app.auth.verification.PhoneVerificationViewModel;
import app.auth.verification.VerificationType;
import app.auth2.Answers;
import app.prefs.AppPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.ShopServer;

/** E2: a forgotten password: the server sends a code to the account's phone, and the code signs the customer in. */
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
        code.setVerificationCode(server.lastSmsCode(phone));
        assertEquals("phone", Answers.event(code::sendVerificationCode, code.getPhoneRequest()));
        assertEquals("1001", AppPrefs.getInstance().getUserId());
    }
}
