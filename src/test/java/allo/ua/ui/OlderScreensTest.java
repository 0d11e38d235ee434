/*
 * Opens older filter, delivery, bonus-history and test-settings fragments inside a MainActivity
 * built by Screens.main, against a ShopServer started for each test. Tests drive the fragments by
 * clicking their views and polling with Screens.waitFor. The open helpers set the arguments, add
 * the fragment through MainActivity.addFragment and wait for its view. The finder helpers search
 * the view tree by type and exact visible text and return null when nothing matches, so they serve
 * directly as waitFor conditions. tearDown closes the screens and logs out before stopping the
 * server, so the next test starts signed out.
 */
package allo.ua.ui;

import static allo.ua.ui.Screens.find;
import static allo.ua.ui.Screens.top;
import static allo.ua.ui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import allo.ua.R;
import allo.ua.data.api.ApiManager;
import allo.ua.data.models.filter.old.FilterItem;
import allo.ua.ui.activities.main.MainActivity;
import allo.ua.ui.delivery.DeliveryFragment;
import allo.ua.ui.filter.filter_old.FilterFragment;
import allo.ua.ui.filter.filter_old.FilterOptionsDialog;
import allo.ua.ui.filter.filter_old.view.FilterButton;
import allo.ua.ui.filter.filter_old.view.RangeBarView;
import allo.ua.ui.profile.cabinet.BonusTransactionsScreen;
import allo.ua.ui.settings.TestSettingsFragment;
import allo.ua.utils.UserUtils;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.auth2.Answers;
import app.prefs.AppPrefs;
import app.ui.cart.BaseCartFragment;

import city.CityPickerFragment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import stubs.server.ShopServer;

/**
 * The older filter, delivery, bonus history and test settings screens, opened in the main screen
 * as the app opens a screen (nothing in the app opens them), against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderScreensTest {
    private ShopServer server;
    private MainActivity main;

    @Before
    public void setUp() throws InterruptedException {
        server = Screens.startServer();
        main = Screens.main();
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        UserUtils.logout();
        ApiManager.reset();
        server.stop();
    }

    @Test
    public void theOlderFilterNarrowsACategoryByABrandAndResets() throws Exception {
        // category_id 11 tells the filter which category's filters to load from the server.
        FilterFragment filter = open(new FilterFragment(), "category_id", 11);
        waitFor(() -> button(filter, "Colour") != null);
        // Price has no button of its own and shows as a RangeBarView instead.
        assertTrue(button(filter, "Price") == null && find(filter.getView(), v -> v instanceof RangeBarView) != null);
        // Counts cover the whole category before any choice: two black products.
        assertNotNull(row(options(filter, "Colour"), "Black (2)"));
        // Dismissed so the next options call opens a new dialog instead of finding this one.
        options(filter, "Colour").dismiss();

        // Orbit chosen and applied: the smartphones left are two Orbits, one of them black.
        DialogFragment brands = options(filter, "Brand");
        // Kept so the wait below can tell when the filter list is rebuilt, meaning a different
        // Colour button object and not just any.
        View before = button(filter, "Colour");
        row(brands, "Orbit (2)").performClick();
        brands.requireView().findViewById(R.id.btnApply).performClick();
        // The filters come again for the narrower choice.
        waitFor(() -> button(filter, "Colour") != null && button(filter, "Colour") != before);
        // After the brand is applied the Colour count drops to 1.
        assertNotNull(row(options(filter, "Colour"), "Black (1)"));
        options(filter, "Colour").dismiss();
        // The Brand button now shows the chosen option.
        assertNotNull(text(button(filter, "Brand"), "Orbit"));

        // Reset: the choice is gone and the filter closes.
        View brand = button(filter, "Brand");
        filter.requireView().findViewById(R.id.buttonResetAllFilter).performClick();
        // The chosen-option chips under the button are cleared.
        assertEquals(0, ((ViewGroup) brand.findViewById(R.id.checkContent)).getChildCount());
        // Each option of the FilterItem stored in the button's tag must be neither checked nor
        // active.
        assertTrue(((FilterItem) brand.getTag()).getOptions().stream().noneMatch(o -> o.isCheck() || o.isActive()));
        waitFor(() -> top(main, FilterFragment.class) == null);
    }

    @Test
    public void theOlderFilterShowsAPromotionsFilters() throws Exception {
        Bundle args = new Bundle();
        args.putBoolean("promo_filter", true);
        // With promo_filter set, the filter loads promo 1's filters instead of a category's.
        args.putLong("promo_id", 1);
        FilterFragment filter = open(new FilterFragment(), args);
        // Promotion 1 holds the three smartphones: two brands, three memory sizes.
        waitFor(() -> button(filter, "Brand") != null);
        assertNotNull(text(button(filter, "Brand"), "(2)"));
        assertNotNull(text(button(filter, "Built-in memory"), "(3)"));
    }

    @Test
    public void deliveryShowsTheMethodsOfTheChosenCity() throws Exception {
        // Saved before the fragment opens, since the delivery methods load for the saved city.
        AppPrefs.getInstance().setCityId(4);
        DeliveryFragment delivery = open(new DeliveryFragment(), "product_id", 101);
        // Dnipro has no shop holding the product: courier and post office only.
        waitFor(() -> text(delivery.getView(), "Courier delivery") != null);
        // null means no visible view shows that text.
        assertTrue(text(delivery.getView(), "Pickup from a shop") == null);

        // Tapping the top area opens the city picker.
        delivery.requireView().findViewById(R.id.top).performClick();
        // Either name matches, whichever language the list shows.
        waitFor(() -> cityRow(delivery, "Kyiv", "Київ") != null);
        cityRow(delivery, "Kyiv", "Київ").findViewById(R.id.imageView).performClick();
        waitFor(() -> text(delivery.getView(), "Pickup from a shop") != null);
        // Picking Kyiv saves city id 1.
        assertEquals(1, AppPrefs.getInstance().getCityId());
    }

    @Test
    public void bonusTransactionsListTheCustomersOnesOrTheEmptyText() throws Exception {
        Answers.signIn("+380501234567", "secret123");
        BonusTransactionsScreen history = open(new BonusTransactionsScreen(), new Bundle());
        RecyclerView list = history.requireView().findViewById(R.id.rv_bonus_transactions);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, history.requireView().findViewById(R.id.tv_empty_transactions_list).getVisibility());
        // Back removes the first history screen before the second test case opens its own.
        main.onBackPressed();

        // A customer just registered has none.
        UserUtils.logout();
        String phone = "+380671112233";
        // Two view models share a simple name in different packages: one asks for the registration
        // code, the other confirms it.
        app.auth.phone.PhoneVerificationViewModel request = new app.auth.phone.PhoneVerificationViewModel();
        Answers.event(() -> request.sendRegistrationCode(phone, "Ivan"), request.getResendTimeoutLiveData());
        app.auth.verification.PhoneVerificationViewModel confirm = new app.auth.verification.PhoneVerificationViewModel();
        confirm.setCurrentStep(app.auth.verification.VerificationType.REGISTRATION_VERIFICATION_CODE);
        confirm.setPhone(phone);
        confirm.setFirstName("Ivan");
        // The code is read back from the server for this phone.
        confirm.setVerificationCode(server.lastSmsCode(phone));
        Answers.event(confirm::sendVerificationCode, confirm.getSocialOrRegistrationSuccess());
        BonusTransactionsScreen none = open(new BonusTransactionsScreen(), new Bundle());
        // The second screen must show the empty text once its answer arrives.
        waitFor(() -> none.requireView().findViewById(R.id.tv_empty_transactions_list).getVisibility() == View.VISIBLE);
    }

    @Test
    public void testSettingsShowTheirValuesAndSaveTheServerUrl() throws Exception {
        AppPrefs.getInstance().setStartCounter(7);
        TestSettingsFragment settings = open(TestSettingsFragment.newInstance(), new Bundle());
        View view = settings.requireView();
        assertEquals("7", ((TextView) view.findViewById(R.id.et_count_start_app)).getText().toString());
        // The token field must show some value.
        assertFalse(((TextView) view.findViewById(R.id.tv_token)).getText().toString().isEmpty());

        // Another API version, applied and shown.
        ((TextView) view.findViewById(R.id.et_apihost)).setText("10.0.0");
        // The API version entered above is applied, saved and shown.
        view.findViewById(R.id.bt_async_starter).performClick();
        assertEquals("10.0.0", AppPrefs.getInstance().getCustomAppVersion());
        assertEquals(main.getString(R.string.api_version_text_placeholder, "10.0.0"), ((TextView) view.findViewById(R.id.tv_api_version)).getText().toString());

        // Another server: the address is saved, and the app started again asks it.
        ShopServer other = ShopServer.start();
        try {
            view.findViewById(R.id.rb_const).performClick();
            ((TextView) view.findViewById(R.id.et_url_const)).setText(other.url());
            // The screens' animation frames wait for the clock, which stops short of the restart
            // the screen schedules (it ends the process).
            ShadowChoreographer.setPaused(true);
            // An address that is none is refused: nothing is cleared and the button works again.
            String given = AppPrefs.getInstance().getServerUrl();
            ((TextView) view.findViewById(R.id.et_url_const)).setText("not an address");
            // The invalid address must leave the saved URL as it was and the button enabled again.
            view.findViewById(R.id.bt_apply_url).performClick();
            // 600 ms of looper time lets the click's work and animations run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            assertEquals(given, AppPrefs.getInstance().getServerUrl());
            assertTrue(view.findViewById(R.id.bt_apply_url).isEnabled());
            ((TextView) view.findViewById(R.id.et_url_const)).setText(other.url());
            view.findViewById(R.id.bt_apply_url).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            assertEquals(other.url(), AppPrefs.getInstance().getServerUrl());
            // The test re-initialises ApiManager with the saved URL instead of restarting, then a
            // city request must reach the other server.
            ApiManager.reset();
            ApiManager.init(RuntimeEnvironment.getApplication(), AppPrefs.getInstance().getServerUrl());
            ApiManager.getInstance().getCities("Kyiv", null).subscribe();
            waitFor(() -> other.requests().contains("GET ws/multicheckout/city"));
        } finally {
            other.stop();
        }
    }

    @Test
    public void testSettingsApplyAStartCountBeyondTheIntRange() throws Exception {
        // Saved so finally can restore it for later tests.
        long given = AppPrefs.getInstance().getStartCounter();
        TestSettingsFragment settings = open(TestSettingsFragment.newInstance(), new Bundle());
        View view = settings.requireView();
        try {
            ((TextView) view.findViewById(R.id.et_count_start_app)).setText("3000000000");
            // 3000000000 is above Integer.MAX_VALUE (2147483647), so it is kept as a long only if
            // it is parsed as one.
            view.findViewById(R.id.bt_apply_count_start_app).performClick();
            assertEquals(3000000000L, AppPrefs.getInstance().getStartCounter());
        } finally {
            AppPrefs.getInstance().setStartCounter(given);
        }
    }

    @Test
    public void anotherServerLeavesNoFileStoredForTheLastOne() throws Exception {
        // A file the app stored while it talked to the last server.
        File stored = new File(main.getFilesDir(), "last-server.json");
        // Written before the switch; the switch must delete it.
        Files.write(stored.toPath(), "{}".getBytes());
        TestSettingsFragment settings = open(TestSettingsFragment.newInstance(), new Bundle());
        View view = settings.requireView();
        ShopServer other = ShopServer.start();
        try {
            view.findViewById(R.id.rb_const).performClick();
            ((TextView) view.findViewById(R.id.et_url_const)).setText(other.url());
            // The restart the screen schedules ends the process; the clock stops short of it.
            ShadowChoreographer.setPaused(true);
            view.findViewById(R.id.bt_apply_url).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            assertEquals(other.url(), AppPrefs.getInstance().getServerUrl());
            assertFalse(stored.exists());
        } finally {
            other.stop();
        }
    }

    /**
     * Wraps a single int argument in a Bundle for the other open overload.
     */
    private <F extends BaseCartFragment> F open(F fragment, String key, int value) throws InterruptedException {
        Bundle args = new Bundle();
        args.putInt(key, value);
        return open(fragment, args);
    }

    private <F extends BaseCartFragment> F open(F fragment, Bundle args) throws InterruptedException {
        fragment.setArguments(args);
        main.addFragment(fragment, true);
        // Tests touch the view next, so this waits until the fragment has created it.
        waitFor(() -> fragment.getView() != null);
        return fragment;
    }

    /** The filter's button (or range) titled so, or null. */
    private static View button(FilterFragment filter, String title) {
        // A FilterButton counts when it holds a visible text view with exactly the title.
        return find(filter.getView(), v -> v instanceof FilterButton && text(v, title) != null);
    }

    /** Taps the filter's button and returns the options dialog it opens. */
    private DialogFragment options(FilterFragment filter, String title) throws InterruptedException {
        button(filter, title).performClick();
        // Waits until a dialog is under FilterOptionsDialog.TAG and has its view, since a fragment
        // found by tag may not have created its view yet.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(FilterOptionsDialog.TAG) instanceof DialogFragment
                && main.getSupportFragmentManager().findFragmentByTag(FilterOptionsDialog.TAG).getView() != null);
        return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(FilterOptionsDialog.TAG);
    }

    /** The dialog's list row that shows the text, or null. */
    private static View row(DialogFragment dialog, String label) {
        RecyclerView list = dialog.requireView().findViewById(R.id.recyclerView);
        // A RecyclerView creates rows only once measured and laid out. A 480 px wide pass up to
        // 2000 px tall binds the rows so getChildAt sees them, and rows below 2000 px are not
        // found.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), label) != null) return list.getChildAt(i);
        }
        return null;
    }

    /** The city picker's row for the city, or null. */
    private static View cityRow(DeliveryFragment delivery, String... names) {
        // The picker is a child fragment of the delivery screen, found by its dialog tag. Until it
        // has a view there is nothing to search.
        Fragment picker = delivery.getChildFragmentManager().findFragmentByTag(CityPickerFragment.getDialogTag());
        if (picker == null || picker.getView() == null) return null;
        // The first RecyclerView in the picker holds the city rows.
        RecyclerView list = (RecyclerView) find(picker.getView(), v -> v instanceof RecyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            // A row matches if it shows any one of the names.
            for (String name : names) {
                if (text(list.getChildAt(i), name) != null) return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The text view under the root that shows exactly the text, or null. */
    private static View text(View root, String text) {
        // contentEquals needs the whole text to match, so partial text never counts. Only the
        // view's own visibility is checked, not its parents'.
        return find(root, v -> v instanceof TextView && v.getVisibility() == View.VISIBLE && text.contentEquals(((TextView) v).getText()));
    }
}
