package app.personalinfo;

import static org.junit.Assert.assertEquals;

import allo.ua.R;
import allo.ua.data.api.ApiManager;
import allo.ua.ui.Screens;
import allo.ua.utils.UserUtils;

import app.auth2.Answers;
import app.prefs.AppPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.ShopServer;

/** E4: the signed-in customer's name changed in personal info, seen again after a reload, against the stand-in server. */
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
        UserUtils.logout();
        ApiManager.reset();
        server.stop();
    }

    @Test
    public void changedNameIsSeenAfterAReload() throws InterruptedException {
        PersonalInfoViewModel viewModel = new PersonalInfoViewModel();
        assertEquals("Olena", Answers.first(viewModel.getPersonalInfoLiveData()).getFirstname().getValue());
        viewModel.setFirstName("Oksana");
        assertEquals(Integer.valueOf(R.string.user_data_save_success), Answers.event(() -> viewModel.saveUserData(false), viewModel.getErrorResIdLiveData()));
        assertEquals("Oksana", AppPrefs.getInstance().getUserName());

        PersonalInfoViewModel reloaded = new PersonalInfoViewModel();
        assertEquals("Oksana", Answers.first(reloaded.getPersonalInfoLiveData()).getFirstname().getValue());
    }
}
