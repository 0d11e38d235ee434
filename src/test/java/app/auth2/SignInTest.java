package app.auth2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import allo.ua.data.api.ApiManager;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import app.auth.verification.PhoneVerificationViewModel;
import app.auth.verification.VerificationType;
import app.event.Event;
import app.prefs.AppPrefs;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.ShopServer;

/** E1: sign-in and registration through the sign-in view models against the stand-in server. */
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
        ApiManager.reset();
        server.stop();
    }

    /**
     * Runs the action, then the main looper until the live data holds a new event (requests answer
     * on OkHttp's threads), at most 10 s; the new event's content, or null when none came.
     */
    private static <T> T after(Runnable action, LiveData<? extends Event<? extends T>> data) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Object before = data.getValue();
        action.run();
        for (int i = 0; i < 200 && data.getValue() == before; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Event<? extends T> event = data.getValue();
        return event == null || event == before ? null : event.peekContent();
    }

    @Test
    public void signInWithPhoneAndPasswordAndWrongPasswordIsRefused() throws InterruptedException {
        AuthViewModel viewModel = new AuthViewModel();
        viewModel.setStep(AuthStep.LOGIN);
        viewModel.setLogin("+380501234567");
        assertEquals(AuthStep.PASSWORD, after(viewModel::submitCurrentStep, viewModel.getStepLiveState()));

        viewModel.setPassword("wrong-password");
        assertNotNull(after(viewModel::submitCurrentStep, viewModel.getToastEvent()));
        assertNull(viewModel.getLoginTypeLiveState().getValue());
        assertEquals("-1", AppPrefs.getInstance().getUserId());

        viewModel.setPassword("secret123");
        assertEquals("phone", after(viewModel::submitCurrentStep, viewModel.getLoginTypeLiveState()));
        assertEquals("+380501234567", AppPrefs.getInstance().getUserPhone());
    }

    @Test
    public void registerWithTheSmsCodeTheServerSent() throws InterruptedException {
        String phone = "+380671112233";
        app.auth.phone.PhoneVerificationViewModel request = new app.auth.phone.PhoneVerificationViewModel();
        assertEquals(Integer.valueOf(60), after(() -> request.sendRegistrationCode(phone, "Ivan"), request.getResendTimeoutLiveData()));

        PhoneVerificationViewModel confirm = new PhoneVerificationViewModel();
        confirm.setCurrentStep(VerificationType.REGISTRATION_VERIFICATION_CODE);
        confirm.setPhone(phone);
        confirm.setPhoneCountryCode("Ivan");
        confirm.setVerificationCode(server.lastSmsCode(phone));
        assertEquals("phone", after(confirm::sendVerificationCode, confirm.getErrorMessage()));
        assertEquals("Ivan", AppPrefs.getInstance().getUserName());
    }
}
