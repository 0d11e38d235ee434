package allo.ua.ui.checkout.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import allo.ua.R;
import allo.ua.data.api.ApiManager;
import allo.ua.ui.Screens;
import allo.ua.ui.activities.main.MainActivity;
import allo.ua.ui.basket.button.ButtonBasketView;
import allo.ua.ui.checkout.models.IdNamePair;
import allo.ua.ui.dialogs.NeedFloorDialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import allo.ua.ui.activities.checkout.TransactionsActivity;

import app.auth2.AuthorizationDialog;
import app.prefs.AppPrefs;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import city.ItemPickerSheet;
import stubs.server.ShopServer;

/**
 * Checkout on the screens, from the basket tab's button: contacts on the first step (a known
 * phone is asked to sign in), a delivery (post office, a shop to pick up from, a courier to a
 * street and floor) and a payment (cash, card online, payment in parts with a bank) picked on the
 * second, the order sent as picked, and the confirmation or the payment screen; a delivery refused
 * on the screen says why, and another can still be placed.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckoutScreenTest {
    private ShopServer server;

    @Before
    public void setUp() {
        server = Screens.startServer();
        // The user's city is Kyiv (city 1), whose shops and streets the steps use.
        AppPrefs.getInstance().setCityId(1);
        AppPrefs.getInstance().setCartId(AppPrefs.defaultId);
        Screens.onWifi();
    }

    @After
    public void tearDown() {
        ApiManager.reset();
        server.stop();
    }

    @Test
    public void contactsDeliveryAndPaymentReachTheConfirmationWithTheServersNumber() throws InterruptedException {
        MainActivity main = checkout();

        // Step one: contacts (the city comes from the server).
        EditText city = main.findViewById(R.id.edtCity);
        assertEquals("Kyiv", city.getText().toString());
        ViewGroup orders = stepTwo(main);

        // Step two: delivery to a post office and cash, each from its picker.
        pick(main, orders.findViewById(2131362651), "post office");
        pick(main, orders.findViewById(2131363942), "Cash");
        int sent = server.requests().size();
        JsonObject order = submit(main);
        assertTrue(server.requests().size() > sent);
        await(() -> main.findViewById(R.id.thanks_for_order_orders_list) != null);

        assertEquals("np_warehouse", order.get("shipping_method").getAsString());
        assertEquals("cash", order.get("payment_method").getAsString());
        assertEquals("Olena", order.get("recipient_name").getAsString());
        RecyclerView confirmation = main.findViewById(R.id.thanks_for_order_orders_list);
        await(() -> confirmation.getChildCount() == 1);
        assertTrue(texts(confirmation), texts(confirmation).contains(" " + order.get("string_id").getAsString() + " "));
    }

    @Test
    public void cardOnlineIsSentAndOpensThePaymentScreen() throws InterruptedException {
        MainActivity main = checkout();
        ViewGroup orders = stepTwo(main);
        pick(main, orders.findViewById(2131362651), "post office");
        pick(main, orders.findViewById(2131363942), "Card online");
        JsonObject order = submit(main);

        assertEquals("card_online", order.get("payment_method").getAsString());
        Intent payment = shadowOf(main).getNextStartedActivity();
        assertNotNull("the payment screen is opened", payment);
        assertEquals(TransactionsActivity.class.getName(), payment.getComponent().getClassName());
        assertNotNull(payment.getSerializableExtra("key_payment_data"));
    }

    @Test
    public void paymentInPartsSendsTheChosenBank() throws InterruptedException {
        MainActivity main = checkout();
        ViewGroup orders = stepTwo(main);
        pick(main, orders.findViewById(2131362651), "post office");
        pick(main, orders.findViewById(2131363942), "Payment in parts");
        Spinner banks = orders.findViewById(2131364499);
        await(() -> banks.isShown() && banks.getAdapter() != null && banks.getAdapter().getCount() == 2);
        assertEquals(View.VISIBLE, orders.findViewById(2131362593).getVisibility());
        banks.setSelection(1);
        idle(500);
        JsonObject order = submit(main);

        assertEquals("credit", order.get("payment_method").getAsString());
        assertEquals("River Bank", order.get("credit_bank").getAsString());
    }

    @Test
    public void pickupFromAShopOfTheCity() throws InterruptedException {
        MainActivity main = checkout();
        ViewGroup orders = stepTwo(main);
        pick(main, orders.findViewById(2131362651), "Pickup");
        View shops = orders.findViewById(R.id.addressChangeView);
        await(shops::isShown);
        pick(main, shops, "Shop in Obolon");
        pick(main, orders.findViewById(2131363942), "Cash");
        JsonObject order = submit(main);

        assertEquals("pickup", order.get("shipping_method").getAsString());
        assertEquals("Kyiv, Obolonskyi Ave, 1", order.get("delivery_address").getAsString());
    }

    @Test
    public void courierToAStreetHouseAndFloor() throws InterruptedException {
        MainActivity main = checkout();
        ViewGroup orders = stepTwo(main);
        pick(main, orders.findViewById(2131362651), "Courier");
        AutoCompleteTextView street = orders.findViewById(R.id.autocomplete_view);
        await(street::isShown);
        suggest(street, "Khre", "Khreshchatyk St");
        AutoCompleteTextView house = (AutoCompleteTextView) Screens.find(orders,
                v -> v instanceof AutoCompleteTextView && v != street && v.isShown());
        house.setText("1");
        await(() -> server.requests().contains("POST ws/multicheckout/houses"));
        idle(300);
        house.setText("10");
        tap(house, "10");
        View floor = orders.findViewById(2131363004);
        assertTrue(floor.isShown());
        floor.performClick();
        idle(300);
        Dialog floorDialog = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof NeedFloorDialog).findFirst().get();
        // Lifting to the floor opens the floor field and is sent at once; the floor is typed once
        // the order comes back.
        int sent = server.requests().size();
        floorDialog.findViewById(R.id.rice_floor_on).performClick();
        assertTrue(floorDialog.findViewById(R.id.dialog_alert_number_floor).isEnabled());
        await(() -> server.requests().size() > sent);
        idle(300);
        ((EditText) floorDialog.findViewById(R.id.dialog_alert_number_floor)).setText("5");
        floorDialog.findViewById(R.id.button_confirm_floor).performClick();
        idle(500);
        pick(main, orders.findViewById(2131363942), "Cash");
        JsonObject order = submit(main);

        assertEquals("courier", order.get("shipping_method").getAsString());
        assertEquals("Kyiv, Khreshchatyk St, 10, floor 5", order.get("delivery_address").getAsString());
    }

    @Test
    public void aRefusedDeliverySaysWhyAndAnotherIsPlaced() throws InterruptedException {
        MainActivity main = checkout();
        ViewGroup orders = stepTwo(main);
        // Pickup, the delivery first offered, with no shop chosen: refused, the shop field says why as an error.
        pick(main, orders.findViewById(2131363942), "Cash");
        main.findViewById(R.id.stepTwoCheckout_submit).performClick();
        idle(500);
        TextView why = orders.findViewById(R.id.addressChangeView).findViewById(R.id.tv_error);
        assertTrue(why.isShown());
        assertEquals(main.getString(R.string.field_delivery), why.getText().toString());
        assertEquals(main.getColor(R.color.red_text), why.getCurrentTextColor());

        // A courier with no house: refused; then a post office is placed.
        int given = server.orders().size();
        pick(main, orders.findViewById(2131362651), "Courier");
        main.findViewById(R.id.stepTwoCheckout_submit).performClick();
        idle(500);
        assertEquals(given, server.orders().size());
        pick(main, orders.findViewById(2131362651), "post office");
        assertEquals("np_warehouse", submit(main).get("shipping_method").getAsString());
    }

    @Test
    public void knownPhoneIsAskedToSignIn() throws InterruptedException {
        MainActivity main = checkout();
        EditText phone = main.findViewById(R.id.edtPhone);
        phone.setText("+380501234567");
        phone.getOnFocusChangeListener().onFocusChange(phone, false);
        await(() -> ((TextInputLayout) main.findViewById(R.id.ilPhone)).getError() != null);

        assertEquals("You already have an account: sign in", String.valueOf(((TextInputLayout) main.findViewById(R.id.ilPhone)).getError()));
        await(() -> signInShown(main.getSupportFragmentManager()));
        assertTrue("the sign-in dialog is shown", signInShown(main.getSupportFragmentManager()));
    }

    /** The basket's checkout button pressed with the phone (12999) in the basket. */
    private MainActivity checkout() throws InterruptedException {
        ApiManager.getInstance().addProductQuantityToBasket(101, 1, null).subscribe();
        await(() -> AppPrefs.getInstance().getCartId() != AppPrefs.defaultId);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(500);
        main.selectBottomNavigationItem(4);
        ButtonBasketView basketButton = main.findViewById(2131362106);
        await(basketButton::isShown);
        basketButton.getBinding().backgroundImage.performClick();
        await(() -> server.requests().contains("POST ws/multicheckout/update"));
        idle(300);
        return main;
    }

    /** Step one's contacts filled in and sent: the orders of step two. */
    private static ViewGroup stepTwo(MainActivity main) throws InterruptedException {
        ((EditText) main.findViewById(R.id.edtName)).setText("Olena");
        ((EditText) main.findViewById(R.id.edtPhone)).setText("+380501234567");
        ((EditText) main.findViewById(R.id.edtEmail)).setText("olena@mail.example");
        View next = main.findViewById(R.id.btnNextStep);
        assertTrue(next.isEnabled());
        next.performClick();
        ViewGroup orders = main.findViewById(R.id.stepTwoCheckout_orders);
        await(() -> orders.getChildCount() == 1);
        return orders;
    }

    /** Sends the order: the order the server placed (after the data's orders). */
    private JsonObject submit(MainActivity main) throws InterruptedException {
        int given = server.orders().size();
        main.findViewById(R.id.stepTwoCheckout_submit).performClick();
        await(() -> server.orders().size() > given);
        assertEquals(given + 1, server.orders().size());
        return server.orders().get(given);
    }

    /** Types a street and taps the server's suggestion of that label. */
    private static void suggest(AutoCompleteTextView field, String text, String label) throws InterruptedException {
        // The field's own filtering of its still empty list throws here (on a device the filter
        // thread swallows it): it waits for the server's list, which the field's code filters.
        field.setThreshold(100);
        field.setText(text);
        tap(field, label);
    }

    /** Taps the field's suggestion of that label, as in its drop-down. */
    private static void tap(AutoCompleteTextView field, String label) throws InterruptedException {
        await(() -> field.getAdapter().getCount() > 0);
        ListView list = new ListView(field.getContext());
        list.setAdapter((ListAdapter) field.getAdapter());
        int position = 0;
        while (position < list.getCount() - 1 && !((IdNamePair) list.getItemAtPosition(position)).getName().equals(label)) position++;
        field.getOnItemClickListener().onItemClick(list, null, position, 0);
        idle(300);
    }

    private static boolean signInShown(FragmentManager fragments) {
        for (Fragment f : fragments.getFragments()) {
            if (f instanceof AuthorizationDialog || signInShown(f.getChildFragmentManager())) return true;
        }
        return false;
    }

    /** Opens the option picker of a checkout field and taps the option whose label holds the text. */
    private static void pick(MainActivity main, View field, String label) throws InterruptedException {
        assertNotNull(field);
        field.performClick();
        idle(300);
        Fragment sheet = main.getSupportFragmentManager().findFragmentByTag(ItemPickerSheet.Companion.getFragmentTag());
        RecyclerView options = find(sheet.requireView(), RecyclerView.class);
        View option = null;
        for (int i = 0; i < options.getChildCount(); i++) {
            if (texts(options.getChildAt(i)).contains(label)) option = options.getChildAt(i);
        }
        assertNotNull("no option " + label, option);
        option.performClick();
        idle(1000);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String texts(View view) {
        if (view instanceof TextView) return " " + ((TextView) view).getText() + " ";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    /** Runs the main looper (its clock too) until the condition holds, at most 10 s. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idle(long millis) throws InterruptedException {
        for (long waited = 0; waited < millis; waited += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }
}
