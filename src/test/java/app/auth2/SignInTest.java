package app.auth2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import allo.ua.data.api.ApiManager;
import allo.ua.utils.UserUtils;

import android.app.Application;

import app.auth.verification.PhoneVerificationViewModel;
import app.auth.verification.VerificationType;
import app.personalinfo.PersonalInfoViewModel;
import app.prefs.AppPrefs;

import kotlin.Pair;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.ShopServer;

/** E1: registration, sign-out and sign-in through the app's view models against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private ShopServer server;

    @Before
    public void setUp() {
        server = ShopServer.start();
        Application app = RuntimeEnvironment.getApplication();
        AppPrefs.init(app);
        AppPrefs.getInstance().setServerUrl(server.url());
        ApiManager.reset();
        ApiManager.init(app, AppPrefs.getInstance().getServerUrl());
    }

    @After
    public void tearDown() {
        UserUtils.logout();
        ApiManager.reset();
        server.stop();
    }

    @Test
    public void signInWithPhoneAndPasswordAndWrongPasswordIsRefused() throws InterruptedException {
        AuthViewModel viewModel = new AuthViewModel();
        viewModel.setStep(AuthStep.LOGIN);
        viewModel.setLogin("+380501234567");
        assertEquals(AuthStep.PASSWORD, Answers.event(viewModel::submitCurrentStep, viewModel.getStepLiveState()));

        viewModel.setPassword("wrong-password");
        assertNotNull(Answers.event(viewModel::submitCurrentStep, viewModel.getToastEvent()));
        assertNull(viewModel.getLoginTypeLiveState().getValue());
        assertEquals("-1", AppPrefs.getInstance().getUserId());

        viewModel.setPassword("secret123");
        assertEquals("phone", Answers.event(viewModel::submitCurrentStep, viewModel.getLoginTypeLiveState()));
        assertEquals("+380501234567", AppPrefs.getInstance().getUserPhone());
    }

    @Test
    public void registerWithTheSmsCodeSignOutAndSignInAgainByCode() throws InterruptedException {
        String phone = "+380671112233";
        app.auth.phone.PhoneVerificationViewModel request = new app.auth.phone.PhoneVerificationViewModel();
        assertEquals(Integer.valueOf(60), Answers.event(() -> request.sendRegistrationCode(phone, "Ivan"), request.getResendTimeoutLiveData()));

        PhoneVerificationViewModel confirm = new PhoneVerificationViewModel();
        confirm.setCurrentStep(VerificationType.REGISTRATION_VERIFICATION_CODE);
        confirm.setPhone(phone);
        confirm.setPhoneCountryCode("Ivan");
        confirm.setVerificationCode(server.lastSmsCode(phone));
        assertEquals("phone", Answers.event(confirm::sendVerificationCode, confirm.getErrorMessage()));
        assertEquals("Ivan", AppPrefs.getInstance().getUserName());
        assertNotEquals("-1", AppPrefs.getInstance().getUserId());

        // Sign out from personal info.
        PersonalInfoViewModel info = new PersonalInfoViewModel();
        assertEquals(Boolean.FALSE, Answers.event(() -> info.logoutSocial(false), info.getSocialLogoutLiveData()));
        assertEquals("-1", AppPrefs.getInstance().getUserId());

        // Sign in again by phone: the server sends a code for the known number.
        AuthViewModel auth = new AuthViewModel();
        auth.setStep(AuthStep.PHONE);
        auth.setPhone(phone);
        Pair<String, Integer> sent = Answers.event(auth::submitCurrentStep, auth.getResendTimerState());
        PhoneVerificationViewModel login = new PhoneVerificationViewModel();
        login.setCurrentStep(VerificationType.LOGIN_VERIFICATION_CODE);
        login.setPhone(sent.getFirst());
        login.setVerificationCode(server.lastSmsCode(phone));
        assertEquals("phone", Answers.event(login::sendVerificationCode, login.getPhoneRequest()));
        assertEquals("Ivan", AppPrefs.getInstance().getUserName());
        assertNotEquals("-1", AppPrefs.getInstance().getUserId());
    }
}
