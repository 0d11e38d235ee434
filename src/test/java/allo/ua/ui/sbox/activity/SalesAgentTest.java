/*
 * Robolectric tests of the three sales-agent screens, each started by an intent: the data form
 * (SUUserDataActivity), the order list with search (SUOrdersActivity) and the payment web page
 * (SUWebActivity). setUp starts the stub server and fills the AgentProfile singleton; single tests
 * then overwrite its id or token to get a refusal from the server. A saved form starts the orders
 * screen, and creating an order starts the web page with a "url" extra. tearDown resets ApiManager
 * and stops the server.
 */
package allo.ua.ui.sbox.activity;

import static allo.ua.ui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import allo.ua.R;
import allo.ua.data.api.ApiManager;
import allo.ua.ui.Screens;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import n7.AgentProfile;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.ShopServer;

/** F11: the sales agent's data, orders and payment page, started by an intent (nothing in the app opens them). */
@RunWith(RobolectricTestRunner.class)
public class SalesAgentTest {
    /**
     * A new stub server for each test; requests() shows whether a form was posted.
     */
    private ShopServer server;

    @Before
    public void setUp() {
        server = Screens.startServer();
        // What the missing opener (BoxMainActivity) would have set: the signed-in agent of the data.
        AgentProfile agent = AgentProfile.getInstance();
        // These id and token values are the ones the server's data accepts. Tests switch to "SA-0"
        // or "old-token" to get an unknown-agent or ended-session answer.
        agent.setId("SA-7");
        agent.setToken("sa7-token");
        agent.setName("Andrii Melnyk");
        agent.setPhone("+380671112233");
    }

    @After
    public void tearDown() {
        // ApiManager is reset along with stopping the server, so none of its state carries into
        // the next test.
        ApiManager.reset();
        server.stop();
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // A null intent means a plain explicit intent to the given class. An intent captured from
        // an earlier screen is passed through as it is.
        return Robolectric.buildActivity(type, intent == null ? new Intent(RuntimeEnvironment.getApplication(), type) : intent).setup().get();
    }

    private static void type(Activity activity, int id, String text) {
        ((TextInputLayout) activity.findViewById(id)).getEditText().setText(text);
    }

    /**
     * -1 tells "no adapter set yet" apart from an empty list (0).
     */
    private static int rows(Activity orders) {
        RecyclerView list = orders.findViewById(R.id.su_rv_orders);
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /**
     * Returns null when there is no dialog or it is no longer showing, so a dismissed dialog does
     * not count as a new message.
     */
    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? null : ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * ids and values are parallel arrays of 18 entries each; the i-th value goes into the i-th
     * field. The IBAN passed in takes index 13, matching su_edt_iban.
     */
    private static void fill(SUUserDataActivity form, String iban) {
        int[] ids = {R.id.su_edt_name, R.id.su_edt_middlename, R.id.su_edt_surname, R.id.su_edt_email, R.id.su_edt_phone, R.id.su_edt_city,
                R.id.su_edt_passport_sn, R.id.su_edt_passport_num, R.id.su_edt_passport_address, R.id.su_edt_passport_date, R.id.su_edt_inn,
                R.id.su_edt_bank, R.id.su_edt_card_num, R.id.su_edt_iban, R.id.su_edt_bday, R.id.su_edt_education, R.id.su_edt_lastwork,
                R.id.su_edt_fburl};
        String[] values = {"Andrii", "Petrovych", "Melnyk", "andrii@mail.example", "0671112233", "Kyiv", "AB", "123456", "Kyiv, Khreshchatyk 1",
                "01.02.2010", "1234567890", "Shop bank", "4111111111111111", iban, "05.03.1990", "Higher", "Shop", "https://facebook.com/andrii"};
        for (int i = 0; i < ids.length; i++) type(form, ids[i], values[i]);
    }

    @Test
    public void theAgentSavesItsDataThenListsOrdersAndPaysANewOne() throws Exception {
        SUUserDataActivity form = start(SUUserDataActivity.class, null);

        // An empty form: every required field is marked, the passport series and comment are not, nothing is sent.
        form.findViewById(R.id.btn_su_save).performClick();
        Screens.idle(200);
        assertNotNull(((TextInputLayout) form.findViewById(R.id.su_edt_name)).getError());
        assertNotNull(((TextInputLayout) form.findViewById(R.id.su_edt_fburl)).getError());
        assertNull(((TextInputLayout) form.findViewById(R.id.su_edt_passport_sn)).getError());
        assertFalse(server.requests().contains("POST ws/sbox"));

        // A wrong IBAN: the server refuses it and the form says why.
        fill(form, "UA12");
        form.findViewById(R.id.btn_su_save).performClick();
        waitFor(() -> dialogText() != null);
        assertEquals("Enter a valid IBAN: UA and 27 digits", dialogText());
        assertNull(((TextInputLayout) form.findViewById(R.id.su_edt_name)).getError());
        // The dialog is dismissed so that the next dialogText() check cannot read this old
        // message.
        ShadowDialog.getLatestDialog().dismiss();

        // Filled right: saved, the session opens and the orders screen follows.
        type(form, R.id.su_edt_iban, "UA213223130000026007233566001");
        form.findViewById(R.id.btn_su_save).performClick();
        // peek waits without consuming the started intent; getNextStartedActivity then takes it
        // for inspection.
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(SUOrdersActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(form.isFinishing());

        // The agent's two orders, then a new one that opens its payment page.
        SUOrdersActivity orders = start(SUOrdersActivity.class, next);
        waitFor(() -> rows(orders) == 2);
        orders.findViewById(R.id.btn_su_createorder).performClick();
        waitFor(() -> shadowOf(orders).peekNextStartedActivity() != null);
        Intent pay = shadowOf(orders).getNextStartedActivity();
        assertEquals(SUWebActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("https://pay.shop.example/box?order=SO-503", pay.getStringExtra("url"));
        // The web page loads exactly the URL passed in its "url" extra.
        WebView page = start(SUWebActivity.class, pay).findViewById(R.id.su_webview);
        assertEquals("https://pay.shop.example/box?order=SO-503", shadowOf(page).getLastLoadedUrl());

        // Updating the list shows the new order.
        orders.findViewById(R.id.btn_su_update).performClick();
        waitFor(() -> rows(orders) == 3);
    }

    @Test
    public void theSearchKeepsOrdersHoldingEveryWordAndSaysWhenNoneDo() throws Exception {
        SUOrdersActivity orders = start(SUOrdersActivity.class, null);
        waitFor(() -> rows(orders) == 2);
        TextInputLayout search = orders.findViewById(R.id.su_edt_order_search);
        assertEquals(View.VISIBLE, search.getVisibility());
        // The search splits on spaces and keeps orders holding every word: "ivan paid" leaves 1
        // row and "ivan new" leaves 0. The row count updates right after setText, with no wait.
        search.getEditText().setText("ivan paid");
        assertEquals(1, rows(orders));
        // A word found in two fields of an order (the name and the status "paid") still counts once.
        search.getEditText().setText("i");
        assertEquals(2, rows(orders));
        search.getEditText().setText("ivan new");
        assertEquals(0, rows(orders));
        TextView empty = orders.findViewById(R.id.su_tv_emptyorders);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(orders.getString(R.string.su_empty_orders), empty.getText().toString());
        // Clearing the search restores every order and hides the empty-list text.
        search.getEditText().setText("");
        assertEquals(2, rows(orders));
        assertEquals(View.GONE, empty.getVisibility());
    }

    @Test
    public void anUnknownAgentGetsTheServersMessageInPlaceOfTheList() throws Exception {
        // The server does not know "SA-0". Its message replaces the list, and the search field is
        // hidden.
        AgentProfile.getInstance().setId("SA-0");
        SUOrdersActivity orders = start(SUOrdersActivity.class, null);
        TextView empty = orders.findViewById(R.id.su_tv_emptyorders);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("Unknown agent", empty.getText().toString());
        assertEquals(View.GONE, orders.findViewById(R.id.su_edt_order_search).getVisibility());
    }

    @Test
    public void anEndedSessionKeepsTheAgentOnTheFormWithTheServersError() throws Exception {
        // With a token the server does not accept, saving shows the server's session error.
        AgentProfile.getInstance().setToken("old-token");
        SUUserDataActivity form = start(SUUserDataActivity.class, null);
        fill(form, "UA213223130000026007233566001");
        form.findViewById(R.id.btn_su_save).performClick();
        waitFor(() -> dialogText() != null);
        assertEquals("The agent's session has ended, sign in again", dialogText());
        // No activity was started, so the agent stays on the form.
        assertNull(shadowOf(form).getNextStartedActivity());
    }
}
