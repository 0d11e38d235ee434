/*
 * Tests the loyalty balance, transaction history and loyalty registration form for a customer who
 * is already signed in. setUp signs in through Answers.signIn, which uses the sign-in view model
 * and no screen, so every screen opens as a signed-in customer's. The balance test shares the
 * static CityShopState.cyratecInfoLiveData with the app and clears it first, so Answers.after can
 * notice the newly loaded value. One test restarts the server on an edited copy of its data to get
 * a customer with no transactions. Another recreates the main screen to check that the history's
 * rows come back.
 */
package app.balance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import allo.ua.R;
import allo.ua.data.api.ApiManager;
import allo.ua.data.models.allo_cyratec.TransactionsInfoModel;
import allo.ua.data.models.common.WrapperModel;
import allo.ua.ui.Screens;
import allo.ua.ui.activities.main.MainActivity;
import allo.ua.utils.UserUtils;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import app.auth2.Answers;
import app.loyalty.LoyaltyRegistrationFragment;
import app.prefs.AppPrefs;
import app.shop.CityShopState;
import app.ui.binding.FormBinding2;
import app.ui.binding.RecyclerTextBinding;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.ShopServer;
import transactions.history.TransactionsAdapter;
import transactions.history.TransactionsHistoryFragment;

/** E6: the loyalty balance screen of the signed-in customer: the balance and the recent transactions, from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoyaltyTest {
    private ShopServer server;

    @Before
    public void setUp() throws InterruptedException {
        server = Screens.startServer();
        // Signing in before any activity is built means each screen loads the signed-in customer's
        // data.
        Answers.signIn("+380501234567", "secret123");
    }

    @After
    public void tearDown() {
        UserUtils.logout();
        ApiManager.reset();
        server.stop();
    }

    @Test
    public void balanceScreenShowsBalanceAndRecentTransactions() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Answers.after returns null unless the live data changes from the value it held before.
        // Clearing it makes any loaded value count as new; without that, getBalance would be
        // called on null.
        CityShopState.cyratecInfoLiveData.setValue(null);
        TelsaRoFragment balance = TelsaRoFragment.Companion.newInstance();
        // 250 is the balance total in the server's data for this customer.
        assertEquals(250, Answers.after(() -> main.addFragment(balance, true), CityShopState.cyratecInfoLiveData).getBalance().getTotal());

        // The history sits inside the balance fragment, in its transactionsFragment container, so
        // it is looked up through the child manager.
        TransactionsHistoryFragment recent = (TransactionsHistoryFragment) balance.getChildFragmentManager().findFragmentById(R.id.transactionsFragment);
        // first waits for the items event that the history's own view model publishes after its
        // load.
        assertFalse(Answers.first(recent.getViewModel().getItemsLiveData()).isEmpty());
    }

    @Test
    public void aCustomerWithoutTransactionsWhoLeavesWhileTheyLoadSeesTheEmptyMessageWithoutALoadingRow() throws Exception {
        // The customer has no transactions.
        server.stop();
        Path data = Files.createTempFile("shop", ".json");
        // The replacement empties "transactions" and moves the former entries under "earlier". It
        // relies on the data file holding exactly that text; if the text is absent, the copy keeps
        // its transactions.
        Files.writeString(data, Files.readString(Paths.get("stubs/server/data.json"))
                .replace("\"transactions\": [{\"transaction_id", "\"transactions\": [], \"earlier\": [{\"transaction_id"));
        server = ShopServer.start(data);
        // The new server may have a new address, so both the stored server URL and ApiManager are
        // pointed at it.
        AppPrefs.getInstance().setServerUrl(server.url());
        ApiManager.reset();
        ApiManager.init(RuntimeEnvironment.getApplication(), server.url());
        // The sign-in from setUp was against the stopped server, so the customer signs in again.
        Answers.signIn("+380501234567", "secret123");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        TransactionsHistoryFragment history = TransactionsHistoryFragment.Factory.newInstance();
        controller.get().addFragment(history, true);
        // The app goes to the background while the history loads and comes back after it came.
        controller.pause().stop();
        assertTrue(Answers.first(history.getViewModel().getEmptyLiveData()));
        controller.start().resume();
        // After resuming, the idle delivers the pending empty state to the view before it is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerTextBinding views = RecyclerTextBinding.bind(history.requireView());
        assertEquals(View.VISIBLE, views.titleText.getVisibility());
        // No rows at all, so no leftover loading row stays in the adapter.
        assertEquals(0, views.listView.getAdapter().getItemCount());
    }

    @Test
    public void theFullHistoryShowsItsTransactionsAgainWhenTheMainScreenIsRecreated() throws Exception {
        // The customer's transactions all fit in the first page.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        controller.get().addFragment(TransactionsHistoryFragment.Factory.newInstance(), true);
        // Waiting for real rows, not placeholders, gives the baseline to compare after recreation.
        assertTrue(Answers.until(() -> shownTransactions(controller.get()) != null));
        List<WrapperModel<TransactionsInfoModel>> before = shownTransactions(controller.get());

        // A configuration change recreates the main screen and the history from their saved state; the history's view model stays.
        controller.recreate();
        assertTrue(Answers.until(() -> shownTransactions(controller.get()) != null));
        List<WrapperModel<TransactionsInfoModel>> shown = shownTransactions(controller.get());
        assertEquals(before.size(), shown.size());
        // Comparing the first row's transaction id checks that the same data came back, not only
        // the same count.
        assertEquals(before.get(0).getItem().getTransactionID(), shown.get(0).getItem().getTransactionID());
    }

    /** The rows of the open history once its transactions have come in place of the placeholder rows, or null. */
    private static List<WrapperModel<TransactionsInfoModel>> shownTransactions(MainActivity main) {
        TransactionsHistoryFragment history = Answers.find(main.getSupportFragmentManager(), TransactionsHistoryFragment.class);
        // No history fragment, or one without a view yet, counts as not shown.
        if (history == null || history.getView() == null) return null;
        List<WrapperModel<TransactionsInfoModel>> rows = ((TransactionsAdapter) RecyclerTextBinding.bind(history.requireView()).listView.getAdapter()).modelList();
        // Placeholder rows carry an empty transaction id, so a first row like that, or no rows at
        // all, gives null.
        return rows.isEmpty() || rows.get(0).getItem().getTransactionID().isEmpty() ? null : rows;
    }

    @Test
    public void theRegistrationFormWithoutStoredClientDataTakesABirthdayAndATypedPhone() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // No client data stored for the customer: the form opens empty.
        LoyaltyRegistrationFragment form = LoyaltyRegistrationFragment.Companion.newInstance(null);
        form.show(main.getSupportFragmentManager(), LoyaltyRegistrationFragment.Companion.getLogTag());
        shadowOf(Looper.getMainLooper()).idle();
        FormBinding2 fields = FormBinding2.bind(form.requireView());

        fields.etNameEn.setText("Ivan");
        fields.etNotes.setText("380501234567");
        fields.etJobShift.setText("ivan@example.com");
        // The birthday row opens the date picker; a date is chosen in it.
        fields.viewHeaderBg.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(1990, 4, 15);
        // The positive button hands the chosen date to the form, and the idle after it lets the
        // form apply it.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        fields.spinnerContractType.setSelection(1);
        // The listener is called directly so the form takes the contract type choice at once,
        // without waiting for the spinner to report it.
        fields.spinnerContractType.getOnItemSelectedListener().onItemSelected(fields.spinnerContractType, null, 1, 1);

        // ivDelete submits the form here; the test then waits for the registration request to
        // reach the server.
        fields.ivDelete.performClick();
        assertTrue(Answers.until(() -> server.requests().contains("POST ws/loyalty/register")));
        // After submitting, the phone field still holds the digits exactly as typed.
        assertEquals("380501234567", fields.etNotes.getText().toString());
    }
}
