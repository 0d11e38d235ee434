/*
 * Tests editing personal data for a customer signed in against ShopServer. It saves a new first
 * name through PersonalInfoViewModel, checks the password-change form's submit state in
 * PersonalInfoChangeViewModel, and runs a phone change through the account screens to the SMS code
 * sheet. The name test builds a second view model to show that the new name comes back from the
 * server, not from the first instance. tearDown closes screens, logs out and resets ApiManager, so
 * each test signs in afresh.
 */
package app.personalinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import allo.ua.R;
import allo.ua.data.api.ApiManager;
import allo.ua.ui.Screens;
import allo.ua.ui.activities.main.MainActivity;
import allo.ua.ui.sms_confirmation.view.EnterSMSCodeView;
import allo.ua.ui.widget.phone.MaskedEditText;
import allo.ua.utils.UserUtils;

import android.view.View;
import android.widget.EditText;

import app.auth2.Answers;
import app.personalinfo2.PersonalInfoChangeViewModel;
import app.personalinfo3.PersonalInfoChangeFragment;
import app.phoneverify.SmsCodeBottomSheet;
import app.prefs.AppPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.ShopServer;

import ui.progress.ProgressDialogFragment;

/** E4: the signed-in customer's name changed in personal info, seen again after a reload; a phone changed by its code, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoTest {
    private ShopServer server;

    @Before
    public void setUp() throws InterruptedException {
        server = Screens.startServer();
        Answers.signIn("+380501234567", "secret123");
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        UserUtils.logout();
        ApiManager.reset();
        server.stop();
    }

    @Test
    public void changedNameIsSeenAfterAReload() throws InterruptedException {
        PersonalInfoViewModel viewModel = new PersonalInfoViewModel();
        assertEquals("Olena", Answers.first(viewModel.getPersonalInfoLiveData()).getFirstname().getValue());
        viewModel.setFirstName("Oksana");
        // Success is reported on the error LiveData as the user_data_save_success string id, and
        // the same save updates the cached user name in AppPrefs.
        assertEquals(Integer.valueOf(R.string.user_data_save_success), Answers.event(() -> viewModel.saveUserData(false), viewModel.getErrorResIdLiveData()));
        assertEquals("Oksana", AppPrefs.getInstance().getUserName());

        // A new instance loads personal info again, so the name seen here has made the round trip
        // through the server.
        PersonalInfoViewModel reloaded = new PersonalInfoViewModel();
        assertEquals("Oksana", Answers.first(reloaded.getPersonalInfoLiveData()).getFirstname().getValue());
    }

    @Test
    public void aRepeatOtherThanTheNewPasswordKeepsThePasswordChangeDisabled() throws InterruptedException {
        PersonalInfoChangeViewModel change = new PersonalInfoChangeViewModel();
        change.setCurrentPassword("secret123");
        change.setNewPassword("secret456");
        // Submit stays off while the repeat differs from the new password by one character and
        // turns on once it matches. Each Answers.event returns the value posted after that single
        // call.
        assertEquals(Boolean.FALSE, Answers.event(() -> change.setRepeatPassword("secret457"), change.getSubmitEnabled()));
        assertEquals(Boolean.TRUE, Answers.event(() -> change.setRepeatPassword("secret456"), change.getSubmitEnabled()));
    }

    @Test
    public void afterAPhoneChangeNoProgressStaysOverTheScreen() throws InterruptedException {
        MainActivity main = Screens.main();
        main.selectBottomNavigationItem(2);
        Screens.idle(200);
        // The constraintLayout view on the account tab opens PersonalInfoFragment; the waits that
        // follow cover its load until contact_item_first has a click listener.
        main.findViewById(R.id.constraintLayout).performClick();
        Screens.waitFor(() -> Screens.top(main, PersonalInfoFragment.class) != null);
        View info = Screens.top(main, PersonalInfoFragment.class).requireView();
        Screens.waitFor(() -> Screens.find(info.findViewById(R.id.contact_item_first), View::hasOnClickListeners) != null);
        Screens.find(info.findViewById(R.id.contact_item_first), View::hasOnClickListeners).performClick();
        Screens.waitFor(() -> Screens.top(main, PersonalInfoChangeFragment.class) != null);

        View change = Screens.top(main, PersonalInfoChangeFragment.class).requireView();
        ((EditText) Screens.find(change, v -> v instanceof MaskedEditText)).setText("+380631234567");
        // divider_8 is the confirm control for the new number, and the test then expects
        // SmsCodeBottomSheet with a code the server has issued for that number.
        change.findViewById(R.id.divider_8).performClick();
        Screens.waitFor(() -> Answers.find(main.getSupportFragmentManager(), SmsCodeBottomSheet.class) != null);
        View sheet = Answers.find(main.getSupportFragmentManager(), SmsCodeBottomSheet.class).requireView();
        ((EnterSMSCodeView) Screens.find(sheet, v -> v instanceof EnterSMSCodeView)).setCode(server.lastSmsCode("+380631234567"));
        Screens.waitFor(() -> Answers.find(main.getSupportFragmentManager(), SmsCodeBottomSheet.class) == null);
        Screens.idle(500);
        // Half a second after the sheet closes, no ProgressDialogFragment may remain, and the
        // saved phone must end with the new number's digits.
        assertNull(Answers.find(main.getSupportFragmentManager(), ProgressDialogFragment.class));
        assertTrue(AppPrefs.getInstance().getUserPhone().endsWith("631234567"));
    }
}
