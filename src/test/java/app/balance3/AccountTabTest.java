/*
 * Checks the account tab for a signed-in customer: after signing in through the view model, the
 * main screen's account tab shows the customer's first name. Clicking its header then opens
 * personal info.
 */
package app.balance3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import allo.ua.R;
import allo.ua.data.api.ApiManager;
import allo.ua.ui.Screens;
import allo.ua.ui.activities.main.MainActivity;
import allo.ua.utils.UserUtils;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.auth2.Answers;
import app.personalinfo.PersonalInfoFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.ShopServer;

/** E3: the account tab of the main screen for a signed-in customer, the hub to personal info. */
@RunWith(RobolectricTestRunner.class)
public class AccountTabTest {
    private ShopServer server;

    @Before
    public void setUp() throws InterruptedException {
        server = Screens.startServer();
        // The sign-in happens before MainActivity is built, so the tab opens already signed in.
        Answers.signIn("+380501234567", "secret123");
    }

    @After
    public void tearDown() {
        UserUtils.logout();
        ApiManager.reset();
        server.stop();
    }

    @Test
    public void accountTabShowsTheCustomerAndOpensPersonalInfo() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Index 2 is the account tab; the idle runs the fragment transaction that shows
        // UserProfileFragment.
        main.selectBottomNavigationItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        // Answers.find searches nested fragment managers, since the profile fragment sits below
        // the main screen's own fragments.
        View view = Answers.find(main.getSupportFragmentManager(), UserProfileFragment.class).requireView();
        assertEquals("Olena", ((TextView) view.findViewById(R.id.nameUserLabel)).getText().toString());

        view.findViewById(R.id.constraintLayout).performClick();
        // The idle lets the click's fragment transaction run before PersonalInfoFragment is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(Answers.find(main.getSupportFragmentManager(), PersonalInfoFragment.class));
    }
}
